/*
 * Gson target for the profile reply, nested two deep: the top-level data object holds a second
 * "data" object. That inner object is UserData, with the user's keys, contact details, address,
 * profile value and two balances. A caller reaches the user through getData().getData() and must
 * check both levels for null. Login reuses UserData for its own data, so a field added here shows
 * up in both replies.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    /**
     * status and msg describe the outcome of the request; the user fields sit only under data.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Exists only for the extra nesting level. Without it, Gson would look for the user fields one
     * level too high.
     */
    public static class Data {
        @SerializedName("data")
        private UserData data;

        public UserData getData() {
            return data;
        }
    }

    /**
     * Static, so Gson and Login can build it without an enclosing UserProfile.
     */
    public static class UserData {
        @SerializedName("access_key")
        private String accessKey;
        @SerializedName("user_key")
        private String userKey;
        @SerializedName("otp_num")
        private String otpNum;
        @SerializedName("name")
        private String name;
        @SerializedName("username")
        private String username;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("address")
        private String address;
        @SerializedName("state")
        private String state;
        @SerializedName("city")
        private String city;
        /**
         * pin_code stays text, so a code with a leading zero is kept intact.
         */
        @SerializedName("pin_code")
        private String pinCode;
        @SerializedName("profile")
        private String profile;
        /**
         * Two balances, wallet_balance and main_wallet, each a string as sent; parse them before
         * comparing or adding.
         */
        @SerializedName("wallet_balance")
        private String walletBalance;
        @SerializedName("main_wallet")
        private String mainWallet;
        @SerializedName("id")
        private String id;

        public String getAccessKey() {
            return accessKey;
        }

        public String getUserKey() {
            return userKey;
        }

        public String getOtpNum() {
            return otpNum;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getPinCode() {
            return pinCode;
        }

        public String getProfile() {
            return profile;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public String getMainWallet() {
            return mainWallet;
        }

        public String getId() {
            return id;
        }
    }
}
