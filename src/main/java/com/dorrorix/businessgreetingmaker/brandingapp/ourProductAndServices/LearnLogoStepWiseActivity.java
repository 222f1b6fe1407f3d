/*
 * Shows a fixed logo tutorial layout with a banner ad and a toolbar title. Its only logic is back
 * handling: the toolbar arrow and the system back key both reach the callback that finishes the
 * screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;

import app.ads.AdManager;
import androidx.activity.OnBackPressedCallback;

public class LearnLogoStepWiseActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_logo_layout);
        // The banner ad is placed into the layout's container as soon as the layout is set.
        AdManager.showBannerAd(this, findViewById(R.id.banner_ad_container));
        findViewById(R.id.img_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView headerText=findViewById(R.id.toolbar_title);
        headerText.setText(getString(R.string.learn_logo));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
