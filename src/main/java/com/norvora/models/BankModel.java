package com.norvora.models;

import com.norvora.lastest_app.customsearchwithdialog.core.Searchable;

/**
 * A bank as listed in the bank search dialog: its name (the searched title), image path and IFSC.
 */
public class BankModel implements Searchable {

    private final String name;
    private final String image;
    private final String ifsc;

    public BankModel(String name, String image, String ifsc) {
        this.name = name;
        this.image = image;
        this.ifsc = ifsc;
    }

    public String getName() {
        return name;
    }

    /** The image path, relative to the image host; BankModelAdapter shows it. */
    public String getImageUrl() {
        return image;
    }

    public String getIfsc() {
        return ifsc;
    }

    @Override
    public String getTitle() {
        return name;
    }
}
