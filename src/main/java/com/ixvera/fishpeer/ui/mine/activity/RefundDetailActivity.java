/*
 * Shows an order that is in refund or after-sale state and runs the order actions behind the two
 * bottom buttons. initData reads the order id from the intent and sets up the goods list and a
 * three-column photo grid. It then calls getData, which fetches the detail, parses it into
 * mDetailBean, fills the text views and both lists, and sets which rows are visible for the
 * status. onViewClicked picks an action from the current label of the cancel or pay button: it
 * either opens another screen with the order id, or asks for confirmation before cancel, confirm
 * or purchaseAgain posts to the server. Every network callback dismisses the shared loading
 * dialog; a failed detail load closes the screen, while a failed action only shows a toast.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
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
import com.ixvera.fishpeer.ui.mine.adapter.PhotoAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderDetailBean;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RefundDetailActivity extends BaseActivity {
    /**
     * Detail from the last successful load. It stays null until then, and the evaluate action
     * reads its goods list.
     */
    private OrderDetailBean mDetailBean;
    private OrderGoodsAdapter mGoodsAdapter;
    private PhotoAdapter mPhotoAdapter;
    /**
     * Order id taken from the intent extra "id". It is sent as the id parameter of every request
     * here and passed on to the screens opened from the buttons.
     */
    private String mId = "";

    /**
     * ButterKnife.bind in onCreate fills these fields from the matching layout ids, and wires the
     * back, cancel and pay views to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.llyt_surplus_time)
    LinearLayout llytSurplusTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_order_address)
    ImageView ivOrderAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rlv_goods)
    CustomRecyclerView rlvGoods;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.llyt_order_time)
    LinearLayout llytOrderTime;
    @BindView(R.id.tv_free_num)
    TextView tvFreeNum;
    @BindView(R.id.llyt_free_num)
    LinearLayout llytFreeNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.llyt_pay_type)
    LinearLayout llytPayType;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.llyt_free)
    LinearLayout llytFree;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.rlv_photo)
    CustomRecyclerView rlvPhoto;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_order_explain)
    TextView tvOrderExplain;

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the bound view ids below must exist in.
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initData() {
        // If the caller put no "id" extra, this is null, and the later mId + "" turns it into the
        // text "null".
        mId = getIntent().getStringExtra("id");

        // Vertical scrolling is disabled so this list never consumes vertical scroll gestures
        // itself.
        rlvGoods.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsAdapter = new OrderGoodsAdapter(mContext);
        rlvGoods.setAdapter(mGoodsAdapter);

        // Three columns per row, so six voucher images fill two rows; scrolling is disabled as for
        // the goods list.
        rlvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPhotoAdapter = new PhotoAdapter(mContext);
        rlvPhoto.setAdapter(mPhotoAdapter);

        // The only call that loads content; the screen stays empty until the callback runs.
        getData();
    }

    /**
     * GET request for the refund detail keyed by mId. The loading dialog shown here is dismissed
     * in each of the three callbacks.
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_REFUND_DETAIL)
                .addParam("id", mId + "")
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A body that does not parse leaves mDetailBean null, so nothing is filled
                        // and the screen stays blank with no message.
                        mDetailBean = JSONUtils.jsonString2Bean(data, OrderDetailBean.class);
                        if (mDetailBean != null) {
                            mGoodsAdapter.refreshList(mDetailBean.getOrderGoodsDetailsVOList());
                            tvAddress.setText(mDetailBean.getAddressDetail() + "");
                            // Joins receiver name and mobile behind a receiver label, with three
                            // spaces between them.
                            tvNamePhone.setText("收货人：" + mDetailBean.getReceiverName() + "   " + mDetailBean.getReceiverMobile());
                            tvOrderNum.setText(mDetailBean.getOrderNo() + "");
                            tvOrderTime.setText(mDetailBean.getOrderTime() + "");
                            // Codes "2" and "3" map to two payment channel labels and "1" to
                            // commission; any other code leaves the text as it was.
                            if ("2".equals(mDetailBean.getPaymentType())) {
                                tvPayType.setText("支付宝");
                            } else if ("3".equals(mDetailBean.getPaymentType())) {
                                tvPayType.setText("微信");
                            } else if ("1".equals(mDetailBean.getPaymentType())) {
                                tvPayType.setText("佣金");
                            }
                            tvGoodsPrice.setText("¥" + mDetailBean.getGoodsMoney());
                            tvRealPrice.setText("¥" + mDetailBean.getPayMoney());
                            // A shipping fee of exactly 0 shows the free-shipping label; any other
                            // value shows "+¥" followed by the amount formatted by
                            // ArithUtils.saveSecond.
                            if (mDetailBean.getShippingMoney() == 0) {
                                tvFree.setText("包邮");
                            } else {
                                tvFree.setText("+¥" + ArithUtils.saveSecond(mDetailBean.getShippingMoney()));
                            }
                            tvRefundReason.setText(mDetailBean.getRefundReason() + "");
                            tvRefundTime.setText("退货申请时间：" + mDetailBean.getRefundApplyTime());
                            tvOrderExplain.setText(mDetailBean.getSellerMemo() + "");
                            // The voucher is a comma-separated list of image addresses. For
                            // example "a.jpg,b.jpg" gives two grid items; an empty voucher leaves
                            // the photo grid unrefreshed.
                            if (!StringUtils.isEmpty(mDetailBean.getRefundVoucher())) {
                                List<String> list = new ArrayList<>();
                                String[] split = mDetailBean.getRefundVoucher().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    list.add(split[i]);
                                }
                                mPhotoAdapter.refreshList(list);
                            }
                            // The + "" turns a missing value into the text "null" rather than
                            // failing.
                            tvFreeNum.setText(mDetailBean.getShippingNumber() + "");

                            // 7: refund in progress, 8: after-sale completed
                            switch (Integer.parseInt(mDetailBean.getOrderStatus())) {
                                case 7:
                                    tvStatus.setText("退货处理中");
                                    tvRefundStatus.setText("处理情况：进行中");
                                    // Both handled states hide the countdown row and the bottom
                                    // action bar and show the shipping-number, order-time,
                                    // payment-type and shipping rows. Any other status code leaves
                                    // these views as the layout set them.
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytBottom.setVisibility(View.GONE);
                                    llytFreeNum.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                                case 8:
                                    tvStatus.setText("售后已完成");
                                    tvRefundStatus.setText("处理情况：已完成");
                                    llytSurplusTime.setVisibility(View.GONE);
                                    llytBottom.setVisibility(View.GONE);
                                    llytFreeNum.setVisibility(View.VISIBLE);
                                    llytOrderTime.setVisibility(View.VISIBLE);
                                    llytPayType.setVisibility(View.VISIBLE);
                                    llytFree.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        // A server error closes the screen after the toast, because there is no
                        // detail to show.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure also closes the screen, with the generic service-error
                        // text.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                        finish();
                    }
                });
    }


    /**
     * Dispatches on the clicked id and then, for the two action buttons, on their trimmed label
     * text. A label matching none of the listed strings does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        // One bundle is shared by all branches; each branch puts only the keys its target screen
        // reads.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                // The cancel-order label asks for confirmation first; only the OK button calls
                // cancel.
                if ("取消订单".equals(tvCancel.getText().toString().trim())) {
                    MessageDialog.show(((AppCompatActivity) mContext), "温馨提示", "您确定取消订单吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                cancel(mId);
                                return false;
                            })
                            .show();
                } else if ("退货".equals(tvCancel.getText().toString().trim())) {
                    // The return and view-logistics branches pass the same "id" key to their
                    // screens.
                    bundle.putString("id", mId + "");
                    MyApplication.openActivity(mContext, ApplyRefundActivity.class, bundle);
                } else if ("查看物流".equals(tvCancel.getText().toString().trim())) {
                    bundle.putString("id", mId + "");
                    MyApplication.openActivity(mContext, LogisticsActivity.class, bundle);
                }
                break;
            case R.id.tv_pay:
                // The pay label opens the payment screen, which takes the id under "orderId"
                // rather than "id".
                if ("付款".equals(tvPay.getText().toString().trim())) {
                    bundle.putString("orderId", mId + "");
                    MyApplication.openActivity(mContext, PlayMoneyActivity.class, bundle);
                } else if ("评价".equals(tvPay.getText().toString().trim())) {
                    bundle.putString("id", mId + "");
                    // The evaluation screen gets the goods list as a JSON string under "bean",
                    // read from the loaded mDetailBean.
                    bundle.putString("bean", JSONUtils.toJsonString(mDetailBean.getOrderGoodsDetailsVOList()) + "");
                    MyApplication.openActivity(mContext, EvaluateOrderActivity.class, bundle);
                } else if ("再次购买".equals(tvPay.getText().toString().trim())) {
                    // Buy-again and confirm-receipt each ask for confirmation and call their
                    // request only on OK.
                    MessageDialog.show(((AppCompatActivity) mContext), "温馨提示", "您确定再次购买吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                purchaseAgain(mId);
                                return false;
                            })
                            .show();
                } else if ("确认收货".equals(tvPay.getText().toString().trim())) {
                    MessageDialog.show(((AppCompatActivity) mContext), "温馨提示", "您确定收货吗？", "确定", "取消")
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                confirm(mId);
                                return false;
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Posts the order id to the cancel endpoint. On success it shows the server message and closes
     * this screen; on error or failure it stays open with a toast.
     */
    private void cancel(String id) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CANCEL);
        builder.addParam("id", id + "");
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Dismisses the shared loading dialog in every callback, although this method does
                // not show it itself.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Same flow as cancel, aimed at the confirm-receipt endpoint: success shows the message and
     * closes the screen.
     */
    private void confirm(String id) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CONFIRM);
        builder.addParam("id", id + "");
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Posts the order id to the buy-again endpoint. On success it broadcasts and moves to the main
     * screen instead of showing a toast.
     */
    private void purchaseAgain(String id) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_PURCHASE_AGAIN);
        builder.addParam("id", id + "");
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Other subscribers listening on RxBus for the "purchaseAgain" string react to
                // this event. The broadcast happens before MainActivity is opened and this screen
                // finishes.
                RxBus.getInstance().post("purchaseAgain");
                MyApplication.openActivity(mContext, MainActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, message);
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
        // Binding after super.onCreate fills the @BindView fields and click handlers from the
        // content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        // Status bar uses the theme color with light text, as the false below selects.
        return R.color.theme;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }
}
