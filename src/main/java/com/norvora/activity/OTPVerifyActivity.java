/*
 * Inflates a single layout in onCreate and attaches no listeners, requests or other behaviour to
 * it.
 */
package com.norvora.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;

public class OTPVerifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verify);
    }
}
