/*
 * Checks the report screens against records posted straight to the test server with record(). One
 * test opens every tile of the home report grid and looks for the matching record in the first row
 * of each report's list. Tiles without a report only toast. Another test fills reports past one
 * page and scrolls through them, checking that each loads every record exactly once. row() turns a
 * bound list row into a '|'-joined string of its texts, which the assertions search and compare.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvora.activity.reportactivity.AePsReportActivity;
import com.norvora.activity.reportactivity.BBPSReportActivity;
import com.norvora.activity.reportactivity.CashDepositeReportActivity;
import com.norvora.activity.reportactivity.DMTReportActivity;
import com.norvora.activity.reportactivity.ExpressDmtReportActivity;
import com.norvora.activity.reportactivity.FundRequestreportActivity;
import com.norvora.activity.reportactivity.LedgerReportActivity;
import com.norvora.activity.reportactivity.PayOutReportActivity;
import com.norvora.activity.reportactivity.RechargeReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

public class ReportTest extends AppTest {

    /** The form of a transfer of the amount to a seeded account. */
    static String[] transfer(String amount) {
        // The fields go as name, value pairs, the shape record() expects.
        return new String[]{"amount", amount, "bank_name", "State Bank of India", "ifsc_code", "SBIN0000001",
                "account_number", "30012345678", "name", "Ravi Kumar", "mobile", "9812300001", "mode", "IMPS"};
    }

    @Test
    public void gridOpensEachReportWithItsRows() throws IOException {
        loggedIn();
        // Each amount is unique, so every report's first row can be matched by its amount alone.
        record(server, "app/rechargeRequest", "amount", "101.00", "operator", "Airtel", "mobile", "9812300001");
        record(server, "app/bbpsRequest", "amount", "102.00", "operator", "IGL", "customer_id", "5000123456");
        record(server, "dmtRequest", transfer("103.00"));
        record(server, "ExpressDmtRequest", transfer("104.00"));
        record(server, "cashDeposit", transfer("105.00"));
        // Each entry is a report class and text expected in its first row, or null and the toast
        // for a tile that opens nothing. The ledger is expected to show the last recorded entry,
        // the cash deposit, first. The 250.00, 1500.00 and 2000.00 rows are not posted here, so
        // they come from data the server already holds.
        Object[][] tiles = {{LedgerReportActivity.class, "Cash Deposit - IMPS"}, {RechargeReportActivity.class, "101.00"},
                {AePsReportActivity.class, "250.00"}, {DMTReportActivity.class, "103.00"}, {BBPSReportActivity.class, "102.00"},
                {ExpressDmtReportActivity.class, "104.00"}, {PayOutReportActivity.class, "1500.00"}, {null, "On Process"},
                {null, "On Process"}, {FundRequestreportActivity.class, "2000.00"}, {CashDepositeReportActivity.class, "105.00"}};

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.bottom_report);
        waitFor(() -> home.findViewById(R.id.recycler_report) != null);
        RecyclerView grid = home.findViewById(R.id.recycler_report);
        assertEquals(tiles.length, grid.getAdapter().getItemCount());
        for (int pos = 0; pos < tiles.length; pos++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each tile is scrolled into place and the looper is idled before the click.
            grid.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (tiles[pos][0] == null) {
                assertNull(opened);
                assertEquals(tiles[pos][1], ShadowToast.getTextOfLatestToast());
                continue;
            }
            assertEquals(((Class<?>) tiles[pos][0]).getName(), opened.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity report = Robolectric.buildActivity((Class<Activity>) tiles[pos][0], opened).setup().get();
            RecyclerView list = report.findViewById(R.id.recyclerReport);
            waitFor(() -> list.getAdapter() != null);
            // The row text is also the failure message, so a mismatch shows what the row held.
            assertTrue(row(list, 0), row(list, 0).contains((String) tiles[pos][1]));
        }
    }

    @Test
    public void reportsPageToTheLastPageWithoutDuplicates() throws IOException {
        loggedIn();
        // A report with no records shows its empty view and hides the content.
        Activity empty = Robolectric.buildActivity(CashDepositeReportActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.page_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.page_content).getVisibility());

        // This posts 12 recharges of 21.00 to 32.00 and 20 transfers of 41.00 to 60.00. Distinct
        // amounts make every row distinct, so any duplicate row shows up in the set check.
        for (int i = 1; i <= 20; i++) {
            if (i <= 12) {
                record(server, "app/rechargeRequest", "amount", (20 + i) + ".00", "operator", "Jio", "mobile", "9812300001");
            }
            record(server, "dmtRequest", transfer((40 + i) + ".00"));
        }
        pagesThrough(RechargeReportActivity.class, 12);
        pagesThrough(DMTReportActivity.class, 20);
        // The ledger expects 38 rows, more than the 32 posted here, so it also lists entries that
        // were already there.
        pagesThrough(LedgerReportActivity.class, 38);
    }

    /** Opens the report, scrolls to the list's end until every record shows, and checks no row repeats. */
    private static void pagesThrough(Class<? extends Activity> report, int records) {
        RecyclerView list = Robolectric.buildActivity(report).setup().get().findViewById(R.id.recyclerReport);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Pages hold 10 rows, and each scroll to the last row must add more. For 38 records the
        // list holds 10, 20, 30 and then 38; for 12 it holds 10 and then 12.
        for (int shown = 10; shown < records; shown += 10) {
            assertEquals(report.getSimpleName(), shown, adapter.getItemCount());
            int before = shown;
            list.scrollToPosition(shown - 1);
            // The wait needs the count to grow and also a last item whose view type is not 0.
            waitFor(() -> adapter.getItemCount() > before && adapter.getItemViewType(adapter.getItemCount() - 1) != 0);
        }
        assertEquals(report.getSimpleName(), records, adapter.getItemCount());
        // One more scroll at the end must load nothing, so the count stays at the number of
        // records.
        list.scrollToPosition(records - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(report.getSimpleName(), records, adapter.getItemCount());
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < records; i++) {
            rows.add(row(list, i));
        }
        assertEquals(report.getSimpleName(), records, rows.size());
    }

    /** The texts of a list row's views that have ids, bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each row is bound into a new holder of its own view type, so rows that are not on screen
        // can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        StringBuilder texts = new StringBuilder();
        appendTexts(holder.itemView, texts);
        return texts.toString();
    }

    private static void appendTexts(View view, StringBuilder texts) {
        // Only TextViews with an id are read, and subgroups are walked depth-first. A TextView is
        // not a ViewGroup, so a matched view is never descended into.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            texts.append(texts.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Test setup: posts a form (the retailer's user_id and the fields, name then value) to the stub
     * server with the retailer's access key, and returns the server's reply, which must succeed.
     */
    static JsonObject record(StubServer server, String path, String... fields) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        post.setDoOutput(true);
        // The access key is sent in this request header, and the user id is sent Base64 encoded in
        // the form.
        post.setRequestProperty("Access-Control-Allow-Headers", "ak-3f9a1c7e5b2d4680");
        StringBuilder form = new StringBuilder("user_id=" + URLEncoder.encode(
                Base64.getEncoder().encodeToString("uk-1001-7d2e".getBytes(StandardCharsets.UTF_8)), "UTF-8"));
        // fields must have an even length; an odd length makes fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a refused post fails the
        // test before the status assertion.
        try (InputStream in = post.getInputStream()) {
            JsonObject reply = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), "true", reply.get("status").getAsString());
            return reply;
        }
    }
}
