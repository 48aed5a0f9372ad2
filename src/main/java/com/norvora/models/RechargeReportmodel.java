package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recharge report page; its rows have the bill-pay report's fields.
 */
public class RechargeReportmodel {
    @SerializedName("status")
    private String status;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("all_records")
    private List<BBpsReportModel.AllRecord1> allRecords;

    public String getStatus() {
        return status;
    }

    public Integer getPages() {
        return pages;
    }

    public List<BBpsReportModel.AllRecord1> getAllRecords() {
        return allRecords;
    }
}
