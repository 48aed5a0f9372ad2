/*
 * Gson maps the bill fetch reply into four nested types. The bill fields sit at
 * getData().getData().getAddInfo(), so each of those three steps can return null when the server
 * leaves that level out, and each needs a check before the next.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

/**
 * Bill fetch reply: "billstatus", then "data", whose own "data" holds the bill (the shape of
 * Data.data_fetch).
 */
public class BillFetchModel {
    /**
     * The reply's flag is under "billstatus", not "status" as in the other replies here.
     */
    @SerializedName("billstatus")
    private String billstatus;
    @SerializedName("data")
    private Data data;

    public String getBillstatus() {
        return billstatus;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("data")
        private BillData data;

        public BillData getData() {
            return data;
        }
    }

    public static class BillData {
        @SerializedName("msg")
        private String msg;
        /**
         * msg sits beside add_info, so a message can be present with no bill details.
         */
        @SerializedName("add_info")
        private AddInfo addInfo;

        public String getMsg() {
            return msg;
        }

        public AddInfo getAddInfo() {
            return addInfo;
        }
    }

    /**
     * The number, dates, amount and customer are all kept as the strings sent; no date or amount
     * parsing happens here.
     */
    public static class AddInfo {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("bill_date")
        private String billDate;
        @SerializedName("due_date")
        private String dueDate;
        @SerializedName("bill_amount")
        private String billAmount;
        @SerializedName("bill_customer")
        private String billCustomer;

        public String getBillNumber() {
            return billNumber;
        }

        public String getBillDate() {
            return billDate;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillCustomer() {
            return billCustomer;
        }
    }
}
