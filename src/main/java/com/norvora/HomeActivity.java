/*
 * Opens activity_main inside the Drawer's toolbar, side drawer and bottom navigation shell.
 */
package com.norvora;

import android.os.Bundle;

public class HomeActivity extends Drawer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }
}
