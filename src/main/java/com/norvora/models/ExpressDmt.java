package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpressDmt {
    @SerializedName("status")
    private String status;
    @SerializedName("error")
    private List<String> error;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public List<String> getError() {
        return error;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("status")
        private String status;
        @SerializedName("txn_id")
        private String txnId;

        public String getStatus() {
            return status;
        }

        public String getTxnId() {
            return txnId;
        }
    }
}
