/*
 * Shows orders as RecyclerView rows. Each row has its goods in a nested list, the total item count
 * and paid amount, a status label, and action buttons chosen by the numeric order status. Binding
 * runs from onBindCustomerViewHolder to OrderViewHolder.setContent, which sets the label, the
 * button visibility and texts, and every listener again from the row's bean. Cancel, confirm
 * receipt, delete and buy again go to the OnOrderChangeClick given through setmOnOrderChangeClick,
 * with the bean and its position. Paying, reviewing, refunding and the detail page open activities
 * directly with a Bundle. Clicks are routed by the text the status switch put on a button, so
 * labels and click branches must match.
 */
package com.ixvera.fishpeer.ui.mine.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.ui.mine.activity.ApplyRefundActivity;
import com.ixvera.fishpeer.ui.mine.activity.EvaluateOrderActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderDetailActivity;
import com.ixvera.fishpeer.ui.mine.bean.OrderGoodsBean;
import com.ixvera.fishpeer.ui.mine.bean.OrderListBean;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

public class OrderListAdapter extends AFinalRecyclerViewAdapter<OrderListBean> {
    /**
     * May stay null; every callback use is null-checked, so those actions do nothing until a
     * listener is set.
     */
    private OnOrderChangeClick mOnOrderChangeClick;

    public OrderListAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView adds the row itself.
        return new OrderViewHolder(mInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        OrderViewHolder itemViewHolder = (OrderViewHolder) viewHolder;
        // The position passed here is the one at bind time; setContent captures it in the click
        // listeners, and it is what the callbacks receive.
        itemViewHolder.setContent(getItem(position), position);
    }

    public void setmOnOrderChangeClick(OnOrderChangeClick mOnOrderChangeClick) {
        this.mOnOrderChangeClick = mOnOrderChangeClick;
    }

    /**
     * Each method gets the row's bean and the bind-time position from setContent; the implementer
     * decides what the action does.
     */
    public interface OnOrderChangeClick {
        void cancelOrder(OrderListBean bean, int position);

        void confirmReceiver(OrderListBean bean, int position);

        void deleteOrder(OrderListBean bean, int position);

        void purchaseAgain(OrderListBean bean, int position);
    }

