/*
 * Gson maps the commission reply: a "status" string and a "data" object with six lists, one per
 * service group. Recharge and bill-pay rows have their own types, while the express, DMT, payout
 * and AEPS lists all share RemitAepsDatum's fields through subclassing. Every value, amounts
 * included, is kept as a string.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCommsionsModel {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each key holds a separate list of commission rows for one service group; a key the
         * server leaves out gives a null list, not an empty one.
         */
        @SerializedName("remit_rechage_data")
        private List<RemitRechageDatum> remitRechageData;
        @SerializedName("remit_bbps_data")
        private List<RemitBbpsDatum> remitBbpsData;
        @SerializedName("remit_express_data")
        private List<RemitExpressDatum> remitExpressData;
        @SerializedName("remit_dmt_data")
        private List<RemitDmtDatum> remitDmtData;
        @SerializedName("remit_payout_data")
        private List<RemitPayoutDatum> remitPayoutData;
        @SerializedName("remit_aeps_data")
        private List<RemitAepsDatum> remitAepsData;

        public List<RemitRechageDatum> getRemitRechageData() {
            return remitRechageData;
        }

        public List<RemitBbpsDatum> getRemitBbpsData() {
            return remitBbpsData;
        }

        public List<RemitExpressDatum> getRemitExpressData() {
            return remitExpressData;
        }

        public List<RemitDmtDatum> getRemitDmtData() {
            return remitDmtData;
        }

        public List<RemitPayoutDatum> getRemitPayoutData() {
            return remitPayoutData;
        }

        public List<RemitAepsDatum> getRemitAepsData() {
            return remitAepsData;
        }
    }

    /**
     * One row per operator: the retailer commission and its type, both kept as the strings sent,
     * so any arithmetic needs parsing by the caller.
     */
    public static class RemitRechageDatum {
        @SerializedName("operator")
        private String operator;
        @SerializedName("retailer_commission")
        private String retailerCommission;
        @SerializedName("retailer_commission_type")
        private String retailerCommissionType;

        public String getOperator() {
            return operator;
        }

        public String getRetailerCommission() {
            return retailerCommission;
        }

        public String getRetailerCommissionType() {
            return retailerCommissionType;
        }
    }

    /**
     * These rows carry "retailer_commission_charge" instead of "retailer_commission" and are keyed
     * by "creator_type", so they cannot share the slab type below.
     */
    public static class RemitBbpsDatum {
        @SerializedName("creator_type")
        private String creatorType;
        @SerializedName("retailer_commission_charge")
        private String retailerCommissionCharge;
        @SerializedName("retailer_commission_type")
        private String retailerCommissionType;

        public String getCreatorType() {
            return creatorType;
        }

        public String getRetailerCommissionCharge() {
            return retailerCommissionCharge;
        }

        public String getRetailerCommissionType() {
            return retailerCommissionType;
        }
    }

    /** The same slab fields as the AEPS slabs. */
    public static class RemitExpressDatum extends RemitAepsDatum {
    }

    /** The same slab fields as the AEPS slabs. */
    public static class RemitDmtDatum extends RemitAepsDatum {
    }

    /** The same slab fields as the AEPS slabs. */
    public static class RemitPayoutDatum extends RemitAepsDatum {
    }

    /**
     * The shared slab shape: a commission, its type and an "amount_limit" string. The three
     * subclasses above add nothing, and Gson fills these inherited fields for them, so a change
     * here changes all four lists.
     */
    public static class RemitAepsDatum {
        @SerializedName("retailer_commission")
        private String retailerCommission;
        @SerializedName("retailer_commission_type")
        private String retailerCommissionType;
        @SerializedName("amount_limit")
        private String amountLimit;

        public String getRetailerCommission() {
            return retailerCommission;
        }

        public String getRetailerCommissionType() {
            return retailerCommissionType;
        }

        public String getAmountLimit() {
            return amountLimit;
        }
    }
}
