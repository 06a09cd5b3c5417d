/*
 * Shows a list of CarBean rows, each with a picture, name, spec, price, count, selection icon and
 * a swipe menu with a delete button. Binding a row fills it from its bean and hooks up its clicks.
 * Plus and minus report to an OnCarNumberChange listener unless the bean's isShow is "2". Delete
 * goes to the same listener, and a tap on the row body goes to the base adapter's item click
 * listener. Nothing here changes a bean, so listeners must update the data and refresh the list to
 * show a new count or selection.
 */
package com.ixvera.fishpeer.ui.car.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.ui.car.bean.CarBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class CarAdapter extends AFinalRecyclerViewAdapter<CarBean> {
    public CarAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The holder binds
        // its views in its constructor.
        return new CarViewHolder(mInflater.inflate(R.layout.item_car, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because onCreateCustomerViewHolder returns only CarViewHolder instances.
        CarViewHolder mViewHolder = (CarViewHolder) holder;
        mViewHolder.setContent(getItem(position), position);
    }

    protected class CarViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.cv_img)
        CardView cvImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_reduce)
        TextView tvReduce;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.tv_llyt_num)
        LinearLayout tvLlytNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btnTop)
        Button btnTop;
        @BindView(R.id.btnUnRead)
        Button btnUnRead;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.llyt_item)
        LinearLayout llytItem;
        @BindView(R.id.iv_sale_out)
        ImageView ivSaleOut;

        public CarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so each listener is set anew and captures the current bean and
         * position of a recycled holder. The "" + prefix turns a null getter result into the text
         * "null" instead of throwing.
         */
        private void setContent(CarBean mBean, int position) {
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mBean.getGoodsPicture()), ivImg, mContext, R.mipmap.ic_default_wide);
            tvTitle.setText("" + mBean.getGoodsName());
            tvPrice.setText("" + mBean.getPrice());
            tvSpec.setText("" + mBean.getSkuName());
            tvNumber.setText("" + mBean.getNum());
            // The same "2" value that shows the ivSaleOut badge also blocks the plus and minus
            // buttons below.
            if ("2".equals(mBean.getIsShow())) {
                ivSaleOut.setVisibility(View.VISIBLE);
            } else {
                ivSaleOut.setVisibility(View.GONE);
            }
            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShow is read again at click time from the captured bean, not taken from
                    // the bind-time check above.
                    if ("2".equals(mBean.getIsShow())) {
                        ToastUtils.show(mContext, "商品已下架");
                        return;
                    }
                    // isAdd is false for minus and true for plus. With no listener set, the click
                    // does nothing.
                    if (mCarNumberChange != null) {
                        mCarNumberChange.onChange(false, mBean, position);
                    }
                }
            });
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(mBean.getIsShow())) {
                        ToastUtils.show(mContext, "商品已下架");
                        return;
                    }
                    if (mCarNumberChange != null) {
                        mCarNumberChange.onChange(true, mBean, position);
                    }
                }
            });
            // Only the icon reflects isSelect. No listener in this adapter toggles it.
            if (mBean.isSelect()) {
                ivSelect.setImageResource(R.mipmap.ic_car_select);
            } else {
                ivSelect.setImageResource(R.mipmap.ic_car_select_no);
            }
            sml.computeScroll();
            // Unlike plus and minus, delete is not blocked for items whose isShow is "2".
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCarNumberChange != null) {
                        mCarNumberChange.onDelete(mBean, position);
                    }
                }
            });
            llytItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }

    /**
     * Receives count and delete requests from every row. It stays null until setmCarNumberChange
     * is called.
     */
    private OnCarNumberChange mCarNumberChange;

    public void setmCarNumberChange(OnCarNumberChange mCarNumberChange) {
        this.mCarNumberChange = mCarNumberChange;
    }

    /**
     * The callbacks get the bean itself and the position captured at the row's last bind.
     */
    public interface OnCarNumberChange {
        void onChange(boolean isAdd, CarBean bean, int position);

        void onDelete(CarBean bean, int position);
    }

}
