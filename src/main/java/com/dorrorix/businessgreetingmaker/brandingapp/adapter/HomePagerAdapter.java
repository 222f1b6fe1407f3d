/*
 * Supplies the five pages of a ViewPager2: positions 0–4 map to fixed fragment classes, and any
 * other position gets a bare Fragment. getItemCount fixes the count at 5, so normal paging never
 * reaches the default branch. The FragmentManager is kept so getFragment can find a page that has
 * already been added, using the tag ViewPager2 gives it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.fragment.BrandingFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.BusinessFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.CustomFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.HomeFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.SettingFragment;

public class HomePagerAdapter extends FragmentStateAdapter {

    /**
     * This is the same manager passed to super, so lookups search where the pages are actually
     * added.
     */
    private final FragmentManager fragmentManager;

    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Each call returns a new instance; to reach the live page, use getFragment instead.
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new CustomFragment();
                break;
            case 2:
                fragment = new BusinessFragment();
                break;
            case 3:
                fragment = new BrandingFragment();
                break;
            case 4:
                fragment = new SettingFragment();
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    /** Pages restored after a configuration change are not made here; ViewPager2 tags each page "f" + its id. */
    public Fragment getFragment(int position) {
        // getItemId is not overridden here, so position 2 looks up tag "f2". The result is null if
        // that page has not been added yet.
        return fragmentManager.findFragmentByTag("f" + getItemId(position));
    }

    @Override
    public int getItemCount() {
        // This count must stay in step with the cases in createFragment.
        return 5;
    }
}
