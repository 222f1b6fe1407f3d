/*
 * Shows the payment-failed screen. Its button and the back key both run the same back callback. If
 * DorroRixApplication.isInitialized is set, that callback opens DorroRixPremiumActivity.
 * Otherwise, if isShared is set, it clears the flag and opens ReferAndEarnActivity. The screen
 * finishes in every case.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;

public class PaymentFailedActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        // The button goes through the dispatcher, so it follows exactly the same path as the back
        // key.
        findViewById(R.id.llBtnDorroRixPremium).setOnClickListener(v -> this.getOnBackPressedDispatcher().onBackPressed());
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.isInitialized) {
                    startActivity(new Intent(getApplicationContext(), DorroRixPremiumActivity.class));
                } else {
                    // isShared is cleared before ReferAndEarnActivity starts, so a later failure
                    // screen does not reopen it unless the flag is set again.
                    if (DorroRixApplication.isShared) {
                        DorroRixApplication.isShared = false;
                        startActivity(new Intent(getApplicationContext(), ReferAndEarnActivity.class));
                    }
                }
                finish();
            }
        });
    }
}
