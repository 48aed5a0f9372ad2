/*
 * Every amount, balance and date stays the text the server sent, so sorting or arithmetic needs
 * parsing first. A key missing from a row leaves that field null.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

/**
 * The fields of a ledger, AEPS, bill-pay and recharge report row, and the loading-row flag, which is
 * never read from JSON.
 */
public class ReportRecord {
    @SerializedName("amount")
    private String amount;
    @SerializedName("open_balance")
    private String openBalance;
    @SerializedName("close_balance")
    private String closeBalance;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("pay_status")
    private String payStatus;
    @SerializedName("operator")
    private String operator;
    /**
     * transient makes Gson skip this field both ways, so each parsed row starts with false and the
     * flag never appears in serialized JSON.
     */
    private transient boolean progress;

    public String getAmount() {
        return amount;
    }

    public String getOpenBalance() {
        return openBalance;
    }

    public String getCloseBalance() {
        return closeBalance;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * True only after setProgress(true) on this row.
     */
    public boolean isProgress() {
        return progress;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }
}
