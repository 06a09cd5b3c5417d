/*
 * Hands a fixed list of already-created fragments to a ViewPager by position.
 */
package com.ixvera.fishpeer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 碎片分页适配器，只有当前页处于resumed状态
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;

    public MainViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stay STARTED and only the
        // selected page reaches RESUMED, so a fragment's onResume marks it becoming the visible
        // tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no stored fragment for the position, so
        // each list instance is reused rather than recreated.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
