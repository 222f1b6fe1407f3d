/*
 * Lets the user page through demo logos handed in by the caller, with a horizontal thumbnail strip
 * kept in step. The starting index and the logo list, as JSON, come from the launching intent;
 * setContent parses them with Gson and setDataAdapter builds a ViewPager and a thumbnail
 * RecyclerView over the same list. Scrolling the pager updates the "n/total" counter, scrolls the
 * strip and records the current index in selectedIndex before refreshing the thumbnail adapter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LogoDesignDemoModel;
import com.google.gson.reflect.TypeToken;

import app.ads.AdManager;
import com.google.gson.Gson;
import androidx.activity.OnBackPressedCallback;

import java.lang.reflect.Type;
import java.util.List;

public class LogoDesignDemoImageActivity extends BaseActivity {
    ViewPager viewPager;
    AppCompatTextView pageCountText;
    private List<LogoDesignDemoModel> logoList;
    private LogoThumbnailAdapter thumbnailAdapter;
    private RecyclerView thumbnailList;
    /**
     * position is the page to open, taken from the intent; selectedIndex starts at -1 and is set
     * to the current page each time the strip is synced.
     */
    int position, selectedIndex = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_design_demo_image_layout);
        AdManager.showBannerAd(this, findViewById(R.id.banner_ad_container));
        findViewById(R.id.img_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView headerText=findViewById(R.id.toolbar_title);
        headerText.setText(getString(R.string.demo_logos));

        viewPager = findViewById(R.id.viewPager_);
        pageCountText = findViewById(R.id.page_count);
        thumbnailList = findViewById(R.id.demo_logo_list);

        setContent();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void setContent() {
        // If the extra is missing, the first logo opens.
        position = getIntent().getIntExtra("position", 0);
        String etJson = getIntent().getStringExtra("logoList");
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogoDesignDemoModel>>() {
        }.getType();
        // The extra holds a JSON array; the TypeToken keeps the element type so Gson builds
        // LogoDesignDemoModel objects.
        logoList = gson.fromJson(etJson, type);

        setDataAdapter();
    }

    private void setDataAdapter() {
        viewPager = findViewById(R.id.viewPager_);
        LogoPagerAdapter logoPagerAdapter = new LogoPagerAdapter(this, logoList);
        viewPager.setAdapter(logoPagerAdapter);
        viewPager.setCurrentItem(position);
        // The counter is one-based, and position + 1 is added before the string join: opening at
        // position 2 of 5 logos shows "3/5".
        pageCountText.setText(position + 1 + "/" + logoList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageCountText.setText(position + 1 + "/" + logoList.size());
                thumbnailList.smoothScrollToPosition(position);
                selectedIndex= position;
                thumbnailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Both adapters wrap the same logoList, so thumbnail i matches pager page i.
        thumbnailAdapter = new LogoThumbnailAdapter(this, logoList);
        thumbnailList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailAdapter);

        // Wait for the thumbnail list to lay out before scrolling to the opened logo
        new Handler(Looper.getMainLooper()).postDelayed(this::scrollToSelected, 500);
    }

    /**
     * Uses the starting position rather than the pager's current page, so it marks the logo the
     * screen was opened on.
     */
    private void scrollToSelected() {
        thumbnailList.smoothScrollToPosition(position);
        selectedIndex= position;
        thumbnailAdapter.notifyDataSetChanged();
    }
}
