/*
 * Shows a fixed palette of solid background colors in a three-column grid, with a banner ad above
 * it. The color strings are handed to BackgroundColorDataAdapter, which draws the cells. Back,
 * whether from the toolbar button or from the system, just finishes the activity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.BackgroundColorDataAdapter;

public class BGSolidColorActivity extends BaseActivity {

    /**
     * Hex color strings in #rrggbb form, 22 entries; in 3 columns they fill 7 full rows plus one
     * cell of an eighth row.
     */
    private final String[] colors = {
            "#0d0d0d",
            "#242424",
            "#442222",
            "#222c44",
            "#ffffff",
            "#5b3743",
            "#11423c",
            "#9be9ff",
            "#fff49b",
            "#e29bff",
            "#ff9bbe",
            "#fffbe5",
            "#34373c",
            "#d4ffb0",
            "#ffcfac",
            "#554941",
            "#ff9b9b",
            "#db9bff",
            "#f5e1ff",
            "#defff3",
            "#edffde",
            "#fff7de"};
    private RecyclerView rvBackgroundColorData;

    /**
     * Must run after rvBackgroundColorData is looked up in onCreate, since it configures that
     * view.
     */
    private void setContent() {
        rvBackgroundColorData.setLayoutManager(new GridLayoutManager(this, 3));
        BackgroundColorDataAdapter backgroundColorDataAdapter = new BackgroundColorDataAdapter(this, colors);
        rvBackgroundColorData.setAdapter(backgroundColorDataAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_solid_color);
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.bannerAdContainer));

        // Routes the toolbar button through the dispatcher so it takes the same path as the system
        // back gesture and ends in the callback below.
        findViewById(R.id.btnBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(getString(R.string.background));

        rvBackgroundColorData = findViewById(R.id.rvBackgroundColorData);

        setContent();
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }


}
