/*
 * Gson target for a bank list reply: a status and a list of banks, each with a name, an image
 * value and an IFSC code, all strings as sent.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpressDmtBankList {
    @SerializedName("status")
    private String status;
    /**
     * Null when "data" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<BankList> data;

    public String getStatus() {
        return status;
    }

    public List<BankList> getData() {
        return data;
    }

    public static class BankList {
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("image")
        private String image;
        @SerializedName("ifsc_code")
        private String ifscCode;

        public String getBankName() {
            return bankName;
        }

        public String getImage() {
            return image;
        }

        public String getIfscCode() {
            return ifscCode;
        }
    }
}
