/*
 * Shows one shop order: it loads the order by the id passed in the intent, fills the address,
 * price, payment and shipping views, and picks which sections and bottom buttons to show from the
 * order status. The text written on the two bottom buttons is the state that onViewClicked reads
 * back. A click either asks for confirmation and then runs cancel, confirm or purchaseAgain, or
 * opens the payment, refund, logistics or review screen. mDetailBean stays null until getData
 * succeeds, and a failed load closes the page. A TimerUtil driving tvSurplus is started from the
 * order's create time.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MainActivity;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.adapter.OrderGoodsAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderDetailBean;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.utils.TimerUtil;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_order_explain)
    TextView tvOrderExplain;
    @BindView(R.id.tv_free_num)
    TextView tvFreeNum;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rlv_goods)
    CustomRecyclerView rlvGoods;
    @BindView(R.id.llyt_surplus_time)
    LinearLayout llytSurplusTime;
    @BindView(R.id.llyt_order_time)
    LinearLayout llytOrderTime;
    @BindView(R.id.llyt_pay_type)
    LinearLayout llytPayType;
    @BindView(R.id.llyt_free)
    LinearLayout llytFree;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.llyt_free_num)
    LinearLayout llytFreeNum;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    /**
     * Order id from the intent's "id" extra, sent as the "id" parameter of every request here and
     * forwarded to the screens opened from the buttons.
     */
    private String mId = "";
    /**
     * Refilled with the order's goods list on each successful load.
     */
    private OrderGoodsAdapter mGoodsAdapter;
    /**
     * Last parsed order, null until getData succeeds; the pay button checks it before reading
     * orderType or the goods list.
     */
    private OrderDetailBean mDetailBean;
    /**
     * Replaced by a new TimerUtil on each successful load that has a create time.
     */
    private TimerUtil mTimerUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // If the extra is absent, mId becomes null, and the "" + mId used below sends the text
        // "null".
        mId = this.getIntent().getStringExtra("id");
        // The goods list's layout manager returns false from canScrollVertically, so the list
        // never scrolls vertically on its own.
        rlvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsAdapter = new OrderGoodsAdapter(mContext);
        rlvGoods.setAdapter(mGoodsAdapter);
        // getData runs last, because its success callback calls refreshList on mGoodsAdapter,
        // which must already exist.
        getData();
    }

    private void getData() {
        // The loading dialog opened here is dismissed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_DETAIL)
                .addParam("id", "" + mId)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing yields null, every view update is skipped and the page keeps
                        // its layout contents.
                        mDetailBean = JSONUtils.jsonString2Bean(data, OrderDetailBean.class);
                        if (mDetailBean != null) {
                            mGoodsAdapter.refreshList(mDetailBean.getOrderGoodsDetailsVOList());
                            // Appending "" turns a null field into the text "null" instead of
                            // throwing, here and in the similar setText calls below.
                            tvAddress.setText(mDetailBean.getAddressDetail() + "");
                            tvNamePhone.setText("收货人：" + mDetailBean.getReceiverName() + "   " + mDetailBean.getReceiverMobile());
                            tvOrderNum.setText(mDetailBean.getOrderNo() + "");
                            tvOrderTime.setText(mDetailBean.getOrderTime() + "");
                            // 支付方式，1-佣金，2-支付宝，3-微信。
                            if ("2".equals(mDetailBean.getPaymentType())) {
                                tvPayType.setText("支付宝");
                            } else if ("3".equals(mDetailBean.getPaymentType())) {
                                tvPayType.setText("微信");
                            } else if ("1".equals(mDetailBean.getPaymentType())) {
                                // A paymentType outside the three listed codes matches no branch,
                                // so tvPayType keeps whatever text it had.
                                tvPayType.setText("佣金");
                            }
                            // 商品总价
                            tvGoodsPrice.setText("¥" + mDetailBean.getGoodsMoney() + "");
                            // 实际付款
                            tvRealPrice.setText("¥" + mDetailBean.getPayMoney() + "");
                            // 运费
                            if (mDetailBean.getShippingMoney() == 0.0) {
                                // Only an exact 0.0 fee shows the free-shipping label; any other
                                // amount, such as 8.5, is shown as a "+¥" surcharge formatted by
                                // ArithUtils.saveSecond.
                                tvFree.setText("包邮");
                            } else {
                                tvFree.setText("+¥" + ArithUtils.saveSecond(mDetailBean.getShippingMoney()));
                            }
                            tvOrderExplain.setText(mDetailBean.getSellerMemo() + "");
                            tvFreeNum.setText(mDetailBean.getShippingNumber() + "");

                            //剩余时间
                            try {
                                // An empty create time hides the whole remaining-time row instead
                                // of starting a timer.
                                if (!StringUtils.isEmpty(mDetailBean.getCreateTime())) {
                                    long createMillis = DateUtils.getTime(DateUtils.YmdHmsToDate(mDetailBean.getCreateTime()));
                                    // For example, a create time of 10:00 read at 10:10 gives 0 -
                                    // 600000 = -600000 ms; the value turns negative as soon as the
                                    // create time is in the past.
                                    long millisInFuture = createMillis - System.currentTimeMillis();
                                    // millisInFuture is a static field shared by every TimerUtil,
                                    // so it is written before the timer is built and started.
                                    TimerUtil.millisInFuture = millisInFuture;
                                    mTimerUtil = new TimerUtil(tvSurplus);
                                    mTimerUtil.halfHourTimers();
                                    LogUtils.e("TAG", "SSSSSS=" + millisInFuture);
                                } else {
                                    llytSurplusTime.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Only the time handling is inside this try, so a date-parsing
                                // error is printed and the status handling below still runs.
                                e.printStackTrace();
                            }
                            // 订单状态，0-已取消，1-待付款，2-待发货，3-待收货，4-待评价，5-已完成
                            int status = Integer.parseInt(mDetailBean.getOrderStatus());
                            // Each case sets the visibility of the sections itself, and a status
                            // outside 0 to 5 matches no case and leaves the views as they were.
                            switch (status) {
                                case 0:
                                    tvStatus.setText("已取消");
                                    // Cancelled orders, and completed ones in case 5, show the
                                    // buy-again button only when orderType is "0"; otherwise the
                                    // whole bottom bar is hidden.
                                    if ("0".equals(mDetailBean.getOrderType())) {
                                        tvPay.setVisibility(View.VISIBLE);
                                        // This label, like the other button labels set below, is
                                        // compared word for word in onViewClicked, so changing it
                                        // here needs the same change there.
                                        tvPay.setText("再次购买");
                                        llytBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        tvPay.setVisibility(View.GONE);
                                        llytBottom.setVisibility(View.GONE);
                                    }
                                    tvCancel.setVisibility(View.GONE);
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytFreeNum.setVisibility(View.GONE);
                                    llytOrderTime.setVisibility(View.GONE);
                                    llytPayType.setVisibility(View.GONE);
                                    llytFree.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    // A pending order is the only state that shows the
                                    // remaining-time row, and it does not set llytBottom, so the
                                    // bar keeps its current visibility.
                                    tvStatus.setText("等待付款");
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvPay.setText("付款");
                                    tvCancel.setText("取消订单");
                                    tvCancel.setVisibility(View.VISIBLE);
                                    llytSurplusTime.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.GONE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    llytFreeNum.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    // Awaiting shipment hides the bottom bar, so tvCancel's text
                                    // is not changed here.
                                    tvStatus.setText("等待发货");
                                    tvPay.setVisibility(View.GONE);
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytBottom.setVisibility(View.GONE);
                                    llytFreeNum.setVisibility(View.GONE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    tvStatus.setText("等待收货");
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvPay.setText("确认收货");
                                    // With this label, tvCancel opens LogisticsActivity from
                                    // onViewClicked.
                                    tvCancel.setText("查看物流");
                                    tvCancel.setVisibility(View.VISIBLE);
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytBottom.setVisibility(View.VISIBLE);
                                    llytFreeNum.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    tvStatus.setText("等待评价");
                                    tvPay.setVisibility(View.VISIBLE);
                                    tvPay.setText("评价");
                                    tvCancel.setVisibility(View.VISIBLE);
                                    // With this label, tvCancel opens ApplyRefundActivity from
                                    // onViewClicked.
                                    tvCancel.setText("退货");
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytBottom.setVisibility(View.VISIBLE);
                                    llytFreeNum.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    tvStatus.setText("已完成");
                                    if ("0".equals(mDetailBean.getOrderType())) {
                                        tvPay.setVisibility(View.VISIBLE);
                                        tvPay.setText("再次购买");
                                        llytBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        tvPay.setVisibility(View.GONE);
                                        llytBottom.setVisibility(View.GONE);
                                    }
                                    tvCancel.setVisibility(View.GONE);
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytFreeNum.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any server error or network failure closes the page, since there is no
                        // order to show.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        finish();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        // A new Bundle is made for each click and carries the order id to whichever screen is
        // opened.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                // The branch is chosen by tvCancel's current text, which the status switch in
                // getData set; any other text does nothing.
                if ("取消订单".equals(tvCancel.getText().toString().trim())) {
                    // MessageDialog.show takes an AppCompatActivity, so mContext is cast to one;
                    // the order is cancelled only after the user presses the OK button.
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定取消订单吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                cancel(mId);
                                return false;
                            }).show();
                } else if ("退货".equals(tvCancel.getText().toString().trim())) {
                    bundle.putString("id", "" + mId);
                    MyApplication.openActivity(mContext, ApplyRefundActivity.class, bundle);
                } else if ("查看物流".equals(tvCancel.getText().toString().trim())) {
                    bundle.putString("id", "" + mId);
                    MyApplication.openActivity(mContext, LogisticsActivity.class, bundle);
                }
                break;
            case R.id.tv_pay:
                // With no order loaded there is no orderType or goods list to use, so the click
                // reloads the order and asks the user to try again.
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // As with tvCancel, the action is picked by tvPay's current text.
                if ("付款".equals(tvPay.getText().toString().trim())) {
                    // The payment screen gets the id under "orderId", not under "id" as the other
                    // screens do.
                    bundle.putString("orderId", "" + mId);
                    // Only orderType "2" adds type 1 to the bundle; for any other type no "type"
                    // key is sent.
                    if ("2".equals(mDetailBean.getOrderType())) {
                        bundle.putInt("type", 1);
                    }
                    MyApplication.openActivity(mContext, PlayMoneyActivity.class, bundle);
                } else if ("评价".equals(tvPay.getText().toString().trim())) {
                    bundle.putString("id", "" + mId);
                    // The goods list is serialized to a JSON string and passed under "bean" next
                    // to the order id.
                    bundle.putString("bean", "" + JSONUtils.toJsonString(mDetailBean.getOrderGoodsDetailsVOList()));
                    MyApplication.openActivity(mContext, EvaluateOrderActivity.class, bundle);
                } else if ("再次购买".equals(tvPay.getText().toString().trim())) {
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定再次购买吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                purchaseAgain(mId);
                                return false;
                            }).show();
                } else if ("确认收货".equals(tvPay.getText().toString().trim())) {
                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "您确定收货吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                confirm(mId);
                                return false;
                            }).show();
                }
                break;
        }
    }

    /**
     * 取消
     */
    private void cancel(String id) {
        // Posts the order id to ORDER_CANCEL. On success it shows the server message and closes
        // the page; on an error or a failure it only shows a toast and leaves the page open.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CANCEL);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                finish();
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
     * 确认收货
     */
    private void confirm(String id) {
        // Posts the order id to ORDER_CONFIRM, with the same handling as cancel: success closes
        // the page, and an error or a failure only shows a toast.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CONFIRM);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                finish();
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
     * 再次购买
     */
    private void purchaseAgain(String id) {
        // Posts the order id to ORDER_PURCHASE_AGAIN; on an error or a failure it shows a toast
        // and leaves the page open.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_PURCHASE_AGAIN);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Subscribers on RxBus listening for the string "purchaseAgain" are notified
                // before MainActivity is opened and this page finishes.
                RxBus.getInstance().post("purchaseAgain");
                MyApplication.openActivity(mContext, MainActivity.class);
                finish();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field and wires onViewClicked to the three ids
        // listed in its @OnClick.
        ButterKnife.bind(this);
    }

    /**
     * Returns false, so BaseActivity is not asked for dark status-bar text on this screen.
     */
    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    /**
     * Resource id of the status-bar color that BaseActivity applies on this screen.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.theme;
    }
}
