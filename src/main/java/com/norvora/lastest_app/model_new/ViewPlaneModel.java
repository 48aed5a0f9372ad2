/*
 * Gson maps a reply of a "status" string and a "data" object whose "records" array becomes a list
 * of Record, each holding the "rs" and "desc" strings. Unlike mPlanModel, records is one flat list
 * and its rows carry no validity.
 */
package com.norvora.lastest_app.model_new;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewPlaneModel {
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
        @SerializedName("records")
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }

    public static class Record {
        @SerializedName("rs")
        private String rs;
        @SerializedName("desc")
        private String desc;

        public String getRs() {
            return rs;
        }

        public String getDesc() {
            return desc;
        }
    }
}
