/*
 * Shows the confirm step for buying a points-shop item and then places the order. initData reads
 * the goods id, spec id, quantity and an optional address from the intent, subscribes to address
 * events on RxBus, and calls confirmOrder, which loads a ConfirmBean with the goods list, pay
 * amount, shipping fee and a default address. The chosen address id lives in mAddressId. It can
 * come from the server default, a passed address or a pick in AddressManageActivity, or be cleared
 * by a bus event, and each new address re-prices shipping through exchangeAddress. Submitting
 * needs a loaded ConfirmBean and an address, asks for confirmation in a popup, posts the order and
 * opens either the success screen or the payment screen.
 */
package com.ixvera.fishpeer.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
import com.ixvera.fishpeer.pop.IntegralOrderPopup;
import com.ixvera.fishpeer.ui.home.adapter.ConfirmGoodsAdapter;
import com.ixvera.fishpeer.ui.home.bean.ConfirmBean;
import com.ixvera.fishpeer.ui.mine.activity.AddressManageActivity;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.widget.CustomRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;

/**
 * 积分商品确认订单
 */
public class IntegralOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.llyt_address)
    LinearLayout llytAddress;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.cv_img)
    CardView cvImg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.edt_explain)
    EditText edtExplain;
    @BindView(R.id.rlv_list)
    CustomRecyclerView rlvList;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Holds the RxBus subscription so that onDestroy can dispose it. Without that, the observer
     * would keep running against this activity's views after it is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private IntegralOrderPopup mOrderPopup;
    private ConfirmGoodsAdapter mGoodsAdapter;
    /**
     * Null until confirmOrder succeeds. The submit tap checks it to choose between retrying the
     * load and placing the order, and the price texts elsewhere read from it.
     */
    private ConfirmBean mConfirmBean;
    /**
     * These start empty but are overwritten from the intent, where a missing extra gives null.
     * Because they are sent as "" + value, a null id goes out as the text null.
     */
    private String mGoodsId = "";
    private String mSpecId = "";
    /**
     * Quantity. It is 0 here, but initData sets it from the intent, which defaults a missing extra
     * to 1.
     */
    private int mNumber = 0;
    /**
     * The address the order ships to. Empty means no address is chosen, and submit refuses to go
     * on.
     */
    private String mAddressId = "";
    /**
     * An address passed in by the caller, if any. When it is present, it takes priority over the
     * server's default once the confirmation loads.
     */
    private AddressBean mAddressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order;
    }

    @Override
    protected void initData() {
        initTitle("提交订单");
        mGoodsId = getIntent().getStringExtra("goodsId");
        mSpecId = getIntent().getStringExtra("specId");
        mNumber = getIntent().getIntExtra("number", 1);
        mAddressId = getIntent().getStringExtra("addressId");
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsAdapter = new ConfirmGoodsAdapter(mContext);
        rlvList.setAdapter(mGoodsAdapter);
        // AddressBean events on the bus are acted on only when their id equals the current
        // address. The handler then clears the selection and removes the shipping fee from the
        // shown price.
        RxBus.getInstance().toObservable(AddressBean.class).subscribe(new Observer<AddressBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Collected here so that onDestroy disposes the subscription.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(AddressBean addressBean) {
                if (addressBean.getId().equals(mAddressId)) {
                    tvAddress.setText("请选择地址");
                    tvNamePhone.setVisibility(View.GONE);
                    mAddressId = "";
                    tvFree.setText("");
                    // With no address selected, the price falls back to the bare pay amount, and
                    // no fee is added.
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
        // Runs last, because the response fills the adapter and the address views set up above.
        confirmOrder();
    }

    //确认积分商品订单
    private void confirmOrder() {
        // Each of the three callbacks dismisses the loading dialog, so every outcome closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // The confirm request carries the goods id, the quantity as num and the spec id as skuId.
        builder.addParam("goodsId", "" + mGoodsId)
                .addParam("num", "" + mNumber)
                .addParam("skuId", "" + mSpecId);
        builder.url(NetUrlUtils.GOODS_CONFIRM_ORDER).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ConfirmBean confirmBean = JSONUtils.jsonString2Bean(data, ConfirmBean.class);
                // A null bean means the data could not be turned into a ConfirmBean. The screen
                // cannot work without one, so it shows the server message and closes.
                if (confirmBean != null) {
                    mConfirmBean = confirmBean;
                    mGoodsAdapter.refreshList(confirmBean.getList());
                    if (mAddressBean != null) {
                        // The passed address is shown, whether or not the server has a default
                        // address, since its id is the one used below.
                        tvNamePhone.setText(mAddressBean.getReciverName() + "   " + mAddressBean.getReciverTelephone());
                        tvNamePhone.setVisibility(View.VISIBLE);
                        tvAddress.setText(mAddressBean.getAreap() + mAddressBean.getAreac() + mAddressBean.getAreax() + mAddressBean.getDetailedAddress());
                        mAddressId = mAddressBean.getId();
                        // The passed address may differ from the server default, so shipping is
                        // re-priced for it. That request is asynchronous, so its response later
                        // overwrites the fee texts set just below.
                        exchangeAddress();
                    } else {
                        if (!StringUtils.isEmpty(confirmBean.getAddressDetail())) {
                            tvNamePhone.setText(confirmBean.getUserName() + "   " + confirmBean.getMobile());
                            tvNamePhone.setVisibility(View.VISIBLE);
                            tvAddress.setText(confirmBean.getAddressDetail() + "");
                        }
                        // The server default id. When it is empty, submit asks the user to pick an
                        // address.
                        mAddressId = confirmBean.getAddressId();
                    }
                    // Both totals start as the pay amount formatted by saveSecond. When there is a
                    // shipping fee, the real price is rewritten as the raw pay amount, a plus
                    // sign, the formatted fee and 元, while the total keeps only the pay amount.
                    tvRealPrice.setText("" + ArithUtils.saveSecond(confirmBean.getPayMoney()));
                    tvTotalPrice.setText("" + ArithUtils.saveSecond(confirmBean.getPayMoney()));
                    // getShippingMoney must be a numeric string, because parseDouble throws
                    // otherwise. A fee of exactly 0 shows the free-shipping label.
                    if (Double.parseDouble(confirmBean.getShippingMoney()) == 0) {
                        tvFree.setText("包邮");
                    } else {
                        tvFree.setText("+¥" + ArithUtils.saveSecond(confirmBean.getShippingMoney()));
                        tvRealPrice.setText(mConfirmBean.getPayMoney() + "+" + ArithUtils.saveSecond(confirmBean.getShippingMoney()) + "元");
                    }
                } else {
                    ToastUtils.show(mContext, msg);
                    finish();
                }
            }

            // Without a ConfirmBean nothing can be submitted, so both error paths also close the
            // screen.
            @Override
            public void onError(int code, String msg) {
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

    /**
     * A single handler serves the submit button and the address row, and tells them apart by view
     * id.
     */
    @OnClick({R.id.tv_submit, R.id.llyt_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The confirmation never loaded, so the tap retries the load instead of
                // submitting.
                if (mConfirmBean == null) {
                    confirmOrder();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                } else {
                    // Without an address, no popup is shown and no order is sent.
                    if (StringUtils.isEmpty(mAddressId)) {
                        toast("请选择收货地址");
                        return;
                    }
                    // A new popup is built on each tap. Confirming dismisses it and then submits,
                    // while cancel only dismisses it.
                    mOrderPopup = new IntegralOrderPopup(mContext, new IntegralOrderPopup.OnOrderCallback() {
                        @Override
                        public void submit() {
                            mOrderPopup.dismiss();
                            submitOrder();
                        }

                        @Override
                        public void cancel() {
                            mOrderPopup.dismiss();
                        }
                    });
                    // The popup shows only the pay amount, with no shipping fee.
                    mOrderPopup.setPrice("" + mConfirmBean.getPayMoney());
                    mOrderPopup.showAtLocation(tvAddress, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.llyt_address:
                Bundle bundle = new Bundle();
                bundle.putBoolean("select", true);
                // Opens the address list in select mode. The pick comes back to onActivityResult
                // under request code 101.
                MyApplication.openActivityForResult(mContext, AddressManageActivity.class, bundle, 101);
                break;
        }
    }

    //提交积分商品订单
    private void submitOrder() {
        // The optional buyer note, trimmed, which is sent as buyerMessage.
        String explain = edtExplain.getText().toString().trim();
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts the order with the same goods, quantity and spec that were used for confirmation,
        // plus the current address id.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.INTEGRAL_CREATE_ORDER)
                .post()
                .addParam("buyerMessage", "" + explain)
                .addParam("goodsId", "" + mGoodsId)
                .addParam("num", "" + mNumber)
                .addParam("skuId", "" + mSpecId)
                .addParam("addressId", "" + mAddressId)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        String payMoney = JSONUtils.getNoteJson(data, "payMoney");
                        JSONUtils.getNoteJson(data, "orderNo");
                        String orderId = JSONUtils.getNoteJson(data, "orderId");
                        // parseDouble throws if payMoney is missing or not numeric. A pay amount
                        // of 0 goes straight to PaySuccessActivity with the order id; otherwise
                        // PlayMoneyActivity gets the id with type 1. In both cases this screen
                        // finishes.
                        if (Double.parseDouble(payMoney) == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + orderId);
                            MyApplication.openActivity(mContext, PaySuccessActivity.class, bundle);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", "" + orderId);
                            bundle.putInt("type", 1);
                            MyApplication.openActivity(mContext, PlayMoneyActivity.class, bundle);
                            finish();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike the confirm errors, a failed submit keeps the screen open, so the
                        // user can try again.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data under request 101 is applied.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("bean");
            tvAddress.setText(addressBean.getAreap() + addressBean.getAreac() + addressBean.getAreax() + addressBean.getDetailedAddress());
            tvNamePhone.setText(addressBean.getReciverName() + "  " + addressBean.getReciverTelephone());
            tvNamePhone.setVisibility(View.VISIBLE);
            mAddressId = addressBean.getId();
            // A new address can change shipping, so the fee is fetched again.
            exchangeAddress();
        }
    }

    //计算快递费用
    private void exchangeAddress() {
        // Fetches the shipping fee for the current address, goods, quantity and spec. The response
        // data is the fee itself as a number string.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GOODS_CHANGE_ADDRESS)
                .get()
                .addParam("addressId", "" + mAddressId)
                .addParam("goodsId", "" + mGoodsId)
                .addParam("num", "" + mNumber)
                .addParam("skuId", "" + mSpecId)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Empty data leaves the previous fee texts unchanged.
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        // A fee of 0 shows free shipping and puts the real price back to the pay
                        // amount. Otherwise the formatted fee is appended after a plus sign and
                        // followed by 元.
                        if (Double.parseDouble(data) == 0) {
                            tvFree.setText("包邮");
                            tvRealPrice.setText("" + mConfirmBean.getPayMoney());
                        } else {
                            tvFree.setText("+¥" + ArithUtils.saveSecond(data));
                            tvRealPrice.setText(mConfirmBean.getPayMoney() + "+" + ArithUtils.saveSecond(data) + "元");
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
        // Disposing ends the RxBus subscription, so the observer no longer touches this activity's
        // views.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }
}
