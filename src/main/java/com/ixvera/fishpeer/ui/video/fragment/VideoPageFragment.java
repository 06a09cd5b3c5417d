/*
 * Shows one goods video page from the ItemVideoBean passed in the arguments: it fills the cover
 * image, title and price, and plays the goods video in a loop while the fragment is resumed.
 * initView must run before initData, onResume and onPause, because it sets mBean and vvVideo,
 * which they all use. Tapping the goods row opens the goods detail screen with the goods id.
 */
package com.ixvera.fishpeer.ui.video.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.ui.home.activity.GoodsDetailActivity;
import com.ixvera.fishpeer.ui.video.bean.ItemVideoBean;
import com.ixvera.fishpeer.utils.ArithUtils;

/**
 * 视频页：播放商品视频，点击商品进入详情
 */
public class VideoPageFragment extends LazyBaseFragments {
    private VideoView vvVideo;
    private ItemVideoBean mBean;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_video_page, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The fragment must be created with arguments holding a Serializable ItemVideoBean under
        // "bean", because every later step reads mBean.
        mBean = (ItemVideoBean) getArguments().getSerializable("bean");
        vvVideo = mRootView.findViewById(R.id.vv_video);
        // The cover is built through createPhotoUrl, the same helper the video URL uses. The price
        // below goes through saveSecond, so "12.5" shows as "¥12.50" and an empty price shows as
        // "¥0.00".
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getPicture()), (ImageView) mRootView.findViewById(R.id.iv_img), mContext, R.mipmap.ic_default_wide);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText("" + mBean.getGoodsName());
        ((TextView) mRootView.findViewById(R.id.tv_price)).setText("¥" + ArithUtils.saveSecond(mBean.getPrice()));
        mRootView.findViewById(R.id.ll_goods).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Only the goods id is handed to the detail screen, under the key "id".
            bundle.putString("id", mBean.getGoodsId());
            MyApplication.openActivity(mContext, GoodsDetailActivity.class, bundle);
        });
    }

    @Override
    public void initData() {
        // The video path is turned into a full URL with the same helper as the cover image before
        // it is parsed into a Uri.
        vvVideo.setVideoURI(Uri.parse(NetUrlUtils.createPhotoUrl(mBean.getVideoShopping())));
        // Looping is switched on once the player is prepared, so the video starts again at its end
        // instead of stopping on the last frame.
        vvVideo.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts or resumes playback each time the page comes back to the front. The matching
        // pause in onPause keeps the position for the next resume.
        vvVideo.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        vvVideo.pause();
    }
}
