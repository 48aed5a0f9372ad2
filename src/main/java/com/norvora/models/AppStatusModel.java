/*
 * A flat reply of a "status" string and a "msg" string, parsed by Gson.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class AppStatusModel {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
