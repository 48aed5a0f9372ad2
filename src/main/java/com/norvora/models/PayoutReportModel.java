package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payout report page; its rows (bank transfers) have the DMT report's fields.
 */
public class PayoutReportModel {
    @SerializedName("status")
    private String status;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("all_records")
    private List<DmtReportModel.AllRecord> allRecords;

    public String getStatus() {
        return status;
    }

    public Integer getPages() {
        return pages;
    }

    public List<DmtReportModel.AllRecord> getAllRecords() {
        return allRecords;
    }
}
