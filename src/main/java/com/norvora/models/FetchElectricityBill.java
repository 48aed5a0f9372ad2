/*
 * Groups two Gson-mapped types for an electricity bill lookup; the outer class has no fields of
 * its own. Data holds the due amount under "due_bill_amount" and is written through its setter.
 * AddInfo holds the bill number, bill date, due date, bill amount and customer. Each of these is a
 * string with a getter and a setter, so dates and amounts are neither parsed nor checked.
 */
package com.norvora.models;

import com.google.gson.annotations.SerializedName;

public class FetchElectricityBill {
    public static class Data {
        @SerializedName("due_bill_amount")
        private String dueBillAmount;

        public void setDueBillAmount(String dueBillAmount) {
            this.dueBillAmount = dueBillAmount;
        }
    }

    /**
     * With its setters, an AddInfo can be filled by hand as well as by Gson; the same fields back
     * both paths.
     */
    public static class AddInfo {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("bill_date")
        private String billDate;
        @SerializedName("due_date")
        private String dueDate;
        @SerializedName("bill_amount")
        private String billAmount;
        @SerializedName("bill_customer")
        private String billCustomer;

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public String getBillCustomer() {
            return billCustomer;
        }

        public void setBillCustomer(String billCustomer) {
            this.billCustomer = billCustomer;
        }
    }
}
