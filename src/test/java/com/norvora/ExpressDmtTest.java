/*
 * Drives ExpressDmtActivity against the stub server: the mobile check that opens the beneficiary
 * tabs, account verification in a dialog that fills the main transfer form, the recorded transfer,
 * and a refused session. That last test checks that the refusal leads to exactly one notice and
 * one login screen. The open helper logs in before building the screen.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvora.activity.ExpressDmtActivity;
import com.norvora.activity.LoginActivity;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubState;

public class ExpressDmtTest extends BankTransferTestBase {

    private static ExpressDmtActivity open() {
        loggedIn();
        return Robolectric.buildActivity(ExpressDmtActivity.class).setup().get();
    }

    @Test
    public void checkMobileOpensTheBeneficiaryTabs() {
        ExpressDmtActivity express = open();
        type(express, R.id.edtCheckMob1, "9812300001");
        express.findViewById(R.id.btnCheckMob).performClick();
        // The tab layout becomes visible only after the server answers the check; the check form
        // is then hidden and tab 0 is shown.
        waitFor(() -> express.findViewById(R.id.tbLayout_dmt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, express.findViewById(R.id.ly_check).getVisibility());
        assertEquals(3, ((TabLayout) express.findViewById(R.id.tabLayout_dmt)).getTabCount());
        assertEquals(0, ((ViewPager) express.findViewById(R.id.viewPager_dmt)).getCurrentItem());
        waitFor(() -> rows(express, R.id.recylerBeneList) == 2);
        assertEquals("Ravi Kumar", text(express, R.id.txtdmt_name));
    }

    @Test
    public void verifiedAccountFillsTheFormAndTheTransferIsRecorded() {
        ExpressDmtActivity express = open();
        // Submitting the empty form stops at the missing bank.
        express.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Bank", ShadowToast.getTextOfLatestToast());

        express.findViewById(R.id.btnAccountVefy).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.edtBankList1).performClick();
        // The bank picker opens as a second dialog on top of the verify dialog; the search
        // "punjab" narrows it to exactly one bank.
        Dialog spinner = awaitDialog(verify);
        ((EditText) spinner.findViewById(R.id.spinner_search)).setText("punjab");
        ListView banks = spinner.findViewById(R.id.spinner_list);
        assertEquals(1, banks.getAdapter().getCount());
        // The row view is passed as null; the pick still fills the bank name and IFSC in the
        // verify dialog.
        banks.performItemClick(null, 0, banks.getAdapter().getItemId(0));
        assertEquals("Punjab National Bank", text(verify, R.id.edtBankList1));
        assertEquals("PUNB0000001", text(verify, R.id.edtIfscCode1));

        ((EditText) verify.findViewById(R.id.edtACNumber1)).setText("4401000100012345");
        verify.findViewById(R.id.btnSubmit).performClick();
        // The waiting dialog is the first one newer than the picker, and the result dialog
        // replaces it after idleFor(10).
        Dialog waiting = awaitDialog(spinner);
        idleFor(10);
        Dialog verified = awaitDialog(waiting);
        assertTrue(text(verified, R.id.txtHolderName).endsWith("name=Lakshmi Narayan"));
        assertNothingQueued();
        // Once verified, the verify dialog is closed and its bank, IFSC, account and holder name
        // are copied into the main form.
        assertFalse(verify.isShowing());
        assertEquals("Punjab National Bank", text(express, R.id.edtBankList));
        assertEquals("PUNB0000001", text(express, R.id.edtIFSC));
        assertEquals("4401000100012345", text(express, R.id.edtAccount));
        assertEquals("Lakshmi Narayan", text(express, R.id.edtName));

        type(express, R.id.edtAmount, "500");
        // A 5-digit mobile number sets the 10-digit error on the field and sends nothing.
        type(express, R.id.edtMobileNo, "98123");
        express.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter 10 digits Mobile No",
                ((EditText) express.findViewById(R.id.edtMobileNo)).getError().toString());
        type(express, R.id.edtMobileNo, "9812300001");
        express.findViewById(R.id.btnSubmit).performClick();
        waiting = confirm();
        List<StubState.Transaction> all = server.transactions();
        assertEquals("expressdmt", all.get(all.size() - 1).service());
        // 5000.00 minus the 500 transfer leaves 4500.00, and the form is cleared as soon as the
        // transfer is accepted.
        assertEquals("4500.00", server.walletBalance(USER).toPlainString());
        assertEquals("", text(express, R.id.edtBankList));
        idleFor(16);
        assertEquals("Success", shadowOf((AlertDialog) awaitDialog(waiting)).getTitle().toString());
        assertNothingQueued();
    }

    @Test
    public void aRefusedSessionShowsOneNoticeAndOpensLoginOnce() {
        loggedIn().setUserAccessKey("ak-expired");
        ExpressDmtActivity express = Robolectric.buildActivity(ExpressDmtActivity.class).setup().get();
        waitFor(() -> notices() > 0);
        // After the first notice, the test lets 500 ms of real time pass, so a repeated request
        // would have time to answer and add a second notice.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled); // time for a second answer, were one asked for
        idleFor(6);
        assertEquals(1, notices());
        assertEquals(LoginActivity.class.getName(), shadowOf(express).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each entry it returns, so null here means only one
        // activity was started.
        assertNull(shadowOf(express).getNextStartedActivity());
        assertFalse(new User(express).isLoggedIn());
    }

    /**
     * Counts every dialog shown during the test that contains the status message view, including
     * dialogs already dismissed.
     */
    private static long notices() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txtAppStatusMsg) != null).count();
    }
}
