/*
 * Holds one string, the "operator" value of a reply, null when absent.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class MobileRechargeOperator {
    @SerializedName("operator")
    private String operator;

    public String getOperator() {
        return operator;
    }
}
