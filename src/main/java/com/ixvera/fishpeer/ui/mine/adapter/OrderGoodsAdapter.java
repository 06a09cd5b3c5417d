/*
 * Binds one purchased order item per row. Each row inflates item_order_goods, and binding fills
 * the picture, name, spec, price and quantity from an OrderGoodsBean. A row tap goes to the base
 * adapter's item-click listener, with the row position and bean, but only when a listener is set.
 */
package com.ixvera.fishpeer.ui.mine.adapter;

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
import com.ixvera.fishpeer.ui.mine.bean.OrderGoodsBean;

/**
 * 订单商品列表适配器
 */
public class OrderGoodsAdapter extends AFinalRecyclerViewAdapter<OrderGoodsBean> {

    public OrderGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(mInflater.inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((GoodsViewHolder) holder).setContent(getItem(position), position);
    }

    protected class GoodsViewHolder extends BaseRecyclerViewHolder {
        ImageView ivImg;
        TextView tvGoodsName;
        TextView tvSpec;
        TextView tvGoodsPrice;
        TextView tvNumber;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }

        /**
         * A new click listener is set on every bind, so a recycled row reports its current
         * position and bean, not the ones it was first bound to.
         */
        private void setContent(OrderGoodsBean mBean, int position) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getGoodsPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            // Appending "" means a null name or spec shows as the text "null" instead of passing
            // null to setText.
            tvGoodsName.setText(mBean.getGoodsName() + "");
            tvSpec.setText(mBean.getSkuName() + "");
            tvGoodsPrice.setText("¥" + mBean.getPrice());
            // The quantity shows as x followed by the count. For example, num 3 gives x3.
            tvNumber.setText("x" + mBean.getNum());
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
