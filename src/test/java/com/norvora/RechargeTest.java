/*
 * Exercises the recharge screens against the test server, starting from the tile grid in
 * BbpsActivity and the tabs it opens. The prepaid tests confirm a recharge through a dialog and
 * then check the server's transaction list, the wallet balance, and the delayed status report.
 * Other tests cover refusals, server outages, fetching and paying a postpaid bill, and choosing an
 * amount from ViewOfferActivity's plans and offers. The helpers openTab, tap, pick, dialog, settle
 * and awaitResult come from PaymentScreenTest, and the server's state is checked directly through
 * server.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvora.activity.BbpsActivity;
import com.norvora.fragments.ElectricityBillPayFragment;
import com.norvora.fragments.EmptyFragment;
import com.norvora.fragments.GasFragment;
import com.norvora.fragments.InsuranceFragment;
import com.norvora.fragments.MobileRechargeFragment;
import com.norvora.fragments.WaterFragment;
import com.norvora.lastest_app.activity.ViewOfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubState;

public class RechargeTest extends PaymentScreenTest {

    @Test
    public void eachTileOpensItsTab() {
        loggedIn();
        BbpsActivity bbps = Robolectric.buildActivity(BbpsActivity.class).setup().get();
        // Tiles are listed in the order of the code each one puts in its intent, so index i must
        // yield code i.
        int[] tiles = {R.id.ly_mobileRchrge, R.id.ly_dthRchrge, R.id.ly_electicityRchrge, R.id.ly_gasRchrge,
                R.id.ly_waterRchrge, R.id.ly_brdbandRchrge, R.id.ly_payLoad, R.id.ly_insuranceRechrge, R.id.ly_landlineRchrge};
        Class<?>[] tabs = {MobileRechargeFragment.class, EmptyFragment.class, ElectricityBillPayFragment.class,
                GasFragment.class, WaterFragment.class, EmptyFragment.class, EmptyFragment.class,
                InsuranceFragment.class, EmptyFragment.class};
        // Each tile is clicked on the same BbpsActivity and its started intent is consumed. For
        // instance, the second tile must send code 1 and open EmptyFragment, as the DTH,
        // broadband, payload and landline tiles all do.
        for (int code = 0; code < tiles.length; code++) {
            bbps.findViewById(tiles[code]).performClick();
            Intent intent = shadowOf(bbps).getNextStartedActivity();
            assertEquals(code, intent.getIntExtra("code", -1));
            assertEquals(tabs[code], openTab(intent).getClass());
        }
    }

    /** Picks the prepaid operator, types number and amount, recharges and confirms. */
    private static void recharge(View page, String operator, String mobile, String amount) {
        // The steps run in the order the form needs: operator first, then number and amount, then
        // the recharge button, which opens a confirmation dialog whose yes button sends the
        // request.
        tap(page, R.id.edtOperator);
        pick("", operator);
        type(page, R.id.edtPhoneNumber, mobile);
        type(page, R.id.edtAmount, amount);
        tap(page, R.id.btnRecharge);
        tap(dialog(), R.id.btn_yes);
        settle();
    }

    @Test
    public void prepaidRechargeDebitsTheWalletAndItsStatusCheckReportsIt() {
        View page = openTab(0);
        recharge(page, "Jio", "9812300001", "50");

        StubState.Transaction recharge = lastTransaction();
        assertEquals("recharge Jio 50.00 Success", recharge.service() + " " + recharge.operator() + " "
                + recharge.amount() + " " + recharge.status());
        // The wallet is seeded at 5000.00, so a 50 recharge leaves 5000.00 - 50.00 = 4950.00.
        assertEquals("4950.00", server.walletBalance(USER).toPlainString());
        // Moving the main looper's clock forward 16 seconds lets the delayed status check run; its
        // report quotes the id of the recorded transaction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settle();
        assertEquals("Success: Recharge " + recharge.id() + " of Rs 50.00 via Jio to 9812300001: Success", awaitResult());
    }

    @Test
    public void refusedRechargesDebitNothing() {
        View page = openTab(0);
        // The transaction count taken before the first attempt is what shows that the oversized
        // recharge records nothing.
        int recorded = server.transactions().size();
        recharge(page, "Airtel", "9812300001", "6000");
        // 6000 is more than the 5000.00 balance, so the server refuses the recharge before
        // recording a transaction.
        assertEquals("Failed: Insufficient wallet balance: Rs 5000.00 available, Rs 6000.00 asked.", awaitResult());
        assertEquals(recorded, server.transactions().size());

        // This amount is recorded, but with the status Failed.
        recharge(page, "Airtel", "9812300001", "13");
        StubState.Transaction failed = lastTransaction();
        assertEquals("Failed", failed.status());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settle();
        assertEquals("Failed: Recharge " + failed.id() + " of Rs 13.00 via Airtel to 9812300001: Failed", awaitResult());
        // The balance is still the seeded 5000.00 after both attempts, so neither the refused
        // recharge nor the failed one leaves a debit.
        assertEquals("5000.00", server.walletBalance(USER).toPlainString());
    }

    @Test
    public void serverFailuresAreReportedAndReleaseTheScreen() throws Exception {
        View page = openTab(0);
        tap(page, R.id.edtOperator);
        pick("", "Jio");
        type(page, R.id.edtPhoneNumber, "9812300001");
        type(page, R.id.edtAmount, "50");
        tap(page, R.id.btnRecharge);
        // The server is stopped only after the confirmation dialog is open, so it is the confirmed
        // request itself that meets the outage and produces the retry toast.
        server.stop();
        tap(dialog(), R.id.btn_yes);
        settle();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());

        // From here the server answers with errors. Switching the plan type makes the fragment
        // reload its operator list, and those loads get HTTP 500.
        answerWithServerError();
        tap(page, R.id.radio_postpaid);
        tap(page, R.id.btnFetchBill);
        settle(); // the postpaid operator list's HTTP 500 closes the progress dialog
        tap(page, R.id.radio_prepaid);
        settle(); // and so does the prepaid one's
    }

    @Test
    public void prepaidFormRefusesMissingOrBadInput() {
        View page = openTab(0);
        int recorded = server.transactions().size();
        tap(page, R.id.btnRecharge);
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());

        tap(page, R.id.edtOperator);
        pick("", "Bsnl");
        type(page, R.id.edtPhoneNumber, "98123");
        tap(page, R.id.btnRecharge);
        // A five-digit number fails the ten-digit check, and the error is set on the phone field
        // rather than shown as a toast.
        assertEquals("Please enter 10 digits Mobile No", error(page, R.id.edtPhoneNumber));

        type(page, R.id.edtPhoneNumber, "9812300001");
        tap(page, R.id.btnRecharge);
        assertEquals("Please Enter Amount", error(page, R.id.edtAmount));
        // Refusals keep the chosen operator, and the unchanged transaction count shows that no
        // request reached the server.
        assertEquals("Bsnl", text(page, R.id.edtOperator));
        assertEquals(recorded, server.transactions().size());
    }

    @Test
    public void postpaidBillIsFetchedThenPaid() {
        View page = openTab(0);
        tap(page, R.id.radio_postpaid);
        // Choosing postpaid reveals the bill section that holds the fetch button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_bill).getVisibility());
        tap(page, R.id.btnFetchBill);
        // The fetch dialog is captured before settle() so that its views can be used once its data
        // has loaded.
        View fetch = dialog();
        settle();
        tap(fetch, R.id.edtOperator);
        pick("", "Airtel Postpaid");
        type(fetch, R.id.edtNo, "9812345670");
        tap(fetch, R.id.btnSubmit);
        waitFor(() -> fetch.findViewById(R.id.lyFetchBill).getVisibility() == View.VISIBLE);
        assertEquals("Neha Kapoor AP2405881 599.00", text(fetch, R.id.txtCustomerName) + " "
                + text(fetch, R.id.txtCustomerNo) + " " + text(fetch, R.id.txtBillAmount));
        // The fetched bill amount is copied into the recharge form's amount field, which is why
        // the payment below types no amount.
        assertEquals("599.00", text(page, R.id.edtAmount));
        tap(fetch, R.id.back_press);

        tap(page, R.id.edtOperator);
        pick("", "Airtel Postpaid");
        type(page, R.id.edtPhoneNumber, "9812345670");
        tap(page, R.id.btnRecharge);
        tap(dialog(), R.id.btn_yes);
        // The success text has two spaces, which is exactly what this path produces.
        assertEquals("Success: Recharge  Successfully", awaitResult());
        StubState.Transaction bill = lastTransaction();
        assertEquals("bbps Airtel Postpaid 599.00", bill.service() + " " + bill.operator() + " " + bill.amount());
        // The 599.00 bill is debited from the seeded 5000.00, leaving 4401.00.
        assertEquals("4401.00", server.walletBalance(USER).toPlainString());
    }

    @Test
    public void plansByCategoryAndOffersByMobile() {
        View page = openTab(0);
        tap(page, R.id.txtViewplans);
        // The plans screen is started through the application context, so its intent is taken from
        // the application's shadow, not the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ViewOfferActivity offers = Robolectric.buildActivity(ViewOfferActivity.class, intent).setup().get();
        offers.findViewById(R.id.edtOperatorPlan).performClick();
        pick("", "Airtel");
        offers.findViewById(R.id.edtlistcircle).performClick();
        pick("delhi", "Delhi NCR");
        type(offers, R.id.edtMobNo, "9812300001");

        offers.findViewById(R.id.btnViewPlan).performClick();
        settle();
        // Two plans come back for this operator, circle and number; only the category layouts one
        // and three are shown, and six stays hidden.
        assertEquals(2, ((RecyclerView) offers.findViewById(R.id.recyclerViewfulltalktime)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.linearlayone).getVisibility());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.linearlaythree).getVisibility());
        assertEquals(View.GONE, offers.findViewById(R.id.linearlaysix).getVisibility());

        // Viewing offers swaps the visible list: the offer list appears and the plan layout hides,
        // and the later view-plan click reverses this.
        offers.findViewById(R.id.btnViewOffer).performClick();
        settle();
        RecyclerView offerList = offers.findViewById(R.id.recyclerViewPlan);
        assertEquals(View.VISIBLE, offerList.getVisibility());
        assertEquals(View.GONE, offers.findViewById(R.id.ly_plans).getVisibility());
        // A holder is created and bound directly, so the row's text can be read without the list
        // having laid it out.
        RecyclerView.ViewHolder first = offerList.getAdapter().createViewHolder(offerList, 0);
        offerList.getAdapter().bindViewHolder(first, 0);
        assertEquals("179 Special offer: 2 GB, unlimited calls, 28 days",
                text(first.itemView, R.id.text_rs) + " " + text(first.itemView, R.id.txt_disc));
        assertEquals(2, offerList.getAdapter().getItemCount());

        offers.findViewById(R.id.btnViewPlan).performClick();
        settle();
        assertEquals(View.VISIBLE, offers.findViewById(R.id.ly_plans).getVisibility());
        assertEquals(View.GONE, offerList.getVisibility());

        RecyclerView plans = offers.findViewById(R.id.recyclerViewfulltalktime);
        RecyclerView.ViewHolder plan = plans.getAdapter().createViewHolder(plans, 0);
        plans.getAdapter().bindViewHolder(plan, 0);
        // Tapping a plan's description finishes the screen with a result.
        tap(plan.itemView, R.id.txt_disc);
        assertTrue(offers.isFinishing());
        Intent picked = shadowOf(offers).getResultIntent();
        // The result is fed back to the recharge page's activity by hand, using the original
        // request intent, and the page puts the plan's price into its amount field.
        shadowOf((Activity) page.getContext()).receiveResult(intent, shadowOf(offers).getResultCode(), picked);
        assertEquals(text(plan.itemView, R.id.text_rs), text(page, R.id.edtAmount));
    }

    @Test
    public void viewPlansRefusesMissingInputAndUnknownPlans() {
        loggedIn();
        ViewOfferActivity offers = Robolectric.buildActivity(ViewOfferActivity.class).setup().get();
        // The checks run in this order: operator, circle, then mobile. The offer button checks the
        // circle just as the plan button does.
        offers.findViewById(R.id.btnViewPlan).performClick();
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());
        offers.findViewById(R.id.edtOperatorPlan).performClick();
        pick("", "Jio");
        offers.findViewById(R.id.btnViewOffer).performClick();
        assertEquals("Please Select Circle", ShadowToast.getTextOfLatestToast());
        offers.findViewById(R.id.edtlistcircle).performClick();
        pick("", "Delhi NCR");
        offers.findViewById(R.id.btnViewPlan).performClick();
        assertEquals("Please Enter Mobile", ShadowToast.getTextOfLatestToast());

        type(offers, R.id.edtMobNo, "9812300002");
        offers.findViewById(R.id.btnViewPlan).performClick();
        settle();
        // For this second number the reply produces the "json is incorrect" toast, and the
        // category layout stays hidden.
        assertEquals("json is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offers.findViewById(R.id.linearlaytwo).getVisibility());
    }
}
