package com.norvora.otherutils;

import android.view.View;

import com.norvora.R;

/**
 * Switches a report screen between its three states. The screen's layout holds the views
 * R.id.page_content (the list), R.id.page_error (no connection / error) and R.id.page_empty
 * (no data).
 */
public class Page {

    public static final int CONTENT = 1;
    public static final int ERROR = 2;
    public static final int EMPTY = 3;

    /**
     * Shows the view of state (CONTENT, ERROR or EMPTY) found in parent and hides the other
     * two. A view missing from parent is skipped.
     */
    public static void setPageContent(View parent, int state) {
        show(parent.findViewById(R.id.page_content), state == CONTENT);
        show(parent.findViewById(R.id.page_error), state == ERROR);
        show(parent.findViewById(R.id.page_empty), state == EMPTY);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
