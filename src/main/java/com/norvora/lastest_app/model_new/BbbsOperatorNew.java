/*
 * Gson fills this from a JSON object's "name" and "operator_id" keys; both are read-only strings
 * and stay null when a key is absent.
 */
package com.norvora.lastest_app.model_new;

import com.google.gson.annotations.SerializedName;

public class BbbsOperatorNew {
    @SerializedName("name")
    private String name;
    @SerializedName("operator_id")
    private String operatorId;

    public String getName() {
        return name;
    }

    public String getOperatorId() {
        return operatorId;
    }
}
