/*
 * A reply parsed by Gson that holds just one "status" string.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class DeleteBeneficiary {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
