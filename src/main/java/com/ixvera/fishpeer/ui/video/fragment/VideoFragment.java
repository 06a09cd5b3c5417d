/*
 * Shows video goods in a two-column grid and opens VideoGoodsActivity when one is tapped. initData
 * fetches the list, parses it into ItemVideoBean rows and hands them to the adapter created in
 * initView. That adapter must exist before the response arrives, because onSuccess writes into it.
 * On a tap, the whole current list goes to the next screen as one JSON string under "bean", with
 * the tapped position under "index", so that screen can start at that item and page through the
 * rest.
 */
package com.ixvera.fishpeer.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.video.activity.VideoGoodsActivity;
import com.ixvera.fishpeer.ui.video.adapter.ItemVideoAdapter;
import com.ixvera.fishpeer.ui.video.bean.ItemVideoBean;

import java.io.IOException;

import okhttp3.Call;

/**
 * 视频：视频商品列表，点击进入上下滑动的视频页
 */
public class VideoFragment extends LazyBaseFragments {
    private ItemVideoAdapter mAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflating with no parent means any layout params on the root of frag_video are not
        // applied.
        mRootView = inflater.inflate(R.layout.frag_video, null);
        return mRootView;
    }

    @Override
    public void initView() {
        RecyclerView rvVideo = mRootView.findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new ItemVideoAdapter(mContext);
        rvVideo.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ItemVideoBean>() {
            @Override
            public void onItemClick(View view, int position, ItemVideoBean data) {
                Bundle bundle = new Bundle();
                // The whole list is sent, not just the tapped item. For example, tapping the third
                // of five videos sends all five with index 2.
                bundle.putString("bean", JSONUtils.toJsonString(mAdapter.getList()));
                bundle.putInt("index", position);
                MyApplication.openActivity(mContext, VideoGoodsActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position, ItemVideoBean data) {

            }
        });
    }

    @Override
    public void initData() {
        // Unlike the other list screens here, this request shows no loading dialog.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.VIDEO_LIST)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mAdapter.refreshList(JSONUtils.jsonString2Beans(data, ItemVideoBean.class));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }
}
