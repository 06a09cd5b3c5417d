/*
 * Lists the goods of an order confirmation, one row per ConfirmGoodsBean showing picture, name,
 * SKU name, price and quantity. Rows inflate item_confirm_goods, binding hands the item to
 * setContent, and rows get no click listener.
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
import com.ixvera.fishpeer.ui.home.bean.ConfirmBean;
import com.ixvera.fishpeer.utils.ArithUtils;

/**
 * 确认订单的商品列表适配器
 */
public class ConfirmGoodsAdapter extends AFinalRecyclerViewAdapter<ConfirmBean.ConfirmGoodsBean> {

    public ConfirmGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(mInflater.inflate(R.layout.item_confirm_goods, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((GoodsViewHolder) holder).setContent(getItem(position));
    }

    protected class GoodsViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvSpec;
        TextView tvPrice;
        TextView tvNumber;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }

        /**
         * The picture path goes through NetUrlUtils.createPhotoUrl before loading, with
         * ic_default_wide passed as the drawable argument.
         */
        private void setContent(ConfirmBean.ConfirmGoodsBean mBean) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getGoodsPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            // Name and SKU name get "" prepended, so null values show as the text "null".
            tvTitle.setText("" + mBean.getGoodsName());
            tvSpec.setText("" + mBean.getSkuName());
            // The price string passes through ArithUtils.saveSecond and gets ¥ in front. The count
            // is an int prefixed with x, so num 2 shows x2 and a never-assigned num shows x0.
            tvPrice.setText("¥" + ArithUtils.saveSecond(mBean.getPrice()));
            tvNumber.setText("x" + mBean.getNum());
        }
    }
}
