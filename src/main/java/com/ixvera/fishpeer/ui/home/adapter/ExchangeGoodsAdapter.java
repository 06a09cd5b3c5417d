/*
 * Shows goods that can be exchanged, one cell per ExchangeGoodsBean with picture, name and price.
 * Cells inflate item_exchange_goods. setContent fills them and sets a click listener that reports
 * the position and bean through the base adapter's item listener.
 */
package com.ixvera.fishpeer.ui.home.adapter;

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
import com.ixvera.fishpeer.ui.home.bean.ExchangeGoodsBean;
import com.ixvera.fishpeer.utils.ArithUtils;

/**
 * 佣金兑换商品（两列网格）
 */
public class ExchangeGoodsAdapter extends AFinalRecyclerViewAdapter<ExchangeGoodsBean> {

    public ExchangeGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeGoodsViewHolder(mInflater.inflate(R.layout.item_exchange_goods, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ExchangeGoodsViewHolder) holder).setContent(getItem(position), position);
    }

    protected class ExchangeGoodsViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;

        public ExchangeGoodsViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        private void setContent(ExchangeGoodsBean mBean, int position) {
            // The picture path becomes a URL through NetUrlUtils.createPhotoUrl, with
            // ic_default_wide passed along.
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            // A null name shows as the text "null" because of the "" suffix.
            tvTitle.setText(mBean.getGoodsName() + "");
            // The price string passes through ArithUtils.saveSecond and gets the fixed label 佣金
            // and a space in front.
            tvPrice.setText("佣金 " + ArithUtils.saveSecond(mBean.getPrice()));
            // Replaced on every bind, so the reported position is the one this cell had when last
            // bound; nothing happens while no item listener is set.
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
