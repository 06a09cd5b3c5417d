/*
 * Lists return and after-sale orders. Tapping an order, or any goods row inside it, opens
 * RefundDetailActivity with that order's id. The list is fetched again on every onResume, so it
 * reflects changes made on the detail screen. Each order row builds its own nested goods list and
 * total.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.adapter.OrderGoodsAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderGoodsBean;
import com.ixvera.fishpeer.ui.mine.bean.OrderListBean;
import com.ixvera.fishpeer.utils.ArithUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 退货/售后订单列表，点一行打开退货详情
 */
public class RefundListActivity extends BaseActivity {
    private TextView tvNoData;
    private RefundAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void initData() {
        initTitle("退货/售后");
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rlvRefund = findViewById(R.id.rlv_refund);
        rlvRefund.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RefundAdapter(mContext);
        rlvRefund.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<OrderListBean>() {
            @Override
            public void onItemClick(View view, int position, OrderListBean data) {
                Bundle bundle = new Bundle();
                // The id is passed as a string, so the detail screen must read it with getString.
                bundle.putString("id", data.getId() + "");
                MyApplication.openActivity(mContext, RefundDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position, OrderListBean data) {

            }
        });
    }

    /**
     * Loading in onResume rather than initData also covers the first display, since onResume
     * follows creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_REFUND_LIST)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // refreshList replaces all rows with the parsed response, and the
                        // empty-state text shows when it has none.
                        List<OrderListBean> list = JSONUtils.jsonString2Beans(data, OrderListBean.class);
                        mAdapter.refreshList(list);
                        tvNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * The adapter is static and reaches the activity only through mActivity and the item-click
     * listener.
     */
    private static class RefundAdapter extends AFinalRecyclerViewAdapter<OrderListBean> {

        RefundAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
            return new RefundViewHolder(mInflater.inflate(R.layout.item_refund_order, parent, false));
        }

        @Override
        protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
            ((RefundViewHolder) holder).setContent(getItem(position), position);
        }

        /**
         * A non-static inner class, so setContent can use the adapter's mActivity and
         * mOnItemClickListener.
         */
        private class RefundViewHolder extends BaseRecyclerViewHolder {
            TextView tvOrderNum;
            TextView tvStatus;
            RecyclerView rlvGoods;
            TextView tvNumPrice;

            RefundViewHolder(View itemView) {
                super(itemView);
                tvOrderNum = itemView.findViewById(R.id.tv_order_num);
                tvStatus = itemView.findViewById(R.id.tv_status);
                rlvGoods = itemView.findViewById(R.id.rlv_goods);
                tvNumPrice = itemView.findViewById(R.id.tv_num_price);
            }

            /**
             * Each bind creates a new layout manager and goods adapter for the nested list,
             * replacing what a recycled holder had.
             */
            private void setContent(OrderListBean mBean, int position) {
                tvOrderNum.setText("订单编号：" + mBean.getOrderNo());
                // Only status 7 reads 退货处理中. Every other value, for example 8, reads 售后已完成.
                tvStatus.setText(mBean.getOrderStatus() == 7 ? "退货处理中" : "售后已完成");
                rlvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
                OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(mActivity);
                rlvGoods.setAdapter(goodsAdapter);
                goodsAdapter.refreshList(mBean.getList());
                // The paid amount is formatted with ArithUtils.saveSecond after a fixed ¥ prefix.
                tvNumPrice.setText("合计：¥" + ArithUtils.saveSecond(mBean.getPayMoney()));
                // One handler serves both the row and its goods rows, so any tap in the order
                // opens the same detail. It uses the order's bind-time position.
                View.OnClickListener open = v -> {
                    if (null != mOnItemClickListener)
                        mOnItemClickListener.onItemClick(v, position, mBean);
                };
                itemView.setOnClickListener(open);
                // The nested goods list consumes its own taps, so its item clicks are forwarded to
                // the row's handler; otherwise tapping a goods line would do nothing.
                goodsAdapter.setOnItemClickListener(new OnItemClickListener<OrderGoodsBean>() {
                    @Override
                    public void onItemClick(View view, int goodsPosition, OrderGoodsBean data) {
                        open.onClick(view);
                    }

                    @Override
                    public void onItemLongClick(View view, int goodsPosition, OrderGoodsBean data) {

                    }
                });
            }
        }
    }
}
