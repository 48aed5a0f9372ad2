package com.norvora.lastest_app.customsearchwithdialog.core;

/**
 * An item a search dialog can list: its title is shown and searched.
 */
public interface Searchable {
    String getTitle();
}
