/*
 * Shows one page of a goods header. It loads the picture named by the "photo" argument. When a
 * "videoUrl" argument is present, it shows a play icon and makes the whole page open that video in
 * an outside player. bindLayout inflates the page, initView looks up both image views, and
 * initData reads the arguments, so initData depends on ivImg and ivPlay already being set.
 */
package com.ixvera.fishpeer.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;

/**
 * 商品头图的一页：图片，或带播放按钮的视频首图（点击播放视频）
 */
public class BannerFragment extends LazyBaseFragments {
    private ImageView ivImg;
    private ImageView ivPlay;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container.
        mRootView = inflater.inflate(R.layout.frag_banner, null);
        return mRootView;
    }

    @Override
    public void initView() {
        ivImg = mRootView.findViewById(R.id.iv_img);
        ivPlay = mRootView.findViewById(R.id.iv_play);
    }

    @Override
    public void initData() {
        String photo = getArguments().getString("photo");
        final String videoUrl = getArguments().getString("videoUrl");
        ImageUtils.getPic(NetUrlUtils.createPhotoUrl(photo), ivImg, mContext, R.mipmap.ic_default_wide);
        // A null or empty URL hides the icon and sets no click listener, so picture-only pages
        // ignore taps.
        if (StringUtils.isEmpty(videoUrl)) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放视频
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(NetUrlUtils.createPhotoUrl(videoUrl)), "video/*");
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent.
                    startActivity(intent);
                }
            });
        }
    }
}
