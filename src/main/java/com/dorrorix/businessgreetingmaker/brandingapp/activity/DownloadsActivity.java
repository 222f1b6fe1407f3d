/*
 * Shows the user's downloads under three tabs, Posts, Business and Custom, each backed by its own
 * fragment in one container. setContent marks Posts as selected and shows its fragment, then wires
 * each tab to restyle all three and swap the fragment. currentFragment remembers what is shown, so
 * tapping the active tab does not rebuild it. Back, from the arrow or the system, simply finishes
 * the activity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.BusinessDownloadFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.CustomDownloadFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.PostDownloadFragment;

public class DownloadsActivity extends BaseActivity {

    /**
     * Text views acting as tabs; after setContent and each click, exactly one has the green
     * rounded background and white text.
     */
    private AppCompatTextView tvPosts, tvBusiness, tvCustom;
    /**
     * Fragment last passed to setFragment; the tab handlers compare its class to decide whether a
     * replace is needed.
     */
    private Fragment currentFragment;

    /**
     * Every tab handler restyles all three tabs first, so the look stays consistent even when the
     * tapped tab was already active.
     */
    private void setContent() {
        tvPosts.setBackgroundResource(R.drawable.shape_rounded_solid);
        tvPosts.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
        tvPosts.setTextColor(getResources().getColor(R.color.colorWhite));
        // Setting the background resource to 0 and the tint to null returns an unselected tab to
        // plain dark gray text.
        tvBusiness.setBackgroundResource(0);
        tvBusiness.setBackgroundTintList(null);
        tvBusiness.setTextColor(getResources().getColor(R.color.dark_gray));
        tvCustom.setBackgroundResource(0);
        tvCustom.setBackgroundTintList(null);
        tvCustom.setTextColor(getResources().getColor(R.color.dark_gray));
        // The initial selection is always Posts, whichever tab was used before.
        currentFragment = new PostDownloadFragment();
        setFragment(currentFragment);
        tvPosts.setOnClickListener(v -> {
            tvPosts.setBackgroundResource(R.drawable.shape_rounded_solid);
            tvPosts.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
            tvPosts.setTextColor(getResources().getColor(R.color.colorWhite));
            tvBusiness.setBackgroundResource(0);
            tvBusiness.setBackgroundTintList(null);
            tvBusiness.setTextColor(getResources().getColor(R.color.dark_gray));
            tvCustom.setBackgroundResource(0);
            tvCustom.setBackgroundTintList(null);
            tvCustom.setTextColor(getResources().getColor(R.color.dark_gray));
            // Tapping the active tab returns after restyling, so the shown fragment keeps its
            // state instead of being replaced by a new instance.
            if (currentFragment instanceof PostDownloadFragment) {
                return;
            }
            currentFragment = new PostDownloadFragment();
            setFragment(currentFragment);
        });
        tvBusiness.setOnClickListener(v -> {
            tvPosts.setBackgroundResource(0);
            tvPosts.setBackgroundTintList(null);
            tvPosts.setTextColor(getResources().getColor(R.color.dark_gray));
            tvBusiness.setBackgroundResource(R.drawable.shape_rounded_solid);
            tvBusiness.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
            tvBusiness.setTextColor(getResources().getColor(R.color.colorWhite));
            tvCustom.setBackgroundResource(0);
            tvCustom.setBackgroundTintList(null);
            tvCustom.setTextColor(getResources().getColor(R.color.dark_gray));
            if (currentFragment instanceof BusinessDownloadFragment) {
              return;
            }
            currentFragment = new BusinessDownloadFragment();
            setFragment(currentFragment);
        });
        tvCustom.setOnClickListener(v -> {
            tvPosts.setBackgroundResource(0);
            tvPosts.setBackgroundTintList(null);
            tvPosts.setTextColor(getResources().getColor(R.color.dark_gray));
            tvBusiness.setBackgroundResource(0);
            tvBusiness.setBackgroundTintList(null);
            tvBusiness.setTextColor(getResources().getColor(R.color.dark_gray));
            tvCustom.setBackgroundResource(R.drawable.shape_rounded_solid);
            tvCustom.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
            tvCustom.setTextColor(getResources().getColor(R.color.colorWhite));
            if (currentFragment instanceof CustomDownloadFragment) {
               return;
            }
            currentFragment = new CustomDownloadFragment();
            setFragment(currentFragment);
        });
    }

    /**
     * Replaces whatever is in frameLayout; commit schedules the transaction rather than running it
     * at once. The parameter shadows the field of the same name.
     */
    private void setFragment(Fragment currentFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, currentFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // The banner is requested right after the layout is set, before any tab content is shown.
        AdManager.showBannerAd(this, findViewById(R.id.ad_frame_layout));
        // The arrow forwards to the dispatcher, which reaches the callback registered below.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.my_download_text));

        tvPosts = findViewById(R.id.tvPosts);
        tvBusiness = findViewById(R.id.tvBusiness);
        tvCustom = findViewById(R.id.tvCustom);
        // The tab views must be found before setContent, which styles them and attaches their
        // listeners.
        setContent();

        // Back only finishes this screen; no other state is changed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
