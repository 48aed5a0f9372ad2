package com.norvora;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvora.activity.RechargePayTabLayoutActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;

import stubserver.StubState;

/** Helpers of the recharge and bill tests: the tab screen, the search dialog, result dialogs. */
public abstract class PaymentScreenTest extends AppTest {

    private HttpServer failing;

    /** Stops the stub server; until the test ends, every request at its address gets HTTP 500. */
    protected void answerWithServerError() throws IOException {
        server.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(System.getProperty("norvora.base_url")).getPort()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    @After
    public void stopFailing() {
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Opens RechargePayTabLayoutActivity as a tile does, for the logged-in retailer; returns the shown tab. */
    protected static Fragment openTab(Intent intent) {
        loggedIn();
        FragmentActivity tabs = Robolectric.buildActivity(RechargePayTabLayoutActivity.class, intent).setup().get();
        settle();
        return tabs.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPager_recharge + ":" + intent.getIntExtra("code", 0));
    }

    protected static View openTab(int code) {
        return openTab(new Intent(RuntimeEnvironment.getApplication(), RechargePayTabLayoutActivity.class)
                .putExtra("code", code)).getView();
    }

    /** Runs the main looper until no progress dialog is up (the server has answered). */
    protected static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** The latest dialog's views. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for the search dialog (SpinnerDialog) and returns its list. */
    protected static ListView picker() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.spinner_list) != null;
        });
        return dialog().findViewById(R.id.spinner_list);
    }

    /** Types the search into the search dialog and clicks the row that shows the item. */
    protected static void pick(String search, String item) {
        ListView list = picker();
        type(dialog(), R.id.spinner_search, search);
        for (int row = 0; row < list.getCount(); row++) {
            if (item.equals(list.getItemAtPosition(row))) {
                list.performItemClick(null, row, row);
                return;
            }
        }
        fail(item + " is not offered for the search " + search);
    }

    /** Waits for MyUtils.dialogShow's result dialog: "title: message". */
    protected static String awaitResult() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog result = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return result.getTitle() + ": " + result.getMessage();
    }

    protected StubState.Transaction lastTransaction() {
        List<StubState.Transaction> transactions = server.transactions();
        return transactions.get(transactions.size() - 1);
    }

    protected static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
    }


    protected static String error(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getError());
    }
}
