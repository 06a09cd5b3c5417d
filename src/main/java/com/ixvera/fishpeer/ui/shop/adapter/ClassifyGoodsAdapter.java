/*
 * Lists the goods of a category as RecyclerView rows. The base adapter calls
 * onCreateCustomerViewHolder to inflate item_classify_goods into a ResultViewHolder, whose
 * constructor binds its views. It calls onBindCustomerViewHolder to hand the item at that position
 * to setContent. setContent fills in the picture, name, sales, price, gift tickets and rating, and
 * routes a tap on the row to the listener held by the base adapter.
 */
package com.ixvera.fishpeer.ui.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.home.bean.SearchResultBean;
import com.ixvera.fishpeer.utils.ArithUtils;

/**
 * 分类列表适配器
 */

public class ClassifyGoodsAdapter extends AFinalRecyclerViewAdapter<SearchResultBean> {



    public ClassifyGoodsAdapter(Activity activity) {
        super(activity);
    }


    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(mInflater.inflate(R.layout.item_classify_goods, parent, false));
    }


    /**
     * The cast holds because onCreateCustomerViewHolder only ever returns a ResultViewHolder.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ResultViewHolder) holder).setContent(getItem(position), position);
    }


    protected class ResultViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.cv_img)
        CardView cvImg;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_give_number)
        TextView tvGiveNumber;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below with views found inside itemView; they stay null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }


        private void setContent(SearchResultBean mBean, int position) {
            // Loads the picture URL built from the bean's picture path into ivImg, passing
            // R.mipmap.ic_default_wide as the default image.
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            tvTitle.setText(mBean.getGoodsName() + "");
            tvSaleNum.setText("销量 " + mBean.getSales());
            // Appending "" turns whatever saveSecond returns into a String, so setText never takes
            // a number as a resource id.
            tvPrice.setText(ArithUtils.saveSecond(mBean.getPrice()) + "");
            tvGiveNumber.setText("赠送鱼票" + mBean.getGiveTicket());
            tvEvaluate.setText(ArithUtils.saveSecond(mBean.getHighPraiseRate()) + "%好评");

            // A new listener is set on every bind and captures that bind's position and bean, so a
            // recycled row reports the item it now shows. The null check keeps a tap harmless when
            // no listener was registered.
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
