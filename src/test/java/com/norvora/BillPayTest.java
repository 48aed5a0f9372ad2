/*
 * Covers the bill-payment tabs (electricity, gas, water, insurance), opened by code through
 * openTab(), with a wallet that starts at 5000.00. A payment is either fetched first through the
 * tab's fetch dialog, whose table fills the form's amount, or typed straight into the form. The
 * test then taps the tab's pay button and checks the result text, the stub server's last
 * transaction and the wallet left. Other tests cover refused input, a stopped or failing server,
 * and the searchable operator picker, whose filtered row must map back to the right operator.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubState;

public class BillPayTest extends PaymentScreenTest {

    /** Opens the tab's bill-fetch dialog, picks the operator and submits the customer number; returns the dialog. */
    private static View fetch(View page, String operator, String customer) {
        tap(page, R.id.btnFetchBill);
        View fetch = dialog();
        tap(fetch, R.id.edtOperator);
        // pick is given an empty search here, so the operator is chosen from the unfiltered list
        // by its name.
        pick("", operator);
        type(fetch, R.id.edtNo, customer);
        tap(fetch, R.id.btnSubmit);
        return fetch;
    }

    /**
     * Fetches the bill, checks the dialog's table ("customer bill-number amount") and the form's amount field,
     * then picks the operator on the form and types the customer number; returns the form.
     */
    private static View fetchForPayment(int code, String operator, String customer, String bill, int operatorField,
                                        int numberField, int amountField) {
        View page = openTab(code);
        View fetch = fetch(page, operator, customer);
        // The table row shows only once the server answers, so the checks wait for it.
        waitFor(() -> fetch.findViewById(R.id.lyFetchBill).getVisibility() == View.VISIBLE);
        assertEquals(bill, text(fetch, R.id.txtCustomerName) + " " + text(fetch, R.id.txtCustomerNo) + " "
                + text(fetch, R.id.txtBillAmount));
        // The form's amount field already holds the table's last word, the amount; for a row
        // ending in 1240.00 it is 1240.00.
        assertEquals(bill.substring(bill.lastIndexOf(' ') + 1), text(page, amountField));
        // After the dialog closes, operator and number are entered again on the form, which has
        // its own operator field.
        tap(fetch, R.id.back_press);

        tap(page, operatorField);
        pick("", operator);
        type(page, numberField, customer);
        return page;
    }

    /**
     * Compares the stub server's last transaction as one joined line, and the wallet as plain
     * decimal text, so the scale counts: 3760.00, not 3760.
     */
    private void assertPaid(String operator, String amount, String wallet) {
        StubState.Transaction paid = lastTransaction();
        assertEquals("bbps " + operator + " " + amount + " Success",
                paid.service() + " " + paid.operator() + " " + paid.amount() + " " + paid.status());
        assertEquals(wallet, server.walletBalance(USER).toPlainString());
    }

    @Test
    public void electricityBillIsFetchedThenPaid() {
        View page = fetchForPayment(2, "Jaipur Vidyut Vitran Nigam Ltd", "210412345678", "Mahesh Gupta JV2405001 1240.00",
                R.id.edtOperator, R.id.electCustomerNo, R.id.edtAmount);
        tap(page, R.id.btnElectricityRecharge);
        assertEquals("Success: Electricity Bill Pay Successfully", awaitResult());
        // 5000.00 less the 1240.00 bill leaves 3760.00.
        assertPaid("Jaipur Vidyut Vitran Nigam Ltd", "1240.00", "3760.00");
    }

    @Test
    public void gasBillIsFetchedThenPaid() {
        View page = fetchForPayment(3, "Indraprastha Gas", "5000123456", "Vikram Singh IG2405230 745.00",
                R.id.edtOperator, R.id.edtgasNumber, R.id.edtgasAmount);
        tap(page, R.id.btnGasRecharge);
        assertEquals("Success: Gas Bill Pay Successfully", awaitResult());
        assertPaid("Indraprastha Gas", "745.00", "4255.00");
    }

    @Test
    public void waterBillIsFetchedThenPaid() {
        View page = fetchForPayment(4, "Delhi Jal Board", "1100223344", "Anil Kumar DJ2405064 320.00",
                R.id.edtOperator, R.id.edtwaterNumber, R.id.edtwaterAmount);
        tap(page, R.id.btnWaterRecharge);
        assertEquals("Success: Water Bill Pay Successfully", awaitResult());
        assertPaid("Delhi Jal Board", "320.00", "4680.00");
    }

    @Test
    public void insurancePremiumIsFetchedThenPaid() {
        View page = fetchForPayment(7, "LIC of India", "412345678", "Meena Iyer LI2405009 5400.00",
                R.id.edtInsuranceType, R.id.edtPolicyNumber, R.id.edtInsuranceAmount);
        type(page, R.id.edtInsuranceAmount, "2700.00"); // half the premium: the whole is over the wallet
        tap(page, R.id.btnInsurance);
        assertEquals("Success: Insurance Bill Pay Successfully", awaitResult());
        assertPaid("LIC of India", "2700.00", "2300.00");
    }

    /**
     * The operator that shows the BU field sends the typed BU number 4602 with its payment. In the
     * fetch dialog, switching to an operator without a BU field no longer demands one. Picking the
     * BU operator again inside the dialog does not touch the form: the form's own later pick hides
     * the field, and its payment carries no BU number.
     */
    @Test
    public void eachElectricityFormTakesTheBuNumberByItsOwnOperatorPick() {
        String msedcl = "Maharashtra State Electricity Distribution Co Ltd", jvvnl = "Jaipur Vidyut Vitran Nigam Ltd";
        View page = openTab(2);
        tap(page, R.id.edtOperator);
        pick("", msedcl);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyBuNo).getVisibility());
        type(page, R.id.edtBuNo, "4602");
        type(page, R.id.electCustomerNo, "170012345678");
        type(page, R.id.edtAmount, "100");
        tap(page, R.id.btnElectricityRecharge);
        settle();
        assertEquals(msedcl + " 4602", lastTransaction().operator() + " " + lastTransaction().buNo());

        tap(page, R.id.btnFetchBill);
        View fetch = dialog();
        tap(fetch, R.id.edtOperator);
        pick("", msedcl);
        tap(fetch, R.id.edtOperator);
        pick("", jvvnl);
        type(fetch, R.id.edtNo, "210412345678");
        tap(fetch, R.id.btnSubmit);
        // The submit is not stopped on the dialog's BU field: its error reads "null" once the
        // second operator is picked.
        assertEquals("null", error(fetch, R.id.edtBuNo));
        waitFor(() -> fetch.findViewById(R.id.lyFetchBill).getVisibility() == View.VISIBLE);
        tap(fetch, R.id.edtOperator);
        pick("", msedcl);
        tap(fetch, R.id.back_press);

        tap(page, R.id.edtOperator);
        pick("", jvvnl);
        assertEquals(View.GONE, page.findViewById(R.id.lyBuNo).getVisibility());
        type(page, R.id.electCustomerNo, "210412345678");
        type(page, R.id.edtAmount, "1240.00");
        tap(page, R.id.btnElectricityRecharge);
        settle();
        assertEquals(jvvnl + " null", lastTransaction().operator() + " " + lastTransaction().buNo());
    }

    /**
     * With the server stopped, each pay tap ends in the "Please Try Again" toast and adds no
     * transaction. The second half only needs the operator lists of two fetch dialogs, answered
     * with a server error, to let the screen go on; nothing is asserted after them.
     */
    @Test
    public void serverFailuresAreReportedAndReleaseTheScreen() throws Exception {
        View electricity = openTab(2), water = openTab(4), insurance = openTab(7);
        tap(electricity, R.id.edtOperator);
        pick("", "Tata Power Delhi Distribution");
        type(electricity, R.id.electCustomerNo, "60001234567");
        type(electricity, R.id.edtAmount, "200");
        tap(water, R.id.edtOperator);
        pick("", "Delhi Jal Board");
        type(water, R.id.edtwaterNumber, "1100223344");
        type(water, R.id.edtwaterAmount, "320");
        // Counted before the stop; server.transactions() still answers after it.
        int recorded = server.transactions().size();

        server.stop();
        tap(electricity, R.id.btnElectricityRecharge);
        settle();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(water, R.id.btnWaterRecharge);
        settle();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(recorded, server.transactions().size());

        answerWithServerError();
        for (View page : new View[] {insurance, water}) {
            tap(page, R.id.btnFetchBill);
            tap(dialog(), R.id.edtOperator);
            settle(); // the operator list's HTTP 500 closes the progress dialog
        }
    }

    /**
     * The fetch dialog asks for the operator by toast, then for the customer number as a field
     * error, both before any request. A number with no due bill brings the server's refusal as a
     * toast; the table stays hidden and the form's amount stays empty.
     */
    @Test
    public void billFetchRefusesMissingInputAndShowsTheServersMessage() {
        View page = openTab(4);
        tap(page, R.id.btnFetchBill);
        View fetch = dialog();
        tap(fetch, R.id.btnSubmit);
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());
        tap(fetch, R.id.edtOperator);
        pick("", "Delhi Jal Board");
        tap(fetch, R.id.btnSubmit);
        assertEquals("Please Enter Customer", error(fetch, R.id.edtNo));

        type(fetch, R.id.edtNo, "1100999999");
        tap(fetch, R.id.btnSubmit);
        String refusal = "No bill is due for customer number 1100999999 at Delhi Jal Board.";
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, fetch.findViewById(R.id.lyFetchBill).getVisibility());
        assertEquals("", text(page, R.id.edtwaterAmount));
    }

    /**
     * Gas input is checked in the order operator, number, amount, with no transaction recorded.
     * The server answers amount 13 as failed, leaving 5000.00, and amount 17 as pending, which is
     * still debited: 5000.00 less 17 is 4983.00.
     */
    @Test
    public void billPaymentRefusesMissingInputAndReportsFailedAndPendingPayments() {
        View page = openTab(3);
        int recorded = server.transactions().size();
        tap(page, R.id.btnGasRecharge);
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.edtOperator);
        pick("", "Mahanagar Gas");
        tap(page, R.id.btnGasRecharge);
        assertEquals("Please Enter No", error(page, R.id.edtgasNumber));
        type(page, R.id.edtgasNumber, "2100456789");
        tap(page, R.id.btnGasRecharge);
        assertEquals("Please Enter Amount", error(page, R.id.edtgasAmount));
        assertEquals(recorded, server.transactions().size());

        type(page, R.id.edtgasAmount, "13");
        tap(page, R.id.btnGasRecharge);
        assertEquals("Failed: Gas Bill Pay Failed", awaitResult());
        assertEquals("Failed", lastTransaction().status());
        assertEquals("5000.00", server.walletBalance(USER).toPlainString());

        tap(page, R.id.edtOperator);
        pick("", "Mahanagar Gas");
        type(page, R.id.edtgasNumber, "2100456789");
        type(page, R.id.edtgasAmount, "17");
        tap(page, R.id.btnGasRecharge);
        settle();
        assertEquals("Pending", ShadowToast.getTextOfLatestToast());
        assertEquals("4983.00", server.walletBalance(USER).toPlainString());
    }

    /**
     * Matching ignores case, so "BOARD" keeps two of the three water operators in list order, and
     * an empty search restores all three. The row is picked from the filtered list, yet the form
     * and the recorded transaction carry that same operator, so the filtered position maps back to
     * the whole list.
     */
    @Test
    public void searchDialogFiltersAndReportsTheIndexInTheWholeList() {
        View page = openTab(4);
        tap(page, R.id.edtOperator);
        ListView list = picker();
        type(dialog(), R.id.spinner_search, "BOARD");
        assertEquals("Delhi Jal Board", list.getItemAtPosition(0));
        assertEquals("Bangalore Water Supply and Sewerage Board", list.getItemAtPosition(1));
        assertEquals(2, list.getCount());
        type(dialog(), R.id.spinner_search, "");
        assertEquals(3, list.getCount());
        // The leading space in the query does not stop the match.
        pick(" raj", "PHED Rajasthan");
        assertEquals("PHED Rajasthan", text(page, R.id.edtOperator));

        type(page, R.id.edtwaterNumber, "7700112233");
        type(page, R.id.edtwaterAmount, "100");
        tap(page, R.id.btnWaterRecharge);
        awaitResult();
        assertEquals("PHED Rajasthan", lastTransaction().operator());
    }
}
