package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fund request report page; its rows (wallet credits) have the ledger report's fields.
 */
public class FundReqReportModel {
    @SerializedName("status")
    private String status;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("all_records")
    private List<LedgerReportModel.AllRecord> allRecords;

    public String getStatus() {
        return status;
    }

    public Integer getPages() {
        return pages;
    }

    public List<LedgerReportModel.AllRecord> getAllRecords() {
        return allRecords;
    }
}
