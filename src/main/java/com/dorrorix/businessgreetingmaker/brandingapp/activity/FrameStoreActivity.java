/*
 * Shows frame lists in three tabs, each page a FrameFragment hosted in a ViewPager2. onCreate
 * loads the layout and shows a banner ad, then initView fills tabTitles, sets ViewPagerAdapter and
 * links the tabs through TabLayoutMediator. The adapter takes its page count from tabTitles, and
 * tab i takes entry i as its title, so the two stay in step. Back clears the shared selected frame
 * category; after a deep-link entry, it also restores the shared category lists and returns to
 * HomeActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.FrameFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Objects;

public class FrameStoreActivity extends BaseActivity {

    /**
     * Tab titles in page order; their size is the adapter's page count.
     */
    ArrayList<String> tabTitles = new ArrayList<>(0);
    TabLayout tabLayout;
    ViewPager2 viewPager;

    private ViewPagerAdapter createCardAdapter() {
        return new ViewPagerAdapter(FrameStoreActivity.this);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        findViewById(R.id.llBack).setOnClickListener(v -> this.getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.tvTitlePrimaryMain)).setText(R.string.frame_list);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Three titles give three pages. initView runs once per onCreate on a fresh list, so the
        // list holds exactly these entries.
        tabTitles.add(getString(R.string.card));
        tabTitles.add(getString(R.string.flyer));
        tabTitles.add(getString(R.string.poster));

        viewPager.setAdapter(createCardAdapter());
        // Makes the adapter re-read getItemCount now that the titles are in place.
        Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();

        // Each tab's title is taken from tabTitles at the same position.
        new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> tab.setText(tabTitles.get(position))).attach();

        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // selectedFrameCategory is cleared on every back press, whichever branch runs.
                DorroRixApplication.selectedFrameCategory = null;
                // When openedFromDeepLink is set, back leads to HomeActivity rather than just closing this
                // screen.
                if (DorroRixApplication.openedFromDeepLink) {
                    // Restore the category lists before returning to the home screen
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    // Clearing the flag sends later back presses down the plain finish path.
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;

                    // HomeActivity is started before finish, so the user lands on the home screen
                    // rather than whatever was below this one.
                    startActivity(new Intent(FrameStoreActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_store);

        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.ll_adView));

        initView();
    }

    /**
     * Inner, non-static class so getItemCount can read the enclosing activity's tabTitles.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Maps each page to the argument for FrameFragment.newInstance: position 0 gets 1,
            // position 1 gets 0 and position 2 gets 2. Any other position falls back to 1.
            switch (position) {
                case 0:
                    return FrameFragment.newInstance(1);
                case 1:
                    return FrameFragment.newInstance(0);
                case 2:
                    return FrameFragment.newInstance(2);
                default:
                    return FrameFragment.newInstance(1);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 3 once initView has filled tabTitles, and 0 if the list is null.
            return tabTitles != null ? tabTitles.size() : 0;
        }
    }
}
