package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers shared by the DMT, Express DMT and cash deposit tests: dialogs, rows, timed waits. */
abstract class BankTransferTestBase extends AppTest {

    /** Waits for a dialog (not a progress dialog) other than the one given to show; returns it. */
    static Dialog awaitDialog(Dialog before) {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest != null && !(latest instanceof ProgressDialog) && latest.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** In the bank search dialog the tap opened, types the query and taps the first row kept. */
    static void searchAndPickBank(Dialog before, String query) {
        Dialog search = awaitDialog(before);
        ((TextView) search.findViewById(R.id.search_box)).setText(query);
        row(search.findViewById(R.id.search_results), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Yes in the confirmation on show, then waits for the wait dialog the answer opens. */
    static Dialog confirm() {
        Dialog confirmation = ShadowDialog.getLatestDialog();
        confirmation.findViewById(R.id.btn_yes).performClick();
        return awaitDialog(confirmation);
    }

    /** Lets the screen's timed wait pass. */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a sound end; then no task the screen posted may stay queued on the main looper. */
    static void assertNothingQueued() {
        idleFor(1);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
