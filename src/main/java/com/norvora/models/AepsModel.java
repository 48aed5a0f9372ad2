/*
 * Gson maps only the reply's "data" object, which holds four strings: "developerkey",
 * "initiator_id", "call_back" and "user_code". This type has no status field, so a missing data
 * object shows up only as getData() returning null.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class AepsModel {
    @SerializedName("data")
    private CompleteData data;

    public CompleteData getData() {
        return data;
    }

    public static class CompleteData {
        @SerializedName("developerkey")
        private String developerkey;
        @SerializedName("initiator_id")
        private String initiatorId;
        @SerializedName("call_back")
        private String callBack;
        @SerializedName("user_code")
        private String userCode;

        public String getDeveloperkey() {
            return developerkey;
        }

        public String getInitiatorId() {
            return initiatorId;
        }

        public String getCallBack() {
            return callBack;
        }

        public String getUserCode() {
            return userCode;
        }
    }
}
