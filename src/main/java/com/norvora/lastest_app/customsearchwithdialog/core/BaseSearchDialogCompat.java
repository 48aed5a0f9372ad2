package com.norvora.lastest_app.customsearchwithdialog.core;

import android.app.Dialog;
import android.content.Context;

/**
 * The type of the search dialogs, as handed to a SearchResultListener.
 */
public abstract class BaseSearchDialogCompat extends Dialog {

    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
