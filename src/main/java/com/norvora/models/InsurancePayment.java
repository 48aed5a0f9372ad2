/*
 * Gson target for an insurance payment reply: an outer status and a data object with its own
 * status, each a string left as the server sent it.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class InsurancePayment {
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
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
