/*
 * Each showSpinerDialog call builds a new Dialog from dialog_spinner, applies whichever colour
 * fields were set, and attaches a FilteredItems adapter that maps visible rows to indexes in
 * items. The search box passes every text change to that adapter's filter, and a row click goes
 * through the same mapping before the listener is called and the dialog is dismissed. The setters
 * only record values.
 */
package com.norvora.customspinnerclickcncash;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvora.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A picker dialog over a list of strings, with a search box that keeps the items containing the
 * typed text (ignoring case). A click tells the listener the item and its index in the list given
 * to the constructor, not its row in the filtered list, and closes the dialog. The listener is
 * read at click time, so it may be bound after showSpinerDialog. Colours and behaviour set before
 * showSpinerDialog apply to that showing.
 */
public class SpinnerDialog {

    private final Activity activity;
    private final ArrayList<String> items;
    private final String title;
    private OnSpinerItemClick onSpinerItemClick;
    /**
     * Each colour stays null until its setter runs; null leaves the layout's own colour in place.
     */
    private Integer titleColor;
    private Integer searchIconColor;
    private Integer searchTextColor;
    private Integer itemColor;
    private Integer itemDividerColor;
    private Integer closeColor;
    private boolean cancellable = true;
    private boolean showKeyboard = true;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String title) {
        this.activity = activity;
        // Kept by reference, not copied: filtering and binding read it each time, so changes to it
        // show at the next filter.
        this.items = items;
        this.title = title;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setSearchIconColor(int color) {
        searchIconColor = color;
    }

    public void setSearchTextColor(int color) {
        searchTextColor = color;
    }

    public void setItemColor(int color) {
        itemColor = color;
    }

    public void setItemDividerColor(int color) {
        itemDividerColor = color;
    }

    public void setCloseColor(int color) {
        closeColor = color;
    }

    /** Whether back and a touch outside close the dialog (they do by default). */
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /** Whether the keyboard opens with the dialog (it does by default). */
    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void showSpinerDialog() {
        // A new dialog each call, so two calls give two dialogs, and settings changed after a call
        // show only in the next one.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_spinner);
        dialog.setCancelable(cancellable);

        TextView titleView = dialog.findViewById(R.id.spinner_title);
        TextView closeView = dialog.findViewById(R.id.spinner_close);
        ImageView searchIcon = dialog.findViewById(R.id.spinner_search_icon);
        EditText searchBox = dialog.findViewById(R.id.spinner_search);
        ListView listView = dialog.findViewById(R.id.spinner_list);

        titleView.setText(title);
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (closeColor != null) {
            closeView.setTextColor(closeColor);
        }
        if (searchIconColor != null) {
            searchIcon.setColorFilter(searchIconColor, PorterDuff.Mode.SRC_IN);
        }
        if (searchTextColor != null) {
            searchBox.setTextColor(searchTextColor);
        }
        if (itemDividerColor != null) {
            listView.setDivider(new ColorDrawable(itemDividerColor));
            // A ColorDrawable has no intrinsic height, so the divider height is set explicitly, to
            // one pixel.
            listView.setDividerHeight(1);
        }

        final FilteredItems adapter = new FilteredItems();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, row, id) -> {
            // Maps the clicked row back to the full list. For items Apple, Banana, Cherry and the
            // search "an", shown holds only 1, so a tap on row 0 gives position 1 and the item
            // Banana.
            int position = adapter.getItemIndex(row);
            if (onSpinerItemClick != null) {
                onSpinerItemClick.onClick(items.get(position), position);
            }
            // The dialog closes on every pick, with or without a listener.
            dialog.dismiss();
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change filters the full list afresh, so deleting text brings items back.
                adapter.filter(s.toString());
            }
        });
        closeView.setOnClickListener(v -> dialog.dismiss());

        // Asks for the keyboard to be shown when the dialog's window gains focus, or kept hidden
        // when showKeyboard is false.
        dialog.getWindow().setSoftInputMode(showKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The rows on show: indexes into items of those that contain the search text. */
    private class FilteredItems extends BaseAdapter {

        /**
         * Indexes into items in ascending order, since filter walks items from the start; a row's
         * number is its place in this list.
         */
        private final List<Integer> shown = new ArrayList<>();

        FilteredItems() {
            // Every string contains the empty string, so all items show when the dialog opens.
            filter("");
        }

        void filter(String query) {
            // Trimmed and lower-cased in Locale.ROOT, as each item is, so case and the device
            // language do not change matches; for example " BAN" matches Banana.
            String text = query.trim().toLowerCase(Locale.ROOT);
            shown.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).toLowerCase(Locale.ROOT).contains(text)) {
                    shown.add(i);
                }
            }
            notifyDataSetChanged();
        }

        int getItemIndex(int row) {
            return shown.get(row);
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public String getItem(int row) {
            return items.get(shown.get(row));
        }

        @Override
        public long getItemId(int row) {
            // The id is the item's index in items, so an item keeps the same id whatever the
            // search.
            return shown.get(row);
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            // Reuses a recycled row; the cast needs item_spinner's root view to be a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.item_spinner, parent, false));
            view.setText(getItem(row));
            // Without a set colour the row keeps the layout's text colour.
            if (itemColor != null) {
                view.setTextColor(itemColor);
            }
            return view;
        }
    }
}
