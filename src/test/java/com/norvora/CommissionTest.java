/*
 * Tests two commission screens against the stub server: MyCommission's six collapsible rate tables
 * and EarnCommissionActivity's sixteen earnings figures. Each test logs in first, builds the
 * activity with Robolectric and waits for the server's answer before it reads any view, because
 * the tables and figures are filled only after that answer arrives.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvora.activity.EarnCommissionActivity;
import com.norvora.activity.MyCommission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class CommissionTest extends AppTest {

    @Test
    public void eachCommissionSectionTogglesItsOwnTableOnTheFirstTap() {
        loggedIn();
        MyCommission screen = Robolectric.buildActivity(MyCommission.class).setup().get();
        // Waits until the loading dialog is dismissed, so the tables hold the server's rows before
        // any header is tapped.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Each row holds the header id, the panel id, the table id, the expected row count and the
        // first row's text as ReportTest.row renders it.
        Object[][] sections = {
                {R.id.txtrechergeComm, R.id.ly1, R.id.recyclerRechergeComm, 10, "Airtel|2.50|percent|"},
                {R.id.txtBPComm, R.id.ly2, R.id.recyclerBPComm, 5, "PostPaid|1.00|flat"},
                {R.id.txtExDmtComm, R.id.ly3, R.id.recylerExDmtComm, 2, "Express DMT|3.00|flat|1000"},
                {R.id.txtPayoutComm, R.id.ly4, R.id.recyclerPayoutComm, 2, "Payout|2.00|flat|25000"},
                {R.id.txtDmtComm, R.id.ly5, R.id.recyclrDmtComm, 3, "DMT|4.00|flat|1000"},
                {R.id.txtAepsComm, R.id.ly6, R.id.recyclrAepsComm, 3, "AEPS|1.00|flat|1000"}};
        // Headers are tapped one after another and none is closed in between, so the later check
        // also shows that opening one section leaves the others open.
        for (Object[] section : sections) {
            TextView header = screen.findViewById((int) section[0]);
            View panel = screen.findViewById((int) section[1]);
            RecyclerView table = screen.findViewById((int) section[2]);
            header.performClick();
            assertEquals("Minimize", header.getText().toString());
            assertEquals(View.VISIBLE, panel.getVisibility());
            // section[3] is a boxed Integer and getItemCount is boxed too, so the Object overload
            // of assertEquals compares two Integers; for example 10 against 10 passes.
            assertEquals(section[3], table.getAdapter().getItemCount());
            assertEquals(section[4], ReportTest.row(table, 0));
        }
        // A second tap on the bill payment header collapses it; afterwards only that panel is GONE
        // and the other five stay VISIBLE.
        TextView billPayment = screen.findViewById(R.id.txtBPComm);
        billPayment.performClick();
        assertEquals("Expand", billPayment.getText().toString());
        for (Object[] section : sections) {
            int shown = (int) section[0] == R.id.txtBPComm ? View.GONE : View.VISIBLE;
            assertEquals(shown, screen.findViewById((int) section[1]).getVisibility());
        }
    }

    @Test
    public void earningsShowEachServicesFiguresFromTheServer() throws IOException {
        loggedIn();
        // Places a recharge, a DMT and an express DMT transfer through the stub first, then
        // fetches the earnings answer directly, so the expected strings come from the same server
        // state that the screen reads.
        ReportTest.record(server, "app/rechargeRequest", "amount", "200.00", "operator", "Airtel", "mobile", "9812300001");
        ReportTest.record(server, "dmtRequest", ReportTest.transfer("2000.00"));
        ReportTest.record(server, "ExpressDmtRequest", ReportTest.transfer("500.00"));
        JsonObject figures = ReportTest.record(server, "app/earnusercommission").getAsJsonObject("data");

        EarnCommissionActivity screen = Robolectric.buildActivity(EarnCommissionActivity.class).setup().get();
        // The AEPS "today" field leaving the placeholder marks the answer as shown; the loop below
        // then checks every field.
        waitFor(() -> !text(screen, R.id.aepstodayearn).equals(screen.getString(R.string.value_placeholder)));
        // Pairs each figure's view id with the JSON key of the value that the view must show.
        Object[][] fields = {
                {R.id.fundrequesttotalfund, "total_fund_req_amount"}, {R.id.fundrequesttodayfund, "today_fund_req_amount"},
                {R.id.fundrequesttotalearncomm, "total_commission_amount"}, {R.id.fundrequesttodayearncomm, "today_commission_amount"},
                {R.id.rechargecommissiontotalearn, "total_recharge_commission_amount"}, {R.id.rechargecommissiontodayearn, "today_recharge_commission_amount"},
                {R.id.billpaymenttotalearn, "total_bbps_commission_amount"}, {R.id.billpaymenttodayearn, "today_bbps_commission_amount"},
                {R.id.expdmtservicetotalearn, "total_expdmt_commission_amount"}, {R.id.expdmtservicetodayearn, "today_expdmt_commission_amount"},
                {R.id.payoutservicetotalearn, "total_payout_commission_amount"}, {R.id.payoutservicetodayearn, "today_payout_commission_amount"},
                {R.id.dmtservicetotalearn, "total_dmt_commission_amount"}, {R.id.dmtservicetodayearn, "today_dmt_commission_amount"},
                {R.id.aepstotalearn, "total_aeps_commission_amount"}, {R.id.aepstodayearn, "today_aeps_commission_amount"}};
        for (Object[] field : fields) {
            // The JSON key is the assertion message, so a failure names the field that differs.
            assertEquals((String) field[1], figures.get((String) field[1]).getAsString(), text(screen, (int) field[0]));
        }
    }

    @Test
    public void earningsRefusedForAnExpiredSessionKeepThePlaceholders() {
        // With the access key replaced, the server refuses the request, the screen toasts "json is
        // incorrect" and the figures keep the placeholder.
        loggedIn().setUserAccessKey("ak-expired");
        EarnCommissionActivity screen = Robolectric.buildActivity(EarnCommissionActivity.class).setup().get();
        assertEquals("json is incorrect", awaitToast());
        assertEquals(screen.getString(R.string.value_placeholder), text(screen, R.id.rechargecommissiontotalearn));
    }
}
