/*
 * Gson target for a reply that lists account records under "data". Each record has an id, holder
 * name, bank name, account number, IFSC code, mobile and status, all strings.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileVerifyDmt {
    @SerializedName("status")
    private String status;
    /**
     * This is a list, not one object. An empty JSON array gives an empty list and a missing key
     * gives null, so check both before reading the first record.
     */
    @SerializedName("data")
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("bank_name")
        private String bankName;
        /**
         * The account number is kept as a string, so leading zeros survive.
         */
        @SerializedName("account_no")
        private String accountNo;
        @SerializedName("ifsc_code")
        private String ifscCode;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("status")
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }
    }
}
