package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

/**
 * Shown to premium users instead of the buy screen: the current plan as the app stored it from
 * the server's user data (premium till the package's expiry date).
 */
public class ActivePremiumActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_premium);
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        String till = SaveData.getPackageExpireDate(this);
        ((AppCompatTextView) findViewById(R.id.tvPremiumTill)).setText(till == null || till.isEmpty()
                ? getString(R.string.premium_active) : getString(R.string.premium_till, till));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
