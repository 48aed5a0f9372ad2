/*
 * Constants shared across the app, as interface fields that Java makes public, static and final:
 * the ad unit id, server addresses, a sample bill-fetch reply and the report menu data.
 */
package com.norvora;

public interface Data {

    String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Drawer appends the stored profile path to this address to form the avatar URL, so that path
     * must not start with a slash.
     */
    String BASE_URL = "http://portal.example/";
    /**
     * Same address without the trailing slash.
     */
    String BASE_URL_SIGN = "http://portal.example";

    String bank_list = "";


    String data_fetch
            = "{ \"status\": \"true\", \"msg\": \"success\"," +
                "\"data\": {" +
                    "\"txn_id\": \"RPAYBFET8135e8b769a87564ac\"," +
                    "\"status\": \"SUCCESS\"," +
                    "\"bill_id\": \"532890020722\"," +
                    "\"due_bill_amount\": \"190.00\"," +
                    "\"msg\": \"DUE DATE:-2020-11-04\"," +
                    "\"add_info\": {" +
                        "\"bill_number\": \"532890020722\"," +
                        "\"bill_date\": \"2020-10-15\"," +
                        "\"due_date\": \"2020-11-04\"," +
                        "\"bill_amount\": \"190.00\"," +
                        "\"bill_partial\": \"N\"," +
                        "\"bill_customer\": \"JOHN SAMPLE DOE\"" +
                                "}" +
                    "}" +
                "}";

    /**
     * Eleven labels that match images_report entry for entry; index i of each array describes the
     * same report, so edit both together.
     */
    String[] name_report = {"Ledger report", "Recharge/Dish",
            "AEPS", "DMT", "Bill Pay", "Express DMT", "Payout",
            "Shopping", "Travel", "FundRequest report",
            "Cash Deposite"};

    int[] images_report = {R.drawable.mobile_new, R.drawable.recharge_report,
            R.drawable.aeps_report, R.drawable.dmt_report,
            R.drawable.bbps_report, R.drawable.express_dmt_report, R.drawable.payout_report,
            R.drawable.shopping_report, R.drawable.travel_report,
            R.drawable.fundrequest_report, R.drawable.cashdepost_report};
}
