/*
 * Shows an order confirmation screen that prices either one item (goods id, sku id and count) or a
 * set of cart ids, both read from the launching intent. It lets the user pick a delivery address
 * and add a note before submitting. confirmOrder loads the item list and prices into mConfirmBean.
 * Choosing an address, either one the caller passed in or one returned from the address screen
 * with request code 101, triggers exchangeAddress, which fetches freight and updates the payable
 * total. createOrder submits and then opens the payment or pay-success screen; for flash-sale
 * items an empty reply starts seckillGoods polling, which repeats every five seconds while the
 * server reports status "2". mJumpType, mAddressId and mConfirmBean are shared by all these
 * requests, and onDestroy ends polling by setting mReturnService to 2.
 */
package com.ixvera.fishpeer.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.home.adapter.ConfirmGoodsAdapter;
import com.ixvera.fishpeer.ui.home.bean.ConfirmBean;
import com.ixvera.fishpeer.ui.mine.activity.AddressManageActivity;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;
import com.ixvera.fishpeer.ui.shop.activity.PaySuccessActivity;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {


    /**
     * The view fields below are assigned by the ConfirmOrderActivity_ViewBinding constructor and
     * set back to null by its unbind.
     */
    @BindView(R.id.llyt_address)
    LinearLayout llytAddress;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.rlv_list)
    CustomRecyclerView rlvList;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.edt_explain)
    EditText edtExplain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;

    private ConfirmGoodsAdapter mGoodsAdapter;

    /**
     * These are single-purchase inputs, read from the intent only when mJumpType is 0. Each is
     * sent with "" prepended, so a null extra goes out as the text "null".
     */
    private String mGoodsId = "";
    private String mSpecId = "";
    private int mNumber = 0;
    /**
     * Id of the chosen delivery address, where empty means none is chosen and createOrder refuses
     * to submit. It is set from the passed AddressBean, the preview's default, or the address
     * screen result, and cleared by a matching RxBus event.
     */
    private String mAddressId = "";
    /**
     * Cart ids sent as cartIds whenever mJumpType is not 0.
     */
    private String mCarId = "";
    /**
     * 跳转类型
     */
    private int mJumpType = 0;
    /**
     * 商品类型 0:普通商品 1:秒杀商品
     */
    private int mGoodsType = 0;
    /**
     * Holds the RxBus subscription made in initData so onDestroy can end it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The intent is read first because confirmOrder chooses its parameters from mJumpType and the
     * ids. The adapter must also exist before the preview reply calls refreshList.
     */
    @Override
    protected void initData() {
        initTitle("提交订单");

        // A missing extra gives 0, the single-item path, and any other value is treated as a cart
        // checkout.
        mJumpType = getIntent().getIntExtra("type", 0);
        if (mJumpType == 0) {
            mGoodsId = getIntent().getStringExtra("goodsId");
            mSpecId = getIntent().getStringExtra("specId");
            // number defaults to 1 when absent, and a goodsType of 1 sends createOrder to the
            // flash-sale endpoint.
            mNumber = getIntent().getIntExtra("number", 1);
            mGoodsType = getIntent().getIntExtra("goodsType", 0);
            mAddressId = getIntent().getStringExtra("addressId");
            // A passed address is not applied here; confirmOrder's success path applies it,
            // because the freight request reads mConfirmBean.
            mAddressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        } else {
            mCarId = getIntent().getStringExtra("carId");
        }

        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsAdapter = new ConfirmGoodsAdapter(mContext);
        rlvList.setAdapter(mGoodsAdapter);

        // Every AddressBean posted on the bus reaches onNext, but only one whose id equals the
        // current mAddressId resets the address row and the payable amount.
        RxBus.getInstance().toObservable(AddressBean.class).subscribe(new Observer<AddressBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable is what lets onDestroy end this subscription.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(AddressBean addressBean) {
                if (addressBean.getId().equals(mAddressId)) {
                    tvAddress.setText("请选择地址");
                    tvNamePhone.setVisibility(View.GONE);
                    mAddressId = "";
                    tvFree.setText("");
                    tvRealPrice.setText("" + mConfirmBean.getPayMoney());
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Runs last so the adapter and the bus subscription already exist when the reply arrives.
        confirmOrder();
    }

    private ConfirmBean mConfirmBean;

    /**
     * 确认订单
     */
    private void confirmOrder() {
        // Fetches the preview with a GET that carries goodsId, num and skuId for one item, or
        // cartIds for a cart. The dialog opened here is dismissed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        if (mJumpType == 0) {
            builder.addParam("goodsId", "" + mGoodsId)
                    .addParam("num", "" + mNumber)
                    .addParam("skuId", "" + mSpecId);

        } else {
            builder.addParam("cartIds", "" + mCarId);
        }
        builder.url(NetUrlUtils.GOODS_CONFIRM_ORDER)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A null parse result is handled like a failure: the message is shown and the
                // screen closes, since nothing can be priced without mConfirmBean.
                ConfirmBean confirmBean = JSONUtils.jsonString2Bean(data, ConfirmBean.class);
                if (confirmBean != null) {
                    mConfirmBean = confirmBean;
                    mGoodsAdapter.refreshList(confirmBean.getList());
                    // An address passed in by the caller wins over the server's default and
                    // triggers a freight recalculation. Otherwise the default id is kept even when
                    // its detail text is empty, and in that case the address row is left
                    // unchanged.
                    if (mAddressBean != null) {
                        tvNamePhone.setText(mAddressBean.getReciverName() + "   " + mAddressBean.getReciverTelephone());
                        tvNamePhone.setVisibility(View.VISIBLE);
                        tvAddress.setText(mAddressBean.getAreap() + mAddressBean.getAreac() + mAddressBean.getAreax() + mAddressBean.getDetailedAddress());
                        mAddressId = mAddressBean.getId();
                        exchangeAddress();
                    } else {
                        if (!StringUtils.isEmpty(confirmBean.getAddressDetail())) {
                            tvNamePhone.setText(confirmBean.getUserName() + "   " + confirmBean.getMobile());
                            tvNamePhone.setVisibility(View.VISIBLE);
                            tvAddress.setText(confirmBean.getAddressDetail() + "");
                        }
                        mAddressId = confirmBean.getAddressId();
                    }
                    // Goods and total lines show payMoney, while the payable line shows
                    // ArithUtils.add of payMoney and shippingMoney.
                    tvGoodsPrice.setText("¥" + ArithUtils.saveSecond(confirmBean.getPayMoney()));
                    tvRealPrice.setText("¥" + ArithUtils.add(confirmBean.getPayMoney(), confirmBean.getShippingMoney()));
                    tvTotalPrice.setText("¥" + ArithUtils.saveSecond(confirmBean.getPayMoney()));
                    // Compares the parsed number, so shippingMoney "0" and "0.00" both parse to
                    // 0.0 and show 包邮.
                    if (Double.parseDouble(confirmBean.getShippingMoney()) == 0) {
                        tvFree.setText("包邮");
                    } else {
                        tvFree.setText("" + ArithUtils.saveSecond(confirmBean.getShippingMoney()));
                    }
                } else {
                    ToastUtils.show(mContext, msg);
                    finish();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Both failure paths close the screen, because there is no preview to submit
                // against.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }


    @OnClick({R.id.llyt_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the address list in selection mode. The request code 101 here must match the
            // check in onActivityResult.
            case R.id.llyt_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("select", true);
                MyApplication.openActivityForResult(mContext, AddressManageActivity.class, bundle, 101);
                break;
            case R.id.tv_submit:
                createOrder();
                break;
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {

        // Precondition for submitting: an address id from the preview, the caller, or the picker.
        if (StringUtils.isEmpty(mAddressId)) {
            ToastUtils.show(mContext, "请选择收货地址");
            return;
        }

        // The note is trimmed, so a note of only spaces is sent as an empty buyerMessage.
        String mark = edtExplain.getText().toString().trim();
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // Picks the endpoint: a flash-sale single item uses SECKILL_CREATE_ORDER, a normal single
        // item uses GOODS_PURCHASE_CREATE, and a cart uses GOODS_CAR_CREATE_ORDER. All three then
        // pass through the shared post() call below.
        if (mJumpType == 0) {
            // 单个商品购买

            if (mGoodsType == 1) {
                // 秒杀商品
                builder.url(NetUrlUtils.SECKILL_CREATE_ORDER).post();
            } else {
                // 普通商品
                builder.url(NetUrlUtils.GOODS_PURCHASE_CREATE).get();
            }
            builder.addParam("goodsId", "" + mGoodsId)
                    .addParam("num", "" + mNumber)
                    .addParam("skuId", "" + mSpecId);
        } else {
            // 多个商品购买
            builder.post().url(NetUrlUtils.GOODS_CAR_CREATE_ORDER).addParam("cartIds", "" + mCarId);
        }
        // buyerMessage and addressId are added on every path, after the path-specific parameters.
        builder.post()
                .addParam("buyerMessage", "" + mark)
                .addParam("addressId", "" + mAddressId)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Empty data means no order exists yet. A flash-sale item then starts polling
                // seckillGoods, while other items only show the message and stay on this screen.
                if (StringUtils.isEmpty(data)) {
                    if (mGoodsType == 1) {
                        seckillGoods();
                    } else {
                        ToastUtils.show(mContext, msg);
                    }

                } else {
                    // A payMoney that parses to 0 goes straight to PaySuccessActivity under the
                    // key "id". Otherwise PlayMoneyActivity receives "orderId", and both paths
                    // close this screen.
                    String payMoney = JSONUtils.getNoteJson(data, "payMoney");
                    String orderNo = JSONUtils.getNoteJson(data, "orderNo");
                    String orderId = JSONUtils.getNoteJson(data, "orderId");
                    // 实付金额为0则跳到支付成功
                    if (Double.parseDouble(payMoney) == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + orderId);
                        MyApplication.openActivity(mContext, PaySuccessActivity.class, bundle);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", "" + orderId);
                        MyApplication.openActivity(mContext, PlayMoneyActivity.class, bundle);
                        finish();
                    }
                }

            }

            // Submit failures keep the screen open, so the user can tap submit again.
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
     * 秒杀商品,轮询处理事件
     */
    private void seckillGoods() {
        // Once onDestroy has set 2, no further poll starts.
        if (mReturnService == 2) {
            return;
        }
        // Each poll sends goodsId to SECKILL_IS_SUCCESS. The loading dialog stays up across polls
        // and is dismissed on status 0 or 1 or on an error.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SECKILL_IS_SUCCESS)
                .addParam("goodsId", "" + mGoodsId)
                .post()
                .build().enqueueNoloading(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // Empty data polls again at once, without the five-second wait used for status 2.
                if (StringUtils.isEmpty(data)) {
                    if (mGoodsType == 1) {
                        seckillGoods();
                    }
                } else {
                    // Checked again here because onDestroy may have run while the request was in
                    // flight.
                    if (mReturnService == 2) {
                        return;
                    }
                    // Status 0 ends polling with only the dialog dismissed. Status 1 opens payment
                    // for the returned order and closes this screen. Status 2 schedules the next
                    // poll through mHandler.
                    String status = JSONUtils.getNoteJson(data, "status");
                    if ("0".equals(status)) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    } else if ("1".equals(status)) {
                        // 成功抢到
                        StyledDialogUtils.getInstance().dismissLoading();
                        String orderId = JSONUtils.getNoteJson(data, "orderId");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", "" + orderId);
                        MyApplication.openActivity(mContext, PlayMoneyActivity.class, bundle);
                        finish();
                    } else if ("2".equals(status)) {
                        // 正在抢购
                        StyledDialogUtils.getInstance().loading(mContext);
                        // mReturnService is 1 while the screen is alive, so this message passes
                        // mHandler's what == 1 check. After onDestroy it is 2 and the handler
                        // ignores it.
                        mHandler.sendEmptyMessage(mReturnService);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error ends the polling loop, since nothing schedules another poll.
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
     * Poll switch: 1 while the screen is active and 2 after onDestroy. It is also the message code
     * sent to mHandler.
     */
    private int mReturnService = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity. It
     * turns a what == 1 message into one delayed seckillGoods call.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 5000 ms between polls while status is "2". The sleep runs on a
                            // worker thread so the UI thread is not blocked; the poll, which shows
                            // the loading dialog, runs on the UI thread.
                            Thread.sleep(5000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    seckillGoods();
                                }
                            });
                        } catch (InterruptedException e) {
                            // When the worker is interrupted, the trace is printed and no further
                            // poll is scheduled.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    };
    /**
     * Address passed by the caller for a single purchase. initData sets it, and confirmOrder's
     * success path reads it.
     */
    private AddressBean mAddressBean;

    /**
     * 根据回调返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled, so a cancelled pick leaves the current
        // address in place.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked address comes back under "bean". Its id replaces mAddressId before
                // freight is recalculated.
                AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
                tvAddress.setText(bean.getAreap() + bean.getAreac() + bean.getAreax() + bean.getDetailedAddress());
                tvNamePhone.setText(bean.getReciverName() + "  " + bean.getReciverTelephone());
                tvNamePhone.setVisibility(View.VISIBLE);
                mAddressId = bean.getId();
                exchangeAddress();
            }
        }
    }

    /**
     * 切换地址
     */
    private void exchangeAddress() {
        // Asks GOODS_CHANGE_ADDRESS for freight to mAddressId, using the same item parameters as
        // confirmOrder. The reply data is the freight as a number string.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        if (mJumpType == 0) {
            builder.addParam("goodsId", "" + mGoodsId)
                    .addParam("num", "" + mNumber)
                    .addParam("skuId", "" + mSpecId);

        } else {
            builder.addParam("cartIds", "" + mCarId);
        }
        builder.url(NetUrlUtils.GOODS_CHANGE_ADDRESS)
                .get()
                .addParam("addressId", "" + mAddressId)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Freight that parses to 0 shows 包邮 with payable equal to payMoney. Otherwise
                // freight is shown with ¥ and payable is ArithUtils.add of freight and payMoney.
                // Both branches read mConfirmBean, so they expect the preview to have loaded.
                if (Double.parseDouble(data) == 0) {
                    tvFree.setText("包邮");
                    tvRealPrice.setText("¥" + ArithUtils.saveSecond(mConfirmBean.getPayMoney()));
                } else {
                    tvFree.setText("¥" + ArithUtils.saveSecond(data));
                    tvRealPrice.setText("¥" + ArithUtils.add(data, mConfirmBean.getPayMoney()));
                }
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
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so no address event reaches this destroyed screen.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // After this, seckillGoods returns at once, including a call still queued behind a
        // sleeping poll thread.
        mReturnService = 2;
    }

}
