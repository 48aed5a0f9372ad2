package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A report page: its status, the number of pages and this page's rows.
 */
public class ReportPage<R> {
    @SerializedName("status")
    private String status;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("all_records")
    private List<R> allRecords;

    public String getStatus() {
        return status;
    }

    public Integer getPages() {
        return pages;
    }

    public List<R> getAllRecords() {
        return allRecords;
    }
}
