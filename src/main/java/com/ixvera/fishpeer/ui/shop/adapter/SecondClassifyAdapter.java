/*
 * Fills a grid of second-level categories. Each cell inflates item_second_classify and shows the
 * category picture, with ic_default_wide passed as the default image, plus the category name. A
 * tap goes to the base adapter's item listener with the position and SecondClassifyBean, but only
 * when a listener is set.
 */
package com.ixvera.fishpeer.ui.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.shop.bean.SecondClassifyBean;

/**
 * 二级分类宫格适配器
 */
public class SecondClassifyAdapter extends AFinalRecyclerViewAdapter<SecondClassifyBean> {

    public SecondClassifyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(mInflater.inflate(R.layout.item_second_classify, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SecondViewHolder) holder).setContent(getItem(position), position);
    }

    protected class SecondViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImg;
        TextView tvName;

        public SecondViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        /**
         * A new click listener is set on each bind, so recycled cells report their current
         * position and bean.
         */
        private void setContent(SecondClassifyBean mBean, int position) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            // Prefixing "" makes a null name show as the text "null" instead of passing null to
            // setText.
            tvName.setText("" + mBean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }
}
