/*
 * Shows the activity_payment_success layout; back simply finishes the activity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

public class PaymentSuccessActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        // This enabled callback takes over back handling from the dispatcher's default and only
        // finishes.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
