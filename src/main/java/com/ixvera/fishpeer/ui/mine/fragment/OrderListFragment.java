/*
 * Shows one order-status tab as a paged, pull-to-refresh list of orders and runs the per-order
 * actions its adapter offers. The status comes from the "index" argument and is sent with every
 * page request. mPage is shared state: refresh, load-more, resume and each successful action set
 * it before calling getData, and getData's callbacks read it to choose between replacing the list
 * and appending to it. Cancel, delete and confirm-receipt each ask for confirmation, post the
 * order id, and reload from page 1 on success; buying again instead broadcasts an event, opens
 * MainActivity and finishes the host activity.
 */
package com.ixvera.fishpeer.ui.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MainActivity;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.config.Constants;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.mine.adapter.OrderListAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderListBean;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 订单列表
 *
 */
public class OrderListFragment extends LazyBaseFragments {
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initData, so it is null until then; the refresh and action callbacks all assume
     * initData has run.
     */
    private OrderListAdapter mAdapter;
    /**
     * mType is the order status sent as "orderStatus". mPage is 1-based: page 1 replaces the
     * adapter contents and any higher page appends to them.
     */
    private int mType = 0, mPage = 1;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_order_list, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Reading the "index" argument without a null check means the fragment must be created
        // with an arguments bundle. A missing "index" key falls back to status 0.
        mType = getArguments().getInt("index", 0);
    }

    @Override
    public void initData() {

        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderListAdapter(mContext);
        rlvOrder.setAdapter(mAdapter);
        // Each action first shows a confirmation dialog and only sends its request from the OK
        // button. The position argument is unused; the list is always reloaded or the screen left
        // instead of updating one row.
        mAdapter.setmOnOrderChangeClick(new OrderListAdapter.OnOrderChangeClick() {
            @Override
            public void confirmReceiver(OrderListBean bean, int position) {
                MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您确定收货吗？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            confirm(bean.getId());
                            return false;
                        })
                        .show();
            }

            @Override
            public void deleteOrder(OrderListBean bean, int position) {
                MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您确定删除订单吗？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            delete(bean.getId());
                            return false;
                        })
                        .show();
            }

            @Override
            public void cancelOrder(OrderListBean bean, int position) {
                MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您确定取消订单吗？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            cancel(bean.getId());
                            return false;
                        })
                        .show();
            }

            @Override
            public void purchaseAgain(OrderListBean bean, int position) {
                MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您确定再次购买吗？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            purchase(bean.getId());
                            return false;
                        })
                        .show();
            }
        });
        // Listeners are attached only after the adapter is set, so a refresh or load-more callback
        // never finds mAdapter null.
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume reloads the first page each time the fragment
        // becomes visible again, for example after returning from another screen. Rows loaded by
        // earlier load-more calls are dropped.
        mPage = 1;
        getData();
    }

    private void getData() {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .get()
                .url(NetUrlUtils.ORDER_LIST);
        // The tab's status and the page window are sent as strings. With pageSize N, pageNo 3 asks
        // for the third block of N orders.
        builder.addParam("orderStatus", mType + "");
        builder.addParam("pageNo", mPage + "")
                .addParam("pageSize", Constants.page_size + "");
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                StyledDialogUtils.getInstance().dismissLoading();
                // The order array is read from the "records" key of the response data. A null or
                // empty result is treated the same as no rows.
                List<OrderListBean> beanList = JSONUtils.parserArray(data, "records", OrderListBean.class);
                if (mPage == 1) {
                    refreshLayout.finishRefresh();
                    if (beanList != null && beanList.size() > 0) {
                        mAdapter.refreshList(beanList);
                        llytNoData.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.VISIBLE);
                        // An empty first page also turns off load-more for this list, since there
                        // is nothing to page through.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        mAdapter.clear();
                    }
                } else {
                    // On later pages, an empty result means the previous page was the last one, so
                    // load-more is closed with the no-more-data state. mPage stays on that empty
                    // page number.
                    if (beanList != null && beanList.size() > 0) {
                        refreshLayout.finishLoadMore();
                        mAdapter.appendToList(beanList);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If the first page fails, the list is cleared and the empty view is shown. If a
                // later page fails, only the load-more spinner stops, the loaded rows are kept and
                // the page counter steps back, so the next load-more asks for that page again.
                if (mPage == 1) {
                    llytNoData.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    mAdapter.clear();
                } else {
                    mPage--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A network failure is handled exactly like a server error: on page 1 the empty
                // view is shown, and on a later page mPage is stepped back so the same page is
                // requested again.
                if (mPage == 1) {
                    llytNoData.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    mAdapter.clear();
                } else {
                    mPage--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initRefreshLayout() {
        llytNoData.setVisibility(View.GONE);
        // Pull-to-refresh restarts at page 1, which makes the success handler replace the list
        // rather than append.
        refreshLayout.setOnRefreshListener((layout) -> {
            mPage = 1;
            getData();
        });

        // mPage is advanced before the request. The error and failure handlers undo this step, so
        // a failed load-more can be retried for the same page.
        refreshLayout.setOnLoadMoreListener((layout) -> {
            mPage++;
            getData();
        });

    }

    /**
     * Cancel, delete and confirm share one shape: post the order id, toast the server's message,
     * and on success reload page 1 so the changed order shows its new status or disappears. On
     * error the server message is toasted; on a network failure a generic service-error string is
     * shown and the list is left unchanged.
     */
    private void cancel(String id) {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CANCEL);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                mPage = 1;
                getData();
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
     * Same flow as cancel, against the delete endpoint.
     */
    private void delete(String id) {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_DELETE);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                mPage = 1;
                getData();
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
     * Same flow as cancel, against the confirm-receipt endpoint.
     */
    private void confirm(String id) {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_CONFIRM);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                mPage = 1;
                getData();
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
     * Unlike the other actions, success leaves this screen instead of reloading it.
     */
    private void purchase(String id) {

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .post()
                .url(NetUrlUtils.ORDER_PURCHASE_AGAIN);
        builder.addParam("id", "" + id);
        builder.build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                // The "purchaseAgain" event is posted on the app-wide RxBus before MainActivity is
                // opened, so any subscriber can react to the repeat purchase.
                RxBus.getInstance().post("purchaseAgain");
                MyApplication.openActivity(mContext, MainActivity.class);
                // Finishing the host activity closes the order list. This assumes the fragment is
                // still attached when the response arrives, since getActivity() would otherwise be
                // null.
                getActivity().finish();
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
