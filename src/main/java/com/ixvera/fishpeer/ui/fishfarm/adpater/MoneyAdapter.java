/*
 * Shows money flow records as a list, one row per RecordsBean with its remark, creation time and
 * money amount. The base adapter supplies the inflater and the items. onCreateCustomerViewHolder
 * builds a MoneyViewHolder from item_money, and onBindCustomerViewHolder passes the item at that
 * position to setContent.
 */
package com.ixvera.fishpeer.ui.fishfarm.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.fishfarm.bean.FishFarmFlowRecordBean;
import com.ixvera.fishpeer.utils.ArithUtils;

/**
 * 鱼塘钱包流水适配器
 */
public class MoneyAdapter extends AFinalRecyclerViewAdapter<FishFarmFlowRecordBean.RecordsBean> {

    public MoneyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MoneyViewHolder(mInflater.inflate(R.layout.item_money, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((MoneyViewHolder) holder).setContent(getItem(position));
    }

    /**
     * Looks up the three TextViews once per inflated row, so rebinding a recycled row only resets
     * their text.
     */
    protected class MoneyViewHolder extends BaseRecyclerViewHolder {
        TextView tvRemark;
        TextView tvTime;
        TextView tvMoney;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        /**
         * Each value is joined with an empty string, so a null remark or time shows as the literal
         * text "null". The money string goes through ArithUtils.saveSecond first, and rows get no
         * click listener.
         */
        private void setContent(FishFarmFlowRecordBean.RecordsBean mBean) {
            tvRemark.setText(mBean.getRemark() + "");
            tvTime.setText(mBean.getCreateTime() + "");
            tvMoney.setText(ArithUtils.saveSecond(mBean.getMoney()) + "");
        }
    }
}
