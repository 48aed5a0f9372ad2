/*
 * A Gson reply whose "msg" is a JSON array of strings rather than a single string, so callers read
 * or join the list entries.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangePasswordModel {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private List<String> msg;

    public String getStatus() {
        return status;
    }

    public List<String> getMsg() {
        return msg;
    }
}
