package com.norvora.lastest_app.customsearchwithdialog.core;

/**
 * Told of the item picked in a search dialog. The dialog stays open until the listener dismisses it.
 */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
