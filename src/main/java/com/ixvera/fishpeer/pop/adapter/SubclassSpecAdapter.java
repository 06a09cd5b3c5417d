/*
 * Shows the values of one spec group as tappable labels. Each label's look comes only from the
 * bean's stock and select flags. Without stock, the label is grey and disabled. In stock, it gets
 * a theme-coloured border if selected and a neutral one if not. Taps go to the adapter's item
 * click listener with the position and bean. This class only reads the flags; changing a selection
 * and refreshing the list is left to the listener's owner.
 */
package com.ixvera.fishpeer.pop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.pop.bean.SubClassSpecBean;

public class SubclassSpecAdapter extends AFinalRecyclerViewAdapter<SubClassSpecBean> {

    public SubclassSpecAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SubclassSpecViewHolder(mInflater.inflate(R.layout.item_subclass_spec, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SubclassSpecViewHolder) holder).setContent(getItem(position), position);

    }


    protected class SubclassSpecViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_spec)
        TextView tvSpec;


        public SubclassSpecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        private void setContent(SubClassSpecBean mBean, int position) {
            tvSpec.setText("" + mBean.getSpec_value_name());
            //库存不足
            if (!mBean.isStock()) {
                // Background and text colour are set in every branch, so a recycled holder never
                // keeps the look of the value it showed before.
                tvSpec.setBackgroundResource(R.drawable.shape_16radius_999999);
                tvSpec.setTextColor(mContext.getResources().getColor(R.color.white));
                tvSpec.setEnabled(false);
            } else {
                //选中未选中
                tvSpec.setEnabled(true);
                if (mBean.isSelect()) {
                    tvSpec.setBackgroundResource(R.drawable.shape_16radius_16border_theme);
                    tvSpec.setTextColor(mContext.getResources().getColor(R.color.theme));
                } else {
                    tvSpec.setBackgroundResource(R.drawable.shape_16radius_16border_bfbfbf);
                    tvSpec.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }
            // The listener is replaced on every bind so it carries this bind's position and bean,
            // and it checks for a listener at click time, so with none set a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }


}
