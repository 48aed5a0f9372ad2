package com.norvora.customspinnerclickcncash;

/**
 * Told of a pick in a SpinnerDialog: the item and its index in the list given to the dialog
 * (whatever the search showed).
 */
public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
