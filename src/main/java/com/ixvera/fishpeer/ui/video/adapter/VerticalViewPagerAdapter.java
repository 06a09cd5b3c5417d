/*
 * Supplies one VideoPageFragment per ItemVideoBean and hands each fragment its bean as the
 * serializable argument "bean". The adapter is a FragmentStatePagerAdapter built with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the resumed state
 * while neighbouring pages stay started.
 */
package com.ixvera.fishpeer.ui.video.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvera.fishpeer.ui.video.bean.ItemVideoBean;
import com.ixvera.fishpeer.ui.video.fragment.VideoPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个视频商品一页
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<ItemVideoBean> mUrlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setUrlList(List<ItemVideoBean> urlList) {
        // Keeps the caller's list object itself, not a copy, so later changes to that list change
        // what getCount and getItem see.
        mUrlList = urlList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        VideoPageFragment fragment = new VideoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", mUrlList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }
}
