/*
 * Shows each top-level category as one row holding a three-column grid of its subcategories.
 * Binding a row builds a fresh SecondClassifyAdapter for that row's nested list and fills it with
 * the category's children. A tap on any subcategory opens ShopClassifyActivity with that
 * subcategory's id. Rows follow the order of the list given to the adapter, which ShopFragment
 * uses to match positions between its two lists.
 */
package com.ixvera.fishpeer.ui.shop.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.home.bean.ExchangeClassifyBean;
import com.ixvera.fishpeer.ui.shop.activity.ShopClassifyActivity;
import com.ixvera.fishpeer.ui.shop.bean.SecondClassifyBean;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

/**
 * 分类列表适配器
 */

public class FirstClassifyAdapter extends AFinalRecyclerViewAdapter<ExchangeClassifyBean> {



    public FirstClassifyAdapter(Activity activity) {
        super(activity);
    }


    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeClassifyViewHolder(mInflater.inflate(R.layout.item_first_classify, parent, false));
    }


    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ExchangeClassifyViewHolder) holder).setContent(getItem(position), position);
    }


    protected class ExchangeClassifyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.rlv_second)
        CustomRecyclerView rlvSecond;

        private SecondClassifyAdapter mSecondAdapter;

        public ExchangeClassifyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        private void setContent(ExchangeClassifyBean mBean, int position) {
            // Layout manager, adapter and listener are all replaced on every bind, so a recycled
            // row never keeps the previous category's children or click handling. With 3 spans, 7
            // children fill rows of 3, 3 and 1.
            rlvSecond.setLayoutManager(new GridLayoutManager(mContext, 3));
            mSecondAdapter = new SecondClassifyAdapter(mActivity);
            rlvSecond.setAdapter(mSecondAdapter);
            mSecondAdapter.setOnItemClickListener(new OnItemClickListener<SecondClassifyBean>() {
                @Override
                public void onItemClick(View view, int position, SecondClassifyBean bean) {
                    Bundle bundle = new Bundle();
                    // The id travels as a String under the key "id", so an id of 12 arrives as
                    // "12" and must be read with getString.
                    bundle.putString("id", "" + bean.getId());
                    MyApplication.openActivity(mContext, ShopClassifyActivity.class, bundle);
                }


                // Long presses on a subcategory do nothing.
                @Override
                public void onItemLongClick(View view, int position, SecondClassifyBean bean) {

                }
            });
            mSecondAdapter.refreshList(mBean.getChildren());
        }
    }

}
