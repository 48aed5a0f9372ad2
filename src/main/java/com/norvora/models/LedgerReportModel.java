package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ledger and AEPS report page.
 */
public class LedgerReportModel {
    @SerializedName("status")
    private String status;
    @SerializedName("pages")
    private Integer pages;
    @SerializedName("all_records")
    private List<AllRecord> allRecords;

    public String getStatus() {
        return status;
    }

    public Integer getPages() {
        return pages;
    }

    public List<AllRecord> getAllRecords() {
        return allRecords;
    }

    /**
     * A report row. Inner class, as the adapter makes its loading row with
     * {@code model.new AllRecord()} and flags it with setProgress(true); the flag is never read from JSON.
     */
    public class AllRecord {
        @SerializedName("amount")
        private String amount;
        @SerializedName("open_balance")
        private String openBalance;
        @SerializedName("close_balance")
        private String closeBalance;
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("pay_status")
        private String payStatus;
        @SerializedName("operator")
        private String operator;
        private transient boolean progress;

        public String getAmount() {
            return amount;
        }

        public String getOpenBalance() {
            return openBalance;
        }

        public String getCloseBalance() {
            return closeBalance;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getOperator() {
            return operator;
        }

        public boolean isProgress() {
            return progress;
        }

        public void setProgress(boolean progress) {
            this.progress = progress;
        }
    }
}
