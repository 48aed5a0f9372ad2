/*
 * Tests the cash deposit screen and the AEPS start against the stub server, with a wallet that
 * starts at 5000.00. A deposit runs from the bank search and payee fields through submit, a Yes in
 * the confirmation and a wait dialog. After a timed wait the screen shows a result alert; the
 * tests move the main looper's clock with idleFor() to reach it, then require that no task stays
 * queued. The AEPS test checks the extras and HMAC signature handed to the payment SDK's activity,
 * and that its results leave the screen open.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvora.activity.AepsActivity;
import com.norvora.activity.CashDepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import in.co.eko.ekopay.EkoPayActivity;
import stubserver.StubState;

public class CashAndAepsTest extends BankTransferTestBase {

    private static CashDepositActivity openCashDeposit() {
        loggedIn();
        return Robolectric.buildActivity(CashDepositActivity.class).setup().get();
    }

    /**
     * Fills the payee fields other than the bank; amount and mobile number vary by test.
     */
    private static void fillPayee(Activity cash, String amount, String mobile) {
        type(cash, R.id.edtName, "Mohammed Arif");
        type(cash, R.id.edtACNumber, "012345678901");
        type(cash, R.id.edtFundAmount, amount);
        type(cash, R.id.edtMobileNo, mobile);
    }

    /**
     * A one-letter search keeps four banks, and a name in capitals keeps one, so matching ignores
     * case. The picked row closes the dialog and fills both the bank name and the IFSC.
     */
    @Test
    public void depositPicksTheBankBySearchAndIsRecorded() {
        CashDepositActivity cash = openCashDeposit();
        Dialog before = ShadowDialog.getLatestDialog();
        cash.findViewById(R.id.edtBankList).performClick();
        Dialog search = awaitDialog(before);
        EditText box = search.findViewById(R.id.search_box);
        RecyclerView results = search.findViewById(R.id.search_results);
        box.setText("i");
        assertEquals(4, results.getAdapter().getItemCount());
        box.setText("AXIS");
        assertEquals(1, results.getAdapter().getItemCount());
        row(results, 0).performClick();
        assertFalse(search.isShowing());
        assertEquals("Axis Bank", text(cash, R.id.edtBankList));
        assertEquals("UTIB0000001", text(cash, R.id.edtIfscCode));

        fillPayee(cash, "700", "9812300001");
        ((RadioGroup) cash.findViewById(R.id.radioGroup)).check(R.id.radioNeft1);
        cash.findViewById(R.id.btnSubmit).performClick();
        Dialog waiting = confirm();
        List<StubState.Transaction> all = server.transactions();
        StubState.Transaction deposit = all.get(all.size() - 1);
        assertEquals("cashdeposit", deposit.service());
        assertEquals("NEFT", deposit.operator());
        assertEquals("700.00", deposit.amount().toPlainString());
        // The wallet is debited at confirmation (5000.00 less 700.00 is 4300.00), and the bank
        // field is already cleared.
        assertEquals("4300.00", server.walletBalance(USER).toPlainString());
        assertEquals("", text(cash, R.id.edtBankList));
        // The result alert appears only after the 16 second wait.
        idleFor(16);
        assertEquals("Success", shadowOf((AlertDialog) awaitDialog(waiting)).getTitle().toString());
        assertNothingQueued();
    }

    /**
     * Here bank name and IFSC are typed straight into their fields instead of coming from the
     * search. Destroying the screen during the wait must leave no task queued, so the status check
     * posted for the wait does not outlive the screen.
     */
    @Test
    public void leavingDuringTheStatusWaitDropsTheCheck() {
        loggedIn();
        ActivityController<CashDepositActivity> screen = Robolectric.buildActivity(CashDepositActivity.class).setup();
        CashDepositActivity cash = screen.get();
        type(cash, R.id.edtBankList, "Axis Bank");
        type(cash, R.id.edtIfscCode, "UTIB0000001");
        fillPayee(cash, "700", "9812300001");
        cash.findViewById(R.id.btnSubmit).performClick();
        confirm();
        idleFor(7); // past the ad's turn, inside the 16 s wait
        screen.pause().stop().destroy();
        assertNothingQueued();
    }

    /**
     * Input is checked in the order bank (toast), then name, then a ten-digit mobile number (field
     * errors). The 6000 amount passes on the screen and is refused by the server only after Yes,
     * with a Failed alert, no transaction and the wallet left at 5000.00.
     */
    @Test
    public void depositRefusesMissingFieldsAndAnAmountOverTheWallet() {
        CashDepositActivity cash = openCashDeposit();
        cash.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Bank", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.edtBankList, "HDFC Bank");
        type(cash, R.id.edtIfscCode, "HDFC0000001");
        cash.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Name", ((EditText) cash.findViewById(R.id.edtName)).getError().toString());
        fillPayee(cash, "6000", "98123");
        cash.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter 10 digits Mobile No",
                ((EditText) cash.findViewById(R.id.edtMobileNo)).getError().toString());

        int recorded = server.transactions().size();
        type(cash, R.id.edtMobileNo, "9812300001");
        cash.findViewById(R.id.btnSubmit).performClick();
        AlertDialog refused = (AlertDialog) confirm();
        assertEquals("Failed", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("Insufficient wallet balance"));
        assertEquals(recorded, server.transactions().size());
        assertEquals("5000.00", server.walletBalance(USER).toPlainString());
    }

    /**
     * Tapping the start button opens the SDK's activity for a result, with request code 10923 and
     * a fixed set of extras for the seeded user.
     */
    @Test
    public void aepsStartHandsTheSignedExtrasToEkoPay() throws Exception {
        loggedIn();
        AepsActivity aeps = Robolectric.buildActivity(AepsActivity.class).setup().get();
        aeps.findViewById(R.id.click).performClick();
        ShadowActivity shadow = shadowOf(aeps);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        Intent intent = started[0].intent;
        assertEquals(EkoPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10923, started[0].requestCode);
        Bundle extras = intent.getExtras();
        assertEquals("aeps", extras.getString("product"));
        assertEquals("production", extras.getString("environment"));
        assertEquals("dev-1001-a94c", extras.getString("developer_key"));
        assertEquals("9876500001", extras.getString("initiator_id"));
        assertEquals("https://callback.example/aeps/1001", extras.getString("callback_url"));
        assertEquals("20810001", extras.getString("user_code"));
        assertEquals("en", extras.getString("language"));
        // secret_key must be the Base64 HMAC-SHA256 of the secret_key_timestamp text. The key is
        // the Base64 encoding of the access key's UTF-8 bytes, and that encoded text itself is the
        // key, not decoded bytes.
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] key = Base64.getEncoder().encode("YOUR_EKO_ACCESS_KEY".getBytes(StandardCharsets.UTF_8));
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        String timestamp = extras.getString("secret_key_timestamp");
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8))),
                extras.getString("secret_key"));

        // A cancelled result and then a successful one are both handled without finishing the
        // screen.
        shadow.receiveResult(intent, Activity.RESULT_CANCELED, new Intent().putExtra("result", "AEPS is not available here"));
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("result", "done"));
        assertFalse(aeps.isFinishing());
    }
}
