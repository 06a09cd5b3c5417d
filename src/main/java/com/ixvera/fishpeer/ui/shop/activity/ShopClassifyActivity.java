/*
 * Lists the goods of one category, whose id arrives as the intent extra "id". initData sets up the
 * list and its click handling, then getData fetches the goods once behind a loading dialog.
 * getData parses the JSON array into SearchResultBean rows and hands them to the adapter. An empty
 * result shows the no-data text. Tapping a row opens GoodsDetailActivity with that row's goods id.
 */
package com.ixvera.fishpeer.ui.shop.activity;

import android.os.Bundle;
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
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.home.activity.GoodsDetailActivity;
import com.ixvera.fishpeer.ui.home.bean.SearchResultBean;
import com.ixvera.fishpeer.ui.shop.adapter.ClassifyGoodsAdapter;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 分类下的商品列表
 */
public class ShopClassifyActivity extends BaseActivity {
    private TextView tvNoData;
    private ClassifyGoodsAdapter mGoodsAdapter;
    private String mId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_classify;
    }

    @Override
    protected void initData() {
        initTitle("商品列表");
        // This overwrites the field's "" default with the extra, which is null if the extra is
        // missing.
        mId = getIntent().getStringExtra("id");
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rlvGoods = findViewById(R.id.rlv_goods);
        rlvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsAdapter = new ClassifyGoodsAdapter(mContext);
        rlvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<SearchResultBean>() {
            @Override
            public void onItemClick(View view, int position, SearchResultBean bean) {
                Bundle bundle = new Bundle();
                // The "" prefix turns the goods id into a string whatever its declared type, so
                // GoodsDetailActivity can read it with getString.
                bundle.putString("id", "" + bean.getGoodsId());
                MyApplication.openActivity(mContext, GoodsDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position, SearchResultBean bean) {

            }
        });
        getData();
    }

    /**
     * 获取分类下的商品
     */
    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOODS_CLASSIFY_GOODS)
                .get()
                .addParam("categoryId", "" + mId)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<SearchResultBean> list = JSONUtils.jsonString2Beans(data, SearchResultBean.class);
                mGoodsAdapter.refreshList(list);
                // Checked after refreshList, so it uses the count the adapter reports for the new
                // data. For example, an empty array gives 0 items and shows the no-data text,
                // while any row hides it.
                tvNoData.setVisibility(mGoodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                // Server-reported errors show the server's message, and transport failures below
                // show a fixed service-error text. Neither path changes the list or the no-data
                // view.
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }
}
