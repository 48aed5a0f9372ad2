/*
 * A transaction status reply: a top-level "status" string and a "data" object carrying a "msg"
 * string; Gson leaves data null if it is absent.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class CheckTxStatusDmt {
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
        @SerializedName("msg")
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
