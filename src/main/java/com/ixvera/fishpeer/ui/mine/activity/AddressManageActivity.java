/*
 * Lists the user's shipping addresses, with delete on each row. In select mode, tapping a row
 * returns that address. initData reads the mode, builds the list and loads it once from the
 * address endpoint. delete posts one address id, removes the row locally on success and broadcasts
 * the deleted bean on RxBus. showNoData runs after each change and toggles the empty-state text
 * from the adapter's item count.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.BaseRecyclerViewHolder;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;

import java.io.IOException;

import okhttp3.Call;

/**
 * 地址管理；带select=true打开时点击地址返回所选地址（bean）
 */
public class AddressManageActivity extends BaseActivity {
    private TextView tvNoData;
    private AddressAdapter mAddressAdapter;
    /**
     * Set only from the "select" extra; it decides the title and whether row taps do anything.
     */
    private boolean isSelect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData() {
        isSelect = getIntent().getBooleanExtra("select", false);
        initTitle(isSelect ? "选择收货地址" : "地址管理");
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rlvAddress = findViewById(R.id.rlv_address);
        rlvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mAddressAdapter = new AddressAdapter(mContext);
        rlvAddress.setAdapter(mAddressAdapter);
        // Row taps reach this listener through the adapter's binding, and outside select mode they
        // are ignored.
        mAddressAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<AddressBean>() {
            @Override
            public void onItemClick(View view, int position, AddressBean bean) {
                if (isSelect) {
                    Intent intent = new Intent();
                    // putExtra with a bean compiles only because AddressBean is Serializable or
                    // Parcelable; the caller reads it back under the key "bean".
                    intent.putExtra("bean", bean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position, AddressBean bean) {

            }
        });
        // The list is requested only here, once per creation of the screen.
        getData();
    }

    /**
     * 地址列表
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADDRESS_MANAGE)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // refreshList replaces the adapter's data with the parsed response, then the
                // empty-state view is updated.
                mAddressAdapter.refreshList(JSONUtils.jsonString2Beans(data, AddressBean.class));
                showNoData();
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
     * 删除地址，成功后通知使用该地址的页面
     */
    private void delete(AddressBean bean) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADDRESS_DELETE)
                .post()
                .addParam("id", "" + bean.getId())
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.show(mContext, msg);
                // The bean is removed from the adapter's own list, and the whole list is redrawn
                // rather than re-fetched.
                mAddressAdapter.getList().remove(bean);
                mAddressAdapter.notifyDataSetChanged();
                showNoData();
                // The deleted bean itself is the event, so a subscriber can tell which address
                // went away, for example one holding it as a selected address.
                RxBus.getInstance().post(bean);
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

    private void showNoData() {
        // Shows the "no data" text exactly when the adapter has zero items, for example after the
        // last address is deleted.
        tvNoData.setVisibility(mAddressAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 地址列表适配器
     */
    private class AddressAdapter extends AFinalRecyclerViewAdapter<AddressBean> {

        /**
         * The adapter is a non-static inner class so row views can call the activity's delete
         * method directly.
         */
        AddressAdapter(Activity activity) {
            super(activity);
        }

        @Override
        protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new BaseRecyclerViewHolder(mInflater.inflate(R.layout.item_address, parent, false));
        }

        @Override
        protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
            AddressBean bean = getItem(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_name_phone)).setText(bean.getReciverName() + "   " + bean.getReciverTelephone());
            ((TextView) itemView.findViewById(R.id.tv_address)).setText(bean.getAreap() + bean.getAreac() + bean.getAreax() + bean.getDetailedAddress());
            // Each bind sets a fresh listener bound to this row's bean, replacing any left on a
            // recycled view.
            itemView.findViewById(R.id.tv_delete).setOnClickListener(v -> delete(bean));
            // The row click goes through mOnItemClickListener, so the activity's select-mode logic
            // handles it. The position is the one captured at bind time.
            itemView.setOnClickListener(v -> {
                // The null check keeps rows tappable without a crash when no listener was set.
                if (null != mOnItemClickListener)
                    mOnItemClickListener.onItemClick(v, position, bean);
            });
        }
    }
}
