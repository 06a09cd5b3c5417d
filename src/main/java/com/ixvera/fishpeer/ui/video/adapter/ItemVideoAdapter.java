/*
 * Renders ItemVideoBean goods as RecyclerView rows on top of AFinalRecyclerViewAdapter. The create
 * hook inflates item_item_video into an ItemVideoViewHolder. The bind hook fills that holder from
 * getItem(position). A row tap goes to the inherited mOnItemClickListener together with the row's
 * position and bean.
 */
package com.ixvera.fishpeer.ui.video.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.video.bean.ItemVideoBean;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.widget.CustomImageView;

public class ItemVideoAdapter  extends AFinalRecyclerViewAdapter<ItemVideoBean> {

    public ItemVideoAdapter(Activity activity) {
        super(activity);
    }
    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself, while
        // the parent still supplies layout params.
        return new ItemVideoViewHolder(mInflater.inflate(R.layout.item_item_video, parent, false));
    }

    /**
     * The cast relies on each holder that reaches here coming from onCreateCustomerViewHolder
     * above.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ItemVideoViewHolder) holder).setContent(getItem(position), position);
    }
    /**
     * A non-static inner class, so setContent can reach the adapter's mActivity and
     * mOnItemClickListener.
     */
    protected class ItemVideoViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_img)
        CustomImageView ivImg;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_number)
        TextView tvSaleNumber;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;


        public ItemVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setContent(final ItemVideoBean mBean, final int position) {
            tvTitle.setText("" + mBean.getGoodsName());
            tvPrice.setText("" + ArithUtils.saveSecond(mBean.getPrice()));
            // The bean's picture path is turned into a full URL first, and ic_default_wide is
            // passed as the default image.
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getPicture()),
                    ivImg, mActivity, R.mipmap.ic_default_wide);
            // Wraps the sales count, formatted by ArithUtils.showNumber, in a sold-count label.
            // The price above gets no currency sign, while the line price below gets ¥.
            tvSaleNumber.setText("已售"+ArithUtils.showNumber(mBean.getSales())+"件");
            tvOldPrice.setText("¥"+ArithUtils.saveSecond(mBean.getLinePrice()));
            // setFlags replaces the whole flag set and clears anti-aliasing along with the rest,
            // so the next line turns anti-aliasing back on.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);
            // The listener is replaced on each bind, so a recycled row reports its current bean.
            // The position it reports is the one captured at bind time.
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
