/*
 * Gson target for a mobile recharge reply: a top-level status, an error list and a data object
 * carrying its own status and an agent id.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileRecharge {
    @SerializedName("status")
    private String status;
    /**
     * A JSON array of message strings; null when the reply omits "error".
     */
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
        /**
         * Read as a string under "agent_id", null when the data object lacks it.
         */
        @SerializedName("agent_id")
        private String agentId;

        public String getStatus() {
            return status;
        }

        public String getAgentId() {
            return agentId;
        }
    }
}
