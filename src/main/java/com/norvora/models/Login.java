package com.norvora.models;

import com.google.gson.annotations.SerializedName;

/**
 * loginUser reply: "data" holds the same user fields as the profile's inner data.
 */
public class Login {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private UserProfile.UserData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserProfile.UserData getData() {
        return data;
    }
}
