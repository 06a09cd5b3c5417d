/*
 * Shows the user's orders as swipeable pages, one per child of the tab bar. Each page is an
 * OrderListFragment given its tab's position as "index". Taps on a tab switch the pager, and page
 * changes recolor the tabs. The "index" extra chooses the opening page.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.MainViewPagerAdapter;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.ui.mine.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部、待付款、待发货、待收货、待评价、已完成，第 i 个标签列出 index 为 i 的订单
 */
public class OrderListActivity extends BaseActivity {
    private ViewPager vpOrder;
    private LinearLayout llytTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        initTitle("我的订单");
        vpOrder = findViewById(R.id.vp_order);
        llytTab = findViewById(R.id.llyt_tab);
        List<OrderListFragment> fragments = new ArrayList<>();
        // The tab bar's child count fixes the page count, so adding a tab in the layout adds a
        // page. Tab i gets index i.
        for (int i = 0; i < llytTab.getChildCount(); i++) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // The lambda needs an effectively final copy of i.
            final int index = i;
            llytTab.getChildAt(i).setOnClickListener(v -> vpOrder.setCurrentItem(index));
        }
        // A limit of size - 1 keeps every page alive; with six tabs that is 5, so no fragment is
        // rebuilt on swipe.
        vpOrder.setOffscreenPageLimit(fragments.size() - 1);
        vpOrder.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // A missing extra opens the first tab.
        int index = getIntent().getIntExtra("index", 0);
        // The page switch is not animated.
        vpOrder.setCurrentItem(index, false);
        // selectTab is called directly because onPageSelected does not fire when the page is
        // already current, as with index 0.
        selectTab(index);
    }

    private void selectTab(int index) {
        // Every tab child is cast to TextView, so a non-text child in the tab bar throws
        // ClassCastException.
        for (int i = 0; i < llytTab.getChildCount(); i++) {
            ((TextView) llytTab.getChildAt(i)).setTextColor(ContextCompat.getColor(this, i == index ? R.color.theme : R.color.color_666666));
        }
    }
}
