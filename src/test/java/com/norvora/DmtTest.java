/*
 * Drives DmtActivity against the stub server: the mobile check, the beneficiary list, adding a
 * beneficiary after account verification, transfers and their status dialogs, deletion, report
 * paging and a refused session. The helpers chain together: open logs in and builds the screen,
 * checkMobile types a number and waits for the tabs, page reads the shown tab, and lastTransaction
 * reads the newest transaction recorded by the server. The assertions rely on the stub's data; for
 * example 9812300001 has two beneficiaries and the wallet starts at 5000.00, which 4750.00 after a
 * 250 transfer confirms.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvora.activity.DmtActivity;
import com.norvora.activity.LoginActivity;
import com.norvora.api.Api;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubState;

public class DmtTest extends BankTransferTestBase {

    /**
     * Logs in before the activity is built, so the screen starts with a session.
     */
    private static DmtActivity open() {
        loggedIn();
        return Robolectric.buildActivity(DmtActivity.class).setup().get();
    }

    /**
     * Returns the same activity so that calls can chain; the tab layout becomes visible only once
     * the server has answered the check.
     */
    private static DmtActivity checkMobile(DmtActivity dmt, String mobile) {
        type(dmt, R.id.edtCheckMob1, mobile);
        dmt.findViewById(R.id.btnCheckMob).performClick();
        waitFor(() -> dmt.findViewById(R.id.tbLayout_dmt).getVisibility() == View.VISIBLE);
        return dmt;
    }

    private static int page(DmtActivity dmt) {
        return ((ViewPager) dmt.findViewById(R.id.viewPager_dmt)).getCurrentItem();
    }

    /**
     * Reads the last element, so it throws IndexOutOfBoundsException when no transaction has been
     * recorded.
     */
    private StubState.Transaction lastTransaction() {
        List<StubState.Transaction> all = server.transactions();
        return all.get(all.size() - 1);
    }

    @Test
    public void checkMobileRefusesBadNumbersAndListsTheBeneficiaries() {
        DmtActivity dmt = open();
        EditText mobile = dmt.findViewById(R.id.edtCheckMob1);
        // An empty field gives the "Please Enter Mobile" error, and an 8-digit number gives the
        // 10-digit error; in both cases the tabs stay hidden.
        dmt.findViewById(R.id.btnCheckMob).performClick();
        assertEquals("Please Enter Mobile", mobile.getError().toString());
        mobile.setText("98123000");
        dmt.findViewById(R.id.btnCheckMob).performClick();
        assertEquals("Please enter 10 digits Mobile No", mobile.getError().toString());
        assertEquals(View.GONE, dmt.findViewById(R.id.tbLayout_dmt).getVisibility());

        checkMobile(dmt, "9812300001");
        assertEquals(View.GONE, dmt.findViewById(R.id.ly_check).getVisibility());
        // After a valid check the check form is hidden, three tabs appear, and tab 0 holds the
        // beneficiary list.
        assertEquals(3, ((TabLayout) dmt.findViewById(R.id.tabLayout_dmt)).getTabCount());
        assertEquals(0, page(dmt));
        waitFor(() -> rows(dmt, R.id.recylerBeneList) == 2);
        RecyclerView rows = dmt.findViewById(R.id.recylerBeneList);
        // The second beneficiary is unverified, so its row shows the verify button.
        View priya = row(rows, 1);
        assertEquals("Priya Singh", text(priya, R.id.txtdmt_name));
        assertEquals("Unverified", text(priya, R.id.txtdmt_status));
        assertEquals(View.VISIBLE, priya.findViewById(R.id.btnVerifydmt).getVisibility());
    }

    @Test
    public void beneficiaryWithNoStatusShowsUnverifiedInARecycledRow() {
        // Row 0 is drawn first and the list is then scrolled 5000 px, so row 4 is bound into a
        // view holder reused from an earlier row; its name, status and verify button must come
        // from its own data.
        RecyclerView rows = checkMobile(open(), "9812300003").findViewById(R.id.recylerBeneList);
        row(rows, 0);
        rows.scrollBy(0, 5000);
        View neha = row(rows, 4);
        assertEquals("Neha Rao", text(neha, R.id.txtdmt_name));
        assertEquals("Unverified", text(neha, R.id.txtdmt_status));
        assertEquals(View.VISIBLE, neha.findViewById(R.id.btnVerifydmt).getVisibility());
    }

    @Test
    public void unknownRemitterAddsAVerifiedBeneficiary() {
        // A number with no beneficiaries gives a toast and switches to tab 1, the add-beneficiary
        // form.
        DmtActivity dmt = checkMobile(open(), "9812399999");
        assertTrue(ShadowToast.showedToast("Please Add Beneficery Data not Found"));
        assertEquals(1, page(dmt));
        // Submitting the empty form stops at the missing bank.
        dmt.findViewById(R.id.btnAddNewBeneficery).performClick();
        assertEquals("Please Select bank Name", ShadowToast.getTextOfLatestToast());

        // The latest dialog is kept so that the helper can tell the bank picker apart from what
        // was already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        dmt.findViewById(R.id.edtBeneOperator).performClick();
        searchAndPickBank(before, "hdfc");
        assertEquals("HDFC Bank", text(dmt, R.id.edtBeneOperator));
        // Picking the bank also fills the IFSC field.
        assertEquals("HDFC0000001", text(dmt, R.id.edtBeneIfsc));

        type(dmt, R.id.edtBeneAcountNo, "50100234567890");
        before = ShadowDialog.getLatestDialog();
        // Verification first shows a waiting dialog; the result dialog replaces it only after
        // idleFor(10), and awaitDialog(waiting) waits for a dialog newer than that one.
        dmt.findViewById(R.id.btnAccountVefy).performClick();
        Dialog waiting = awaitDialog(before);
        idleFor(10);
        Dialog verified = awaitDialog(waiting);
        assertTrue(text(verified, R.id.txtHolderName).endsWith("name=Priya Singh"));
        // The verified holder's name is copied into the beneficiary name field.
        assertEquals("Priya Singh", text(dmt, R.id.edtBenefiName));

        type(dmt, R.id.edtBeneSendName, "Suresh Kumar");
        type(dmt, R.id.edtBenMob, "9812399999");
        dmt.findViewById(R.id.btnAddNewBeneficery).performClick();
        Dialog added = awaitDialog(verified);
        assertEquals("Beneficiary Priya Singh added for 9812399999.", text(added, R.id.txtHolderName11));
        // After a successful add, the form is cleared, starting with the bank field.
        assertEquals("", text(dmt, R.id.edtBeneOperator));
    }

    @Test
    public void transferIsRecordedAndItsStatusShown() {
        DmtActivity dmt = checkMobile(open(), "9812300001");
        waitFor(() -> rows(dmt, R.id.recylerBeneList) == 2);
        RecyclerView rows = dmt.findViewById(R.id.recylerBeneList);
        ((EditText) row(rows, 0).findViewById(R.id.edtDmtAmount)).setText("250");
        // The submit button is inside the row, so clickRow targets row 0's own button.
        clickRow(rows, 0, R.id.btnSubmitdmt);
        confirm();

        StubState.Transaction transaction = lastTransaction();
        assertEquals("dmt", transaction.service());
        assertEquals("250.00", transaction.amount().toPlainString());
        // 5000.00 minus the 250.00 transfer leaves 4750.00.
        assertEquals("4750.00", server.walletBalance(USER).toPlainString());
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The status dialog appears only after idleFor(16) has run the screen's wait; the test
        // then expects a "Success" title and a message ending in ": Success".
        idleFor(16);
        AlertDialog result = (AlertDialog) awaitDialog(waiting);
        assertEquals("Success", shadowOf(result).getTitle().toString());
        assertTrue(shadowOf(result).getMessage().toString().endsWith(": Success"));
    }

    @Test
    public void refusedAndFailedTransfersAreReported() {
        DmtActivity dmt = checkMobile(open(), "9812300001");
        waitFor(() -> rows(dmt, R.id.recylerBeneList) == 2);
        RecyclerView rows = dmt.findViewById(R.id.recylerBeneList);
        // The count is taken first, so the test can show that the refused transfer adds no record.
        int recorded = server.transactions().size();
        clickRow(rows, 0, R.id.btnSubmitdmt);
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());

        EditText amount = row(rows, 0).findViewById(R.id.edtDmtAmount);
        // 6000 exceeds the 5000.00 wallet, so the server refuses the transfer after confirmation
        // and records nothing.
        amount.setText("6000");
        clickRow(rows, 0, R.id.btnSubmitdmt);
        AlertDialog refused = (AlertDialog) confirm();
        assertEquals("Failed", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("Insufficient wallet balance"));
        assertEquals(recorded, server.transactions().size());

        // This amount is recorded with status Rejected, the wallet stays at 5000.00, and the later
        // status dialog is titled "Failed".
        amount.setText("13");
        clickRow(rows, 0, R.id.btnSubmitdmt);
        Dialog waiting = confirm();
        assertEquals("Rejected", lastTransaction().status());
        assertEquals("5000.00", server.walletBalance(USER).toPlainString());
        idleFor(16);
        assertEquals("Failed", shadowOf((AlertDialog) awaitDialog(waiting)).getTitle().toString());

        amount.setText("250");
        clickRow(rows, 0, R.id.btnSubmitdmt);
        confirm();
        server.stop(); // the final status request fails
        idleFor(16);
        waitFor(() -> ShadowToast.showedToast("server Not Respond"));
    }

    @Test
    public void leavingTheScreenDuringTheTransferWaitOrTheReportLoadIsSafe() {
        loggedIn();
        ActivityController<DmtActivity> screen = Robolectric.buildActivity(DmtActivity.class).setup();
        RecyclerView rows = checkMobile(screen.get(), "9812300001").findViewById(R.id.recylerBeneList);
        ((EditText) row(rows, 0).findViewById(R.id.edtDmtAmount)).setText("250");
        clickRow(rows, 0, R.id.btnSubmitdmt);
        confirm();
        screen.pause().stop().destroy(); // during the transfer's wait
        idleFor(16);

        // A fresh screen repeats this for the report tab: its load starts with the server stopped,
        // and the screen is destroyed before the failure is handled.
        screen = Robolectric.buildActivity(DmtActivity.class).setup();
        checkMobile(screen.get(), "9812300001");
        server.stop(); // the report's first page fails
        ((TabLayout) screen.get().findViewById(R.id.tabLayout_dmt)).getTabAt(2).select();
        screen.pause().stop().destroy();
        waitFor(() -> !shadowOf(Looper.getMainLooper()).isIdle()); // its answer arrives, then runs
    }

    @Test
    public void deleteRemovesTheBeneficiaryAndReloads() {
        DmtActivity dmt = checkMobile(open(), "9812300001");
        waitFor(() -> rows(dmt, R.id.recylerBeneList) == 2);
        // Deletes the second beneficiary and confirms; the list then reloads to one row, with Ravi
        // Kumar left.
        clickRow(dmt.findViewById(R.id.recylerBeneList), 1, R.id.imgDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> ShadowToast.showedToast("Beneficiary Delete Successfully..."));
        waitFor(() -> rows(dmt, R.id.recylerBeneList) == 1);
        assertEquals("Ravi Kumar", text(dmt, R.id.txtdmt_name));
    }

    @Test
    public void reportTabPagesThroughTheTransfers() throws Exception {
        User user = loggedIn();
        // The access key travels in the header named Access-Control-Allow-Headers, and user_id is
        // the Base64 of the user key, as the request below sends them.
        Map<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        // Records twelve transfers straight through Api, with amounts 101 to 112 (i = 1 gives
        // "101"), so the report has more rows than its first page holds.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> form = new HashMap<>();
            form.put("bank_name", "State Bank of India");
            form.put("ifsc_code", "SBIN0000001");
            form.put("account_number", "30012345678");
            form.put("amount", String.valueOf(100 + i));
            form.put("name", "Ravi Kumar");
            form.put("mobile", "9812300001");
            form.put("mode", "IMPS");
            form.put("user_id", Base64.getEncoder().encodeToString(user.getUserKey().getBytes()));
            assertEquals("true", Api.getService().processDmt(header, form).execute().body().getStatus());
        }
        DmtActivity dmt = checkMobile(open(), "9812300001");
        ((TabLayout) dmt.findViewById(R.id.tabLayout_dmt)).getTabAt(2).select();
        // The first page holds at least 10 rows; scrolling to position 9 loads the next page, and
        // the "finish" toast marks the end.
        waitFor(() -> rows(dmt, R.id.recylerRechrgeReport) >= 10);
        RecyclerView report = dmt.findViewById(R.id.recylerRechrgeReport);
        report.scrollToPosition(9);
        waitFor(() -> ShadowToast.showedToast("finish"));
        assertEquals(12, rows(dmt, R.id.recylerRechrgeReport));
        // Position 11 shows 101.00, the first transfer recorded, so the report lists the newest
        // transfers first.
        clickRow(report, 11, R.id.txtDmtViewDetails);
        assertEquals("101.00", text(ShadowDialog.getLatestDialog(), R.id.txtAmount));
    }

    @Test
    public void refusedSessionShowsTheMessageThenLogsOut() {
        // With a revoked key the screen shows the server's message in a status dialog, and after
        // idleFor(6) it opens login, clears the login state and finishes.
        loggedIn().setUserAccessKey("ak-revoked");
        DmtActivity dmt = Robolectric.buildActivity(DmtActivity.class).setup().get();
        Dialog status = awaitDialog(null);
        assertEquals("Invalid access key: please log in again.", text(status, R.id.txtAppStatusMsg));
        idleFor(6);
        assertEquals(LoginActivity.class.getName(), awaitStarted(dmt).getComponent().getClassName());
        assertFalse(new User(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertTrue(dmt.isFinishing());
    }
}