    protected class OrderViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.rlv_goods)
        CustomRecyclerView rlvGoods;
        @BindView(R.id.tv_num_price)
        TextView tvNumPrice;
        @BindView(R.id.tv_refund)
        TextView tvRefund;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_purchase)
        TextView tvPurchase;
        @BindView(R.id.tv_pay)
        TextView tvPay;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebinds every widget and listener for mBean, so a recycled row keeps nothing from the
         * order it showed before.
         */
        private void setContent(OrderListBean mBean, int position) {
            tvOrderNum.setText("订单编号：" + mBean.getOrderNo());
            //商品列表
            rlvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
            // A fresh goods adapter is made on every bind, so the nested list never shows lines of
            // the previous order in this row.
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(mActivity);
            rlvGoods.setAdapter(goodsAdapter);
            // buyNum adds up getNum over all goods lines; for example, lines with quantities 2 and
            // 3 give "共计5件商品". A null or empty list leaves it at 0.
            int buyNum = 0;
            if (mBean.getList() != null && mBean.getList().size() > 0) {
                goodsAdapter.refreshList(mBean.getList());
                for (int i = 0; i < mBean.getList().size(); i++) {
                    buyNum += mBean.getList().get(i).getNum();
                }
            } else {
                goodsAdapter.clear();
            }
            // The amount is the order's getPayMoney, not a sum of the goods prices.
            tvNumPrice.setText("共计" + buyNum + "件商品 合计：¥" + ArithUtils.saveSecond(mBean.getPayMoney()));
            // Each known status sets the visibility of all three action buttons, because a
            // recycled row may still show another status's buttons.
            switch (mBean.getOrderStatus()) {
                case 0://已取消
                    tvStatus.setText("已取消");
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("删除订单");
                    tvPurchase.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                case 1://待付款
                    tvStatus.setText("待付款");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("付款");
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("取消订单");
                    tvPurchase.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                case 2://待发货
                    tvStatus.setText("待发货");
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    tvPurchase.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                case 3://待收货
                    tvStatus.setText("待收货");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("确认收货");
                    tvRefund.setVisibility(View.GONE);
                    tvPurchase.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                case 4://待评价
                    tvStatus.setText("待评价");
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("评价");
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("退货");
                    // Buy again is offered only for orders of type 0 in this status.
                    if (mBean.getOrderType() == 0) {
                        tvPurchase.setVisibility(View.VISIBLE);
                    } else {
                        tvPurchase.setVisibility(View.GONE);
                    }
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                case 5://已完成
                    tvStatus.setText("已完成");
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("删除订单");
                    tvPurchase.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                    break;
                // Unknown codes show the raw value and no action buttons.
                default:
                    tvStatus.setText("异常状态：" + mBean.getOrderStatus());
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    tvPurchase.setVisibility(View.GONE);
                    break;
            }
            //付款/确认收货/评价
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action is picked by the button's current label, which the status switch
                    // set; a label that matches no branch makes the click do nothing.
                    if ("付款".equals(tvPay.getText().toString().trim())) {//去付款
                        Bundle bundle = new Bundle();
                        // The id is passed as a string built by concatenation.
                        bundle.putString("orderId", mBean.getId() + "");
                        // Only orders of type 2 add "type" = 1; for the others the key is absent
                        // from the bundle.
                        if (mBean.getOrderType() == 2) {
                            bundle.putInt("type", 1);
                        }
                        MyApplication.openActivity(mActivity, PlayMoneyActivity.class, bundle);
                    } else if ("确认收货".equals(tvPay.getText().toString().trim())) {
                        if (mOnOrderChangeClick != null) {
                            mOnOrderChangeClick.confirmReceiver(mBean, position);
                        }
                    } else if ("评价".equals(tvPay.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mBean.getId() + "");
                        // The goods list goes over as a JSON string; if toJsonString returned
                        // null, the concatenation would store the text "null".
                        bundle.putString("bean", JSONUtils.toJsonString(mBean.getList()) + "");
                        MyApplication.openActivity(mContext, EvaluateOrderActivity.class, bundle);
                    }
                }
            });
            //取消订单/删除订单/退货
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This button means cancel, delete or return, depending on the label the
                    // status switch gave it.
                    if ("取消订单".equals(tvRefund.getText().toString().trim())) {
                        if (mOnOrderChangeClick != null) {
                            mOnOrderChangeClick.cancelOrder(mBean, position);
                        }
                    } else if ("删除订单".equals(tvRefund.getText().toString().trim())) {
                        if (mOnOrderChangeClick != null) {
                            mOnOrderChangeClick.deleteOrder(mBean, position);
                        }
                    } else if ("退货".equals(tvRefund.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mBean.getId() + "");
                        MyApplication.openActivity(mContext, ApplyRefundActivity.class, bundle);
                    }
                }
            });
            //再次购买
            tvPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Buy again is left entirely to the listener; no activity is opened here.
                    if (mOnOrderChangeClick != null) {
                        mOnOrderChangeClick.purchaseAgain(mBean, position);
                    }
                }
            });
            // A tap anywhere else on the row opens the order detail by id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mBean.getId() + "");
                    MyApplication.openActivity(mContext, OrderDetailActivity.class, bundle);
                }
            });
            // Taps on a goods line also open the detail of the whole order; the inner position and
            // item are not used.
            goodsAdapter.setOnItemClickListener(new OnItemClickListener<OrderGoodsBean>() {
                @Override
                public void onItemClick(View view, int position, OrderGoodsBean item) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mBean.getId() + "");
                    MyApplication.openActivity(mContext, OrderDetailActivity.class, bundle);
                }

                // Long presses on goods lines do nothing.
                @Override
                public void onItemLongClick(View view, int position, OrderGoodsBean item) {

                }
            });
        }

    }
}
