/*
 * Gson maps a commission summary reply onto this type: a status string and a data object of
 * sixteen amounts. The amounts come in pairs, an all-time total and a today figure, for fund
 * requests, overall commission and the recharge, bbps, expdmt, payout, dmt and aeps services. Each
 * amount stays the string the server sent, so any sum or comparison needs parsing first. A key
 * absent from the JSON leaves its field null.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class EarnUserCommissionModel {
    /**
     * Top-level status text exactly as sent; this class does not interpret it.
     */
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no "data" key, so check getData() before reading any amount.
     */
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Holds only the amounts, and no getter converts or defaults them: an amount like "125.50"
     * reaches the caller as text and a missing one as null.
     */
    public static class Data {
        @SerializedName("total_fund_req_amount")
        private String totalFundReqAmount;
        @SerializedName("today_fund_req_amount")
        private String todayFundReqAmount;
        /**
         * Overall commission pair. Nothing here adds up the per-service pairs below, so it is
         * whatever figure the server sent.
         */
        @SerializedName("total_commission_amount")
        private String totalCommissionAmount;
        @SerializedName("today_commission_amount")
        private String todayCommissionAmount;
        @SerializedName("total_recharge_commission_amount")
        private String totalRechargeCommissionAmount;
        @SerializedName("today_recharge_commission_amount")
        private String todayRechargeCommissionAmount;
        @SerializedName("total_bbps_commission_amount")
        private String totalBbpsCommissionAmount;
        @SerializedName("today_bbps_commission_amount")
        private String todayBbpsCommissionAmount;
        @SerializedName("total_expdmt_commission_amount")
        private String totalExpdmtCommissionAmount;
        @SerializedName("today_expdmt_commission_amount")
        private String todayExpdmtCommissionAmount;
        @SerializedName("total_payout_commission_amount")
        private String totalPayoutCommissionAmount;
        @SerializedName("today_payout_commission_amount")
        private String todayPayoutCommissionAmount;
        @SerializedName("total_dmt_commission_amount")
        private String totalDmtCommissionAmount;
        @SerializedName("today_dmt_commission_amount")
        private String todayDmtCommissionAmount;
        @SerializedName("total_aeps_commission_amount")
        private String totalAepsCommissionAmount;
        @SerializedName("today_aeps_commission_amount")
        private String todayAepsCommissionAmount;

        /**
         * Each getter returns its field as parsed, with no fallback for null.
         */
        public String getTotalFundReqAmount() {
            return totalFundReqAmount;
        }

        public String getTodayFundReqAmount() {
            return todayFundReqAmount;
        }

        public String getTotalCommissionAmount() {
            return totalCommissionAmount;
        }

        public String getTodayCommissionAmount() {
            return todayCommissionAmount;
        }

        public String getTotalRechargeCommissionAmount() {
            return totalRechargeCommissionAmount;
        }

        public String getTodayRechargeCommissionAmount() {
            return todayRechargeCommissionAmount;
        }

        public String getTotalBbpsCommissionAmount() {
            return totalBbpsCommissionAmount;
        }

        public String getTodayBbpsCommissionAmount() {
            return todayBbpsCommissionAmount;
        }

        public String getTotalExpdmtCommissionAmount() {
            return totalExpdmtCommissionAmount;
        }

        public String getTodayExpdmtCommissionAmount() {
            return todayExpdmtCommissionAmount;
        }

        public String getTotalPayoutCommissionAmount() {
            return totalPayoutCommissionAmount;
        }

        public String getTodayPayoutCommissionAmount() {
            return todayPayoutCommissionAmount;
        }

        public String getTotalDmtCommissionAmount() {
            return totalDmtCommissionAmount;
        }

        public String getTodayDmtCommissionAmount() {
            return todayDmtCommissionAmount;
        }

        public String getTotalAepsCommissionAmount() {
            return totalAepsCommissionAmount;
        }

        public String getTodayAepsCommissionAmount() {
            return todayAepsCommissionAmount;
        }
    }
}
