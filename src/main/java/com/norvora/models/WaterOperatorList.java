/*
 * One water operator entry: name and code from "operator_name" and "operator_code", left null when
 * either key is missing.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class WaterOperatorList {
    @SerializedName("operator_name")
    private String operatorName;
    @SerializedName("operator_code")
    private String operatorCode;

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }
}
