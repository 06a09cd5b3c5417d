/*
 * Main screen: four tab labels over a ViewPager of four fragments, where label i selects page i.
 * selectTab moves the pager without animation and recolours the labels so only the chosen one uses
 * the theme colour. An RxBus subscription switches to the cart page when the string
 * "purchaseAgain" is posted, and it is disposed in onDestroy.
 */
package com.ixvera.fishpeer;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.fishpeer.adapter.MainViewPagerAdapter;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.ui.car.fragment.CarFragment;
import com.ixvera.fishpeer.ui.mine.fragment.MineFragment;
import com.ixvera.fishpeer.ui.shop.fragment.ShopFragment;
import com.ixvera.fishpeer.ui.video.fragment.VideoFragment;

import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 主页：商城、视频、购物车、我的四个标签
 */
public class MainActivity extends BaseActivity {
    /**
     * Index of the cart page in both mTabs and the fragment list, so it must stay in step with
     * their order.
     */
    private static final int TAB_CAR = 2;
    private ViewPager vpMain;
    private TextView[] mTabs;
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        vpMain = findViewById(R.id.vp_main);
        mTabs = new TextView[]{findViewById(R.id.tv_shop), findViewById(R.id.tv_video), findViewById(R.id.tv_car), findViewById(R.id.tv_mine)};
        List<LazyBaseFragments> fragments = Arrays.asList(new ShopFragment(), new VideoFragment(), new CarFragment(), new MineFragment());
        // A limit of size - 1 (3 here) keeps every page's fragment view alive, so switching tabs
        // does not rebuild them.
        vpMain.setOffscreenPageLimit(fragments.size() - 1);
        vpMain.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            mTabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        // 再次购买：商品已加入购物车，切到购物车标签，标签恢复时重新加载
        mDisposable = RxBus.getInstance().toObservable(String.class).subscribe(event -> {
            // ofType lets only String events reach here, and an event runs on the thread that
            // posted it, since no scheduler is set.
            if ("purchaseAgain".equals(event)) {
                selectTab(TAB_CAR);
            }
        });
    }

    private void selectTab(int index) {
        // Passing false switches page without the scroll animation.
        vpMain.setCurrentItem(index, false);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.theme : R.color.color_666666));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from calling selectTab on a destroyed activity and drops the
        // lambda's reference to it.
        mDisposable.dispose();
    }
}
