/*
 * Shows goods videos in a vertical pager. The list arrives as a JSON string in the "bean" intent
 * extra and is parsed into ItemVideoBean items, which go to a VerticalViewPagerAdapter. The pager
 * then opens at the "index" extra. If parsing gives null or no items, the screen shows an error
 * toast and closes.
 */
package com.ixvera.fishpeer.ui.video.activity;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.ui.video.adapter.VerticalViewPagerAdapter;
import com.ixvera.fishpeer.ui.video.bean.ItemVideoBean;
import com.ixvera.fishpeer.widget.VerticalViewPager;

import java.util.List;

public class VideoGoodsActivity extends BaseActivity {

    @BindView(R.id.vp_video)
    VerticalViewPager vpVideo;
    /**
     * Created only when the parsed list has items, so it stays null on the error path.
     */
    private VerticalViewPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_goods;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }


    @Override
    protected void initData() {
        getDataList();
        String data = getIntent().getStringExtra("bean");
        // Falls back to 0, the first page, when the caller sends no index.
        int index = getIntent().getIntExtra("index", 0);
        // vpVideo must already be bound before this runs, because both branches rely on the bound
        // view or end the activity.
        List<ItemVideoBean> urlList = JSONUtils.jsonString2Beans(data, ItemVideoBean.class);
        if (urlList != null && urlList.size() > 0) {
            mPagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
            mPagerAdapter.setUrlList(urlList);
            vpVideo.setAdapter(mPagerAdapter);
            // Runs after setAdapter, since the pager can only select a page once it has an adapter
            // to count pages against.
            vpVideo.setCurrentItem(index);

        } else {
            ToastUtils.show(mContext, getString(R.string.toast_service_error));
            // Closes the screen so the user is not left with an empty pager.
            finish();
        }
    }

    private void getDataList() {
    }

}
