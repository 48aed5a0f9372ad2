/*
 * Binds ReportPage's row type to AllRecord, whose fields Gson fills as strings from each report
 * row's JSON keys, amounts and dates included. CashReportModel extends this class, so cash deposit
 * report pages use these same rows.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

/**
 * DMT report page.
 */
public class DmtReportModel extends ReportPage<DmtReportModel.AllRecord> {

    /**
     * A report row. Inner class, as the adapter makes its loading row with
     * {@code model.new AllRecord()} and flags it with setProgress(true); the flag is never read from JSON.
     */
    public class AllRecord {
        @SerializedName("agent_id")
        private String agentId;
        @SerializedName("txn_id")
        private String txnId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("operator")
        private String operator;
        @SerializedName("name")
        private String name;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("bank_account")
        private String bankAccount;
        @SerializedName("ifsc_code")
        private String ifscCode;
        @SerializedName("gst_charge_status")
        private String gstChargeStatus;
        @SerializedName("gst_charge")
        private String gstCharge;
        /**
         * deduct_amount, amount, commission and gst_charge are separate strings; nothing here adds
         * them up or parses them.
         */
        @SerializedName("deduct_amount")
        private String deductAmount;
        @SerializedName("amount")
        private String amount;
        @SerializedName("commission")
        private String commission;
        @SerializedName("status")
        private String status;
        /**
         * pay_status is read separately from status, and the two are not combined here.
         */
        @SerializedName("pay_status")
        private String payStatus;
        @SerializedName("api")
        private String api;
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("utr")
        private String utr;
        /**
         * Being transient, Gson also leaves it out when writing a row, not only when reading one;
         * it starts false on every parsed row.
         */
        private transient boolean progress;

        public String getAgentId() {
            return agentId;
        }

        public String getTxnId() {
            return txnId;
        }

        public String getUserId() {
            return userId;
        }

        public String getOperator() {
            return operator;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getGstChargeStatus() {
            return gstChargeStatus;
        }

        public String getGstCharge() {
            return gstCharge;
        }

        public String getDeductAmount() {
            return deductAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCommission() {
            return commission;
        }

        public String getStatus() {
            return status;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getApi() {
            return api;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUtr() {
            return utr;
        }

        /**
         * Parsed rows report false unless setProgress(true) has been called on them.
         */
        public boolean isProgress() {
            return progress;
        }

        public void setProgress(boolean progress) {
            this.progress = progress;
        }
    }
}
