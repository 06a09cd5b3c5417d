/*
 * Shows a list of spec groups, each row holding the group name and a nested, flow-laid-out list of
 * that group's values drawn by SubclassSpecAdapter. A tap on a value goes to the nested adapter's
 * click listener, which this class forwards through OnSpecOnclick with the row position, the value
 * position and the group bean. Taps are dropped until a listener is set with setmOnSpecOnclick.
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
import com.ixvera.fishpeer.pop.bean.GoodsSpecBean;
import com.ixvera.fishpeer.pop.bean.SubClassSpecBean;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.ixvera.fishpeer.widget.FlowLayoutManager;

public class GoodsSpecAdapter extends AFinalRecyclerViewAdapter<GoodsSpecBean> {


    /**
     * Holds only the nested adapter made by the most recently bound row; each bind overwrites it,
     * so it does not belong to any one row.
     */
    private SubclassSpecAdapter mSubclassSpecAdapter;
    private OnSpecOnclick mOnSpecOnclick;


    public GoodsSpecAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new GoodsSpecViewHolder(mInflater.inflate(R.layout.item_goods_spec, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((GoodsSpecViewHolder) holder).setContent(getItem(position), position);

    }


    protected class GoodsSpecViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rv_subclass_spec)
        CustomRecyclerView rvSubclassSpec;

        public GoodsSpecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Each bind builds a fresh layout manager and nested adapter instead of reusing the ones a
         * recycled holder already has, and the click listener captures this bind's row position
         * and bean.
         */
        private void setContent(GoodsSpecBean mBean, int position) {
            // String concatenation turns a null spec name into the text "null" instead of
            // throwing.
            tvTitle.setText("" + mBean.getSpec_name());
            FlowLayoutManager manage = new FlowLayoutManager();
            rvSubclassSpec.setLayoutManager(manage);
            mSubclassSpecAdapter = new SubclassSpecAdapter(mActivity);
            rvSubclassSpec.setAdapter(mSubclassSpecAdapter);
            rvSubclassSpec.setFocusable(false);
            mSubclassSpecAdapter.refreshList(mBean.getValue());
            mSubclassSpecAdapter.setOnItemClickListener(new OnItemClickListener<SubClassSpecBean>() {
                @Override
                public void onItemClick(View view, int postion, SubClassSpecBean bean) {
                    if (mOnSpecOnclick != null) {
                        // Only the two indexes and the group bean go out; the tapped
                        // SubClassSpecBean itself is not passed.
                        mOnSpecOnclick.setOnclick(position, postion, mBean);
                    }
                }

                @Override
                public void onItemLongClick(View view, int postion, SubClassSpecBean bean) {

                }
            });

        }
    }

    public void setmOnSpecOnclick(OnSpecOnclick mOnSpecOnclick) {
        this.mOnSpecOnclick = mOnSpecOnclick;
    }

    /**
     * In setOnclick, position is the group's row in this adapter and postion is the value's index
     * in that group's nested list.
     */
    public interface OnSpecOnclick {
        void setOnclick(int position, int postion, GoodsSpecBean mBean);
    }
}
