package com.norvora.lastest_app.customsearchwithdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.lastest_app.customsearchwithdialog.core.BaseSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.SearchResultListener;
import com.norvora.lastest_app.customsearchwithdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog with a search box over a list of items, shown through BankModelAdapter (so the items
 * are BankModels). Typing keeps the items whose title contains the text (ignoring case) and
 * highlights the matching letters. A tap on a row hands the listener that row's item and the
 * item's index in the list given to the constructor; the listener dismisses the dialog.
 */
public class ListBankSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat {

    private final String title;
    private final String searchHint;
    private final List<T> items;
    private final SearchResultListener<T> searchResultListener;

    /**
     * @param filter not used (the callers pass null): the dialog always searches the titles
     */
    public ListBankSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                      List<T> items, SearchResultListener<T> searchResultListener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.items = items;
        this.searchResultListener = searchResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleView = findViewById(R.id.search_title);
        EditText searchBox = findViewById(R.id.search_box);
        RecyclerView results = findViewById(R.id.search_results);
        titleView.setText(title);
        searchBox.setHint(searchHint);

        final BankModelAdapter<T> adapter =
                new BankModelAdapter<>(getContext(), R.layout.item_search_bank, new ArrayList<>(items));
        adapter.setSearchDialog(this);
        // The adapter reports the row in the filtered list; the listener gets the item's index in
        // the full list.
        adapter.setSearchResultListener(new SearchResultListener<T>() {
            @Override
            public void onSelected(BaseSearchDialogCompat dialog, T item, int position) {
                searchResultListener.onSelected(dialog, item, items.indexOf(item));
            }
        });
        results.setLayoutManager(new LinearLayoutManager(getContext()));
        results.setAdapter(adapter);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                String lowerText = text.toLowerCase(Locale.ROOT);
                List<T> matches = new ArrayList<>();
                for (T item : items) {
                    if (item.getTitle().toLowerCase(Locale.ROOT).contains(lowerText)) {
                        matches.add(item);
                    }
                }
                adapter.setSearchTag(text.isEmpty() ? null : text);
                adapter.setItems(matches);
            }
        });
    }
}
