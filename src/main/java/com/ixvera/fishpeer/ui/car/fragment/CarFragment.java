/*
 * Shopping cart screen. onResume reloads the list from the server for a logged-in user or clears
 * it otherwise, and showState then chooses between the empty hint, login prompt and bottom bar.
 * Tapping an item toggles its local select flag, while the quantity buttons and delete send
 * requests and change the adapter only on success. showTotal recomputes price times quantity over
 * the selected items after each change, and settle joins the selected ids and opens
 * ConfirmOrderActivity.
 */
package com.ixvera.fishpeer.ui.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.car.adapter.CarAdapter;
import com.ixvera.fishpeer.ui.car.bean.CarBean;
import com.ixvera.fishpeer.ui.home.activity.ConfirmOrderActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.utils.LoginCheckUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 购物车：数量加减、删除、勾选、结算
 */
public class CarFragment extends LazyBaseFragments {
    private RecyclerView rlvCar;
    private View llytNoData;
    private TextView tvNoData;
    private TextView tvLogin;
    private View llytBottom;
    private TextView tvTotalPrice;
    private CarAdapter mCarAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // initView looks up every view in mRootView, so this inflation has to happen before it.
        mRootView = inflater.inflate(R.layout.frag_car, null);
        return mRootView;
    }

    @Override
    public void initView() {
        rlvCar = mRootView.findViewById(R.id.rlv_car);
        llytNoData = mRootView.findViewById(R.id.llyt_no_data);
        tvNoData = mRootView.findViewById(R.id.tv_no_data);
        tvLogin = mRootView.findViewById(R.id.tv_login);
        llytBottom = mRootView.findViewById(R.id.llyt_bottom);
        tvTotalPrice = mRootView.findViewById(R.id.tv_total_price);

        rlvCar.setLayoutManager(new LinearLayoutManager(mContext));
        mCarAdapter = new CarAdapter(mContext);
        rlvCar.setAdapter(mCarAdapter);
        mCarAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<CarBean>() {
            @Override
            public void onItemClick(View view, int position, CarBean bean) {
                // Selection stays on the client and is never sent to the server.
                bean.setSelect(!bean.isSelect());
                mCarAdapter.notifyDataSetChanged();
                showTotal();
            }

            @Override
            public void onItemLongClick(View view, int position, CarBean bean) {

            }
        });
        mCarAdapter.setmCarNumberChange(new CarAdapter.OnCarNumberChange() {
            @Override
            public void onChange(boolean isAdd, CarBean bean, int position) {
                // At quantity 1 a minus tap gives 0, which is rejected with a toast and no
                // request. At 5 a plus tap sends 6.
                int num = isAdd ? bean.getNum() + 1 : bean.getNum() - 1;
                if (num < 1) {
                    ToastUtils.show(mContext, "不能再少了");
                    return;
                }
                changeNum(bean, num);
            }

            @Override
            public void onDelete(CarBean bean, int position) {
                delete(bean);
            }
        });
        // The login text is shown only when logged out (see showState), and tapping it runs the
        // login check with its dialog.
        tvLogin.setOnClickListener(v -> LoginCheckUtils.checkLoginShowDialog(mContext));
        mRootView.findViewById(R.id.tv_settle).setOnClickListener(v -> settle());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次显示都重新加载，其它页面“再次购买”加入的商品在这里出现
        if (LoginCheckUtils.checkUserIsLogin(mContext)) {
            getData();
        } else {
            // Clearing the adapter keeps items from an earlier session off screen before showState
            // shows the login prompt.
            mCarAdapter.clear();
            showState();
        }
    }

    /**
     * 购物车列表
     */
    private void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOODS_CAR_LIST)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The whole list is replaced with new beans, so any earlier selections are reset
                // to unselected and the total drops to zero.
                mCarAdapter.refreshList(JSONUtils.jsonString2Beans(data, CarBean.class));
                // showState also recomputes the total, so the price line matches the new list.
                showState();
            }

            @Override
            public void onError(int code, String msg) {
                // On a server error or network failure the current list stays as it was.
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 修改数量
     */
    private void changeNum(CarBean bean, int num) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOODS_CAR_ADD)
                .post()
                .addParam("id", "" + bean.getId())
                .addParam("num", "" + num)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The bean changes only here, after success, so a failed request leaves the old
                // quantity on screen.
                bean.setNum(num);
                mCarAdapter.notifyDataSetChanged();
                showTotal();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 删除购物车商品
     */
    private void delete(CarBean bean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOODS_CAR_DELETE)
                .post()
                .addParam("ids", "" + bean.getId())
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // remove matches by object identity because CarBean does not override equals. If a
                // reload replaced the list meanwhile, this bean is no longer in it and nothing is
                // removed.
                mCarAdapter.getList().remove(bean);
                mCarAdapter.notifyDataSetChanged();
                // showState rather than showTotal, so removing the last item also brings up the
                // empty hint.
                showState();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 结算选中的商品
     */
    private void settle() {
        if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
            return;
        }
        StringBuilder carId = new StringBuilder();
        for (CarBean bean : mCarAdapter.getList()) {
            if (bean.isSelect()) {
                // A comma goes only between ids, so selected ids 3 and 7 give "3,7".
                carId.append(carId.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        // With nothing selected, the order screen is not opened.
        if (carId.length() == 0) {
            ToastUtils.show(mContext, "请选择要结算的商品");
            return;
        }
        Bundle bundle = new Bundle();
        // The order screen receives type 1 together with the joined ids under carId.
        bundle.putInt("type", 1);
        bundle.putString("carId", carId.toString());
        MyApplication.openActivity(mContext, ConfirmOrderActivity.class, bundle);
    }

    /**
     * 未登录、空购物车或列表
     */
    private void showState() {
        boolean login = LoginCheckUtils.checkUserIsLogin(mContext);
        // Emptiness alone decides the no-data block. Login decides its message, the login button
        // and the bottom bar.
        boolean empty = mCarAdapter.getItemCount() == 0;
        llytNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvNoData.setText(login ? "购物车还是空的" : "登录后查看购物车");
        tvLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        // The bottom bar holding the total and settle button is hidden while logged out.
        llytBottom.setVisibility(login ? View.VISIBLE : View.GONE);
        showTotal();
    }

    /**
     * 选中商品合计
     */
    private void showTotal() {
        double total = 0;
        for (CarBean bean : mCarAdapter.getList()) {
            if (bean.isSelect()) {
                // A selected item priced "12.50" with quantity 3 adds 37.5, while unselected items
                // add nothing.
                total += Double.parseDouble(bean.getPrice()) * bean.getNum();
            }
        }
        tvTotalPrice.setText("合计：¥" + ArithUtils.saveSecond(total));
    }
}
