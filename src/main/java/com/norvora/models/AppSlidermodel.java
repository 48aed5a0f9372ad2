/*
 * The slider reply as Gson parses it: a "status" string and a "data" array of objects, each
 * holding one "image" string; HomeFragmentClickncash passes the list on only when status is
 * "true".
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSlidermodel {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("image")
        private String image;

        public String getImage() {
            return image;
        }
    }
}
