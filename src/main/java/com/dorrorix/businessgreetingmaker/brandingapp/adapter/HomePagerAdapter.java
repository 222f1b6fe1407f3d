package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;
import java.util.Map;

public class HomePagerAdapter extends FragmentStateAdapter {

    private final Map<Integer, Fragment> fragmentMap = new HashMap<>();

    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Tabs 0-4 are HomeFragment, CustomFragment, BusinessFragment, BrandingFragment and
     * SettingFragment. None of them is in the build yet (each waits for the screens of its own
     * job), so each tab holds an empty Fragment until its fragment compiles and its line here is
     * put back.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new Fragment(); // new HomeFragment()
                break;
            case 1:
                fragment = new Fragment(); // new CustomFragment()
                break;
            case 2:
                fragment = new Fragment(); // new BusinessFragment()
                break;
            case 3:
                fragment = new Fragment(); // new BrandingFragment()
                break;
            case 4:
                fragment = new Fragment(); // new SettingFragment()
                break;
            default:
                fragment = new Fragment();
                break;
        }
        fragmentMap.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public int getItemCount() {
        return 5;
    }
}
