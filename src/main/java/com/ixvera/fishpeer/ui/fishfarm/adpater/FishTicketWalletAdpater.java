/*
 * RecyclerView adapter on AFinalRecyclerViewAdapter showing one row per FishTicketBean with pit
 * name, ticket count and sale state. Row taps are reported through the inherited item click
 * listener with the position and bean captured at bind time.
 */
package com.ixvera.fishpeer.ui.fishfarm.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.fishfarm.bean.FishTicketWalletBean;

/**
 * 鱼票列表适配器：每个塘口当日的鱼票数
 */
public class FishTicketWalletAdpater extends AFinalRecyclerViewAdapter<FishTicketWalletBean.FishTicketBean> {

    public FishTicketWalletAdpater(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params.
        return new FishTicketViewHolder(mInflater.inflate(R.layout.item_fish_ticket_wallet, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((FishTicketViewHolder) holder).setContent(getItem(position), position);
    }

    protected class FishTicketViewHolder extends BaseRecyclerViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvState;

        public FishTicketViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvState = itemView.findViewById(R.id.tv_state);
        }

        private void setContent(FishTicketWalletBean.FishTicketBean mBean, int position) {
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            tvName.setText(mBean.getPitName() + "");
            tvNum.setText("鱼票 " + mBean.getTicketNum() + " 张");
            // Only 1 selects the stopped label, and 0 or any other value shows the on-sale label.
            tvState.setText(mBean.getIsStopSell() == 1 ? "已停售" : "出售中");
            // A fresh listener is set on every bind because rows are recycled, so each tap reports
            // the bean and position of the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so one set after the rows were bound
                    // still receives clicks.
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }
}
