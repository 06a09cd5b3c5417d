/*
 * Reuses GoodsPhotoAdapter's binding for these pictures and changes only the row layout, inflating
 * item_photo into the inherited PhotoViewHolder type.
 */
package com.ixvera.fishpeer.ui.mine.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.home.adapter.GoodsPhotoAdapter;

/**
 * 退货凭证图片适配器：与商品图片相同，显示为缩略图
 */
public class PhotoAdapter extends GoodsPhotoAdapter {

    public PhotoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(mInflater.inflate(R.layout.item_photo, parent, false));
    }
}
