/*
 * Lists top-level categories and draws the one whose select flag is true with a white background,
 * theme-coloured text and a visible marker. setSelectItem rewrites the flags and setContent reads
 * them at bind time, so a change appears only once rows are bound again. Clicks report position
 * and bean through the base adapter's item listener.
 */
package com.ixvera.fishpeer.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.home.bean.ExchangeClassifyBean;

/**
 * 左侧分类列表适配器，选中的分类高亮显示
 */
public class ExchangeClassifyAdapter extends AFinalRecyclerViewAdapter<ExchangeClassifyBean> {

    public ExchangeClassifyAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 选中第position个分类，其它分类取消选中
     */
    public void setSelectItem(int position) {
        for (int i = 0; i < getList().size(); i++) {
            getItem(i).setSelect(i == position);
        }
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(mInflater.inflate(R.layout.item_exchange_classify, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ClassifyViewHolder) holder).setContent(getItem(position), position);
    }

    protected class ClassifyViewHolder extends BaseRecyclerViewHolder {
        View viewSelect;
        TextView tvName;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            viewSelect = itemView.findViewById(R.id.view_select);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        private void setContent(ExchangeClassifyBean mBean, int position) {
            tvName.setText("" + mBean.getName());
            // Both branches set background, text colour and marker visibility, so a recycled row
            // never keeps the look of the category it showed before. INVISIBLE keeps the marker's
            // space, so the text does not shift.
            if (mBean.isSelect()) {
                itemView.setBackgroundResource(R.color.white);
                tvName.setTextColor(mContext.getResources().getColor(R.color.theme));
                viewSelect.setVisibility(View.VISIBLE);
            } else {
                itemView.setBackgroundResource(R.color.color_bg);
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewSelect.setVisibility(View.INVISIBLE);
            }
            // Replaced on every bind, so the reported position is the one this row had when last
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
