/*
 * Shows a list of images where each item is only a path string. Rows inflate item_goods_photo, and
 * setContent loads the path once NetUrlUtils.createPhotoUrl has turned it into a URL, with
 * ic_default_wide passed along. Rows have no click listener and no other content.
 */
package com.ixvera.fishpeer.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;

/**
 * 商品描述图片列表适配器
 */
public class GoodsPhotoAdapter extends AFinalRecyclerViewAdapter<String> {

    public GoodsPhotoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(mInflater.inflate(R.layout.item_goods_photo, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((PhotoViewHolder) holder).setContent(getItem(position));
    }

    protected class PhotoViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImg;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }

        /**
         * The string from getItem goes straight to createPhotoUrl; no check for a null or empty
         * path happens here.
         */
        private void setContent(String path) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(path), ivImg, mContext, R.mipmap.ic_default_wide);
        }
    }
}
