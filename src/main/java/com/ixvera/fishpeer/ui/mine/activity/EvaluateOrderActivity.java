/*
 * Lets the user rate and review every goods item of one order, then submits all reviews at once.
 * The order id comes from the "id" extra and the goods from the "bean" extra, a JSON array parsed
 * into OrderGoodsBean. Each item is wrapped in a PublicEvaluateBean for the adapter, which holds
 * the star and text the user enters. submit reads those beans back, requires a star on each, and
 * posts the order id with one map per item.
 */
package com.ixvera.fishpeer.ui.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.adapter.PublicEvaluateAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderGoodsBean;
import com.ixvera.fishpeer.ui.mine.bean.PublicEvaluateBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 评价订单：每个商品打星并填写评价，一起提交
 */
public class EvaluateOrderActivity extends BaseActivity {
    private PublicEvaluateAdapter mAdapter;
    private String mId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    protected void initData() {
        initTitle("评价");
        mId = getIntent().getStringExtra("id");
        // A missing or unparsable "bean" extra gives a null list, which is skipped, so the screen
        // shows no rows.
        List<OrderGoodsBean> goodsList = JSONUtils.jsonString2Beans(getIntent().getStringExtra("bean"), OrderGoodsBean.class);
        List<PublicEvaluateBean> list = new ArrayList<>();
        if (goodsList != null) {
            for (OrderGoodsBean goodsBean : goodsList) {
                PublicEvaluateBean bean = new PublicEvaluateBean();
                bean.setGoodsBean(goodsBean);
                // Content starts as "" rather than null, so an item reviewed with stars only is
                // submitted with empty text.
                bean.setContent("");
                list.add(bean);
            }
        }
        RecyclerView rlvEvaluate = findViewById(R.id.rlv_evaluate);
        rlvEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PublicEvaluateAdapter(mContext);
        rlvEvaluate.setAdapter(mAdapter);
        // The adapter owns these beans from here on; submit reads the same objects back through
        // getList.
        mAdapter.refreshList(list);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        List<Map<String, Object>> evaluateList = new ArrayList<>();
        for (PublicEvaluateBean bean : mAdapter.getList()) {
            // One unrated item stops the whole submission before any request. With stars 5, 0 and
            // 4 the user sees the prompt and nothing is sent.
            if (bean.getStar() <= 0) {
                ToastUtils.show(mContext, "请给商品评分");
                return;
            }
            // Each item becomes one map with goodsId, skuName, star and content. The list order
            // matches the adapter's row order.
            Map<String, Object> map = new HashMap<>();
            map.put("goodsId", bean.getGoodsBean().getGoodsId());
            map.put("skuName", bean.getGoodsBean().getSkuName());
            map.put("star", bean.getStar());
            map.put("content", bean.getContent());
            evaluateList.add(map);
        }
        // The id is sent as text, and the list of maps is passed to the builder as a single
        // evaluateList parameter.
        BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_PUBLIC_EVALUATE)
                .addParam("id", "" + mId)
                .addParam("evaluateList", evaluateList)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // The screen closes only on success; on error or failure it stays open
                        // with the entered reviews intact.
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
}
