/*
 * Runs a commission exchange screen with a vertical list of categories, a two-column grid of
 * goods, a balance label and a rules button. Loading the categories selects the first one and
 * fetches its first page of goods. Tapping a category, pulling to refresh and loading more all go
 * through getData, which reads the shared mClassifyId and mPage fields. The balance is fetched
 * again on each resume while the user is logged in. Tapping a good opens its detail screen, and
 * the rules button fetches rule text and shows it in a web view screen.
 */
package com.ixvera.fishpeer.ui.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.config.Constants;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.NormalWebViewActivity;
import com.ixvera.fishpeer.ui.home.adapter.ExchangeClassifyAdapter;
import com.ixvera.fishpeer.ui.home.adapter.ExchangeGoodsAdapter;
import com.ixvera.fishpeer.ui.home.bean.ExchangeClassifyBean;
import com.ixvera.fishpeer.ui.home.bean.ExchangeGoodsBean;
import com.ixvera.fishpeer.ui.shop.activity.IntegralDetailActivity;
import com.ixvera.fishpeer.utils.LoginCheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class ExchangeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rlv_classify)
    RecyclerView rlvClassify;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * One-based number of the goods page to request. It goes back to 1 when the category changes
     * or on refresh, rises on load-more, and drops again when that load fails.
     */
    private int mPage = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ExchangeClassifyAdapter mClassifyAdapter;
    private ExchangeGoodsAdapter mGoodsAdapter;

    /**
     * Id of the selected category, sent as categoryId. It stays empty until categories load, and
     * the refresh listeners treat that empty value as a sign to fetch categories rather than
     * goods.
     */
    private String mClassifyId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_exchange_question);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are taken
        // from its own minimum size; the icon sits to the left of the rules text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(drawable, null, null, null);
        initTitle("佣金兑换");

        rlvClassify.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyAdapter = new ExchangeClassifyAdapter(mContext);
        rlvClassify.setAdapter(mClassifyAdapter);
        // Picking a category moves the highlight, goes back to page 1 and fetches that category's
        // goods, which replace the grid.
        mClassifyAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ExchangeClassifyBean>() {
            @Override
            public void onItemClick(View view, int position, ExchangeClassifyBean mData) {
                mClassifyId = mData.getId();
                mClassifyAdapter.setSelectItem(position);
                mClassifyAdapter.notifyDataSetChanged();
                mPage = 1;
                getData();
            }

            @Override
            public void onItemLongClick(View view, int position, ExchangeClassifyBean mData) {

            }
        });

        rlvGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        mGoodsAdapter = new ExchangeGoodsAdapter(mContext);
        rlvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ExchangeGoodsBean>() {
            @Override
            public void onItemClick(View view, int position, ExchangeGoodsBean mData) {
                Bundle bundle = new Bundle();
                // The goods id is turned into a string under the key id, whatever its type in the
                // bean.
                bundle.putString("id",""+mData.getGoodsId());
                MyApplication.openActivity(mContext, IntegralDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position, ExchangeGoodsBean mData) {

            }
        });
        // Categories load first, and their success callback starts the first goods request, so the
        // grid stays empty if no categories come back.
        getClassify();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the balance is read again each time the screen comes
        // back to the front; a user who is not logged in gets no request.
        boolean userIsLogin = LoginCheckUtils.checkUserIsLogin(mContext);
        if (userIsLogin) {
            getBalance();
        }
    }

    private void getBalance() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().get().url(NetUrlUtils.MINE_BALANCE)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The result string is shown as it comes, after one leading space.
                tvIntegral.setText(" " + result);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, "" + message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, "" + getString(R.string.toast_service_error));
            }
        });
    }

    /*分类*/
    private void getClassify() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INTEGRAL_CLASSIFY)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<ExchangeClassifyBean> beans = JSONUtils.jsonString2Beans(result, ExchangeClassifyBean.class);
                // An empty or unparsable list leaves mClassifyId empty, so the next pull or
                // load-more tries this request again.
                if (beans != null && beans.size() > 0) {
                    // The first category is flagged selected before the list goes to the adapter
                    // so its highlight is drawn, and its id becomes the goods filter.
                    beans.get(0).setSelect(true);
                    mClassifyAdapter.refreshList(beans);
                    mClassifyId = beans.get(0).getId();
                    getData();
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @OnClick(R.id.right_title)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // right_title is the only view bound to this handler, so this is the only case.
            case R.id.right_title:/*规则*/
                getRule();
                break;
        }
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the category id, the page number and a fixed page size. For example, with a page
        // size of 10, page 3 asks for items 21 to 30.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INTEGRAL_GOODS_LIST)
                .addParam("categoryId", "" + mClassifyId)
                .addParam("pageNo", "" + mPage)
                .addParam("pageSize", "" + Constants.page_size)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Goods are read from the records array of the result. beans may be null, and each
                // branch below treats null as empty.
                List<ExchangeGoodsBean> beans = JSONUtils.parserArray(result,"records",ExchangeGoodsBean.class);
                // Page 1 replaces the grid, and an empty page 1 shows the no-data view. Only a
                // page 1 shorter than a full page ends load-more.
                if (mPage == 1) {
                    if (beans == null || beans.size() < Constants.page_size) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.finishRefresh();
                    if (beans != null && beans.size() > 0) {
                        mGoodsAdapter.refreshList(beans);
                        llytNoData.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.VISIBLE);
                        mGoodsAdapter.clear();
                    }
                } else {
                    // A later page with any items is appended even when it is short, and only an
                    // empty later page ends load-more.
                    if (beans != null && beans.size() > 0) {
                        refreshLayout.finishLoadMore();
                        mGoodsAdapter.appendToList(beans);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A failed first page clears the grid. A failed later page keeps what is shown,
                // stops the load-more spinner and steps the page back, so it is asked for again.
                if (mPage == 1) {
                    llytNoData.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    mGoodsAdapter.clear();
                } else {
                    mPage--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are handled the same way as the server errors above.
                StyledDialogUtils.getInstance().dismissLoading();
                if (mPage == 1) {
                    llytNoData.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    mGoodsAdapter.clear();
                } else {
                    mPage--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRefreshLayout() {
        llytNoData.setVisibility(View.GONE);
        // If no category is selected yet, a pull stops its spinner at once and tries the category
        // request again, which then loads goods by itself.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (StringUtils.isEmpty(mClassifyId)) {
                refreshLayout.finishRefresh();
                getClassify();
                return;
            }
            mPage = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more without a category does the same: it stops the spinner and asks for the
            // categories instead of a page.
            if (StringUtils.isEmpty(mClassifyId)) {
                refreshLayout.finishLoadMore();
                getClassify();
                return;
            }
            // The page number rises before the request, and getData's failure paths lower it
            // again, so a failed load-more asks for the same page next time.
            mPage++;
            getData();
        });
    }

    private void getRule() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Asks for the configuration named commissionDesc and reads the field of the same name
        // from the result.
        BaseOkHttpClient.newBuilder().addParam("configName", "commissionDesc")
                .get().url(NetUrlUtils.RULE_INFO)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                Bundle bundle = new Bundle();
                // The rule text goes under the key url with isHtmlText set to true, which marks
                // the value as HTML text for the web view screen.
                bundle.putString("url", "" + JSONUtils.getNoteJson(result, "commissionDesc"));
                bundle.putString("title", "佣金说明");
                bundle.putBoolean("isHtmlText", true);
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext, message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });
    }
}
