/*
 * Shows one of two screens, chosen by the integer "type" intent extra. With type 1 it shows a
 * daily ticket total and a list of pit rows for a selected day; with any other value it shows a
 * balance, a withdrawable amount and a paged list of flow records for that day. The selected day
 * lives in mTime as a yyyy-MM-dd string, starts at today, and moves one step per tap on the arrow
 * buttons; onResume, pull-to-refresh and the arrow taps all read it. Type 1 loads everything in
 * one request, while the other mode splits the header amounts and the paged list into two requests
 * that share mPageNo with the refresh layout. The adapter for the chosen mode is created in
 * initData, and the load callbacks write into it.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.config.Constants;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.fishfarm.adpater.FishTicketWalletAdpater;
import com.ixvera.fishpeer.ui.fishfarm.adpater.MoneyAdapter;
import com.ixvera.fishpeer.ui.fishfarm.bean.FishFarmFlowRecordBean;
import com.ixvera.fishpeer.ui.fishfarm.bean.FishTicketWalletBean;
import com.ixvera.fishpeer.ui.mine.activity.WithdrawActivity;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * Acts as the item click listener for the type-1 adapter only, so taps on pit rows open the detail
 * screen; the wallet adapter never registers it.
 */
public class FishTicketWalletActivity extends BaseActivity implements AFinalRecyclerViewAdapter.OnItemClickListener<FishTicketWalletBean.FishTicketBean> {

    @BindView(R.id.tv_fish_ticket_num)
    TextView tvFishTicketNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyt_time)
    LinearLayout llytTime;
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.tv_withdraw_deposit)
    TextView tvWithdrawDeposit;
    @BindView(R.id.tv_sibmit)
    TextView tvSibmit;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rllt_title)
    RelativeLayout rlltTitle;
    @BindView(R.id.view_statur_bar)
    View viewStaturBar;
    @BindView(R.id.rlyt_money)
    RelativeLayout rlytMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.llyt_withdraw)
    LinearLayout llytWithdraw;
    @BindView(R.id.iv_fish_ticket_left)
    ImageView ivFishTicketLeft;
    @BindView(R.id.iv_fish_ticket_right)
    ImageView ivFishTicketRight;

    /**
     * Created only in type 1; it stays null in the wallet mode, where only mMoneyAdapter exists.
     */
    private FishTicketWalletAdpater mFishTicketWalletAdpater;
    /**
     * Created only outside type 1; it stays null in type 1.
     */
    private MoneyAdapter mMoneyAdapter;
    /**
     * Selected day, sent as fishTime in type 1 or as dateTime in the wallet mode, and shown in
     * tvTime.
     */
    private String mTime;
    /**
     * Raw withdrawAbleMoney string from the last account-info response, later rounded and passed
     * to the withdraw screen.
     */
    private String mWithdrawAbleMoney;
    /**
     * 1-based page index for the flow-record list. Every full reload resets it to 1 and only
     * load-more raises it; the list callback compares it to 1 to choose between replacing and
     * appending rows.
     */
    private int mPageNo = 1;

    /**
     * Read from the intent on every call rather than cached; a missing extra yields 0, which
     * selects the wallet mode.
     */
    private int getType() {
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_ticket_wallet;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        // Only type 1 shows tvSibmit and the clickable pit list; every other value shows the
        // withdraw button and the withdrawable area instead.
        if (getType() == 1) {
            tvTitle.setText("鱼票");
            tvCaption.setText("当日鱼票数");
            tvSibmit.setVisibility(View.VISIBLE);
            tvWithdrawDeposit.setVisibility(View.GONE);
            initRecylerView();
        } else {
            tvTitle.setText("钱包");
            tvCaption.setText("当前余额");
            tvSibmit.setVisibility(View.GONE);
            tvWithdrawDeposit.setVisibility(View.VISIBLE);
            llytWithdraw.setVisibility(View.VISIBLE);
            initMoneyRecylerView();
        }
        // Sizes the spacer view to the status bar height, because the status bar colour is
        // transparent and the layout would otherwise sit under it.
        viewStaturBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // Starts the day selection at today, formatted as yyyy-MM-dd.
        mTime = DateUtils.dateToString(DateUtils.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        initRefreshLayout();
        tvTime.setText(mTime + "");
    }

    /**
     * Pull-to-refresh reloads the selected day. Load-more ends at once in type 1, whose list
     * arrives in a single response, while the wallet mode requests the next page.
     */
    private void initRefreshLayout() {
        srfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (getType() == 1) {
                    getData(mTime);
                } else {
                    // Only the wallet mode pages, so a refresh restarts at page 1 and also reloads
                    // the header amounts.
                    mPageNo = 1;
                    getFishMoneyData();
                    getFlowRecordData();
                }
            }
        });
        srfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (getType() == 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Raised before the request, so the callback sees a value above 1 and appends
                    // instead of replacing.
                    mPageNo++;
                    getFlowRecordData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so data is fetched again after coming back from the
        // screens opened here.
        if (getType() == 1) {
            getData(mTime);
        } else {
            mPageNo = 1;
            getFishMoneyData();
            getFlowRecordData();
        }
    }

    /**
     * Loads one page of flow records for mTime, mPageNo and Constants.page_size, then settles the
     * refresh layout. A page shorter than page_size marks that there is no more data. For example,
     * if page_size were 10, a first page of 7 records fills the list and turns off load-more,
     * while a full page of 10 leaves load-more on.
     */
    private void getFlowRecordData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOPACCOUNT_FLOW_RECORD)
                .addParam("pageNo", mPageNo)
                .addParam("pageSize", Constants.page_size)
                .addParam("dateTime", mTime)
                .form()
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                FishFarmFlowRecordBean fishFarmFlowRecordBean = JSONUtils.jsonString2Bean(string, FishFarmFlowRecordBean.class);
                if (fishFarmFlowRecordBean != null) {
                    // Page 1 replaces the list and toggles the empty view; later pages only
                    // append, so an empty later page keeps the rows already shown.
                    if (mPageNo == 1) {
                        srfLayout.finishRefresh();
                        if (fishFarmFlowRecordBean.getRecords() != null && fishFarmFlowRecordBean.getRecords().size() > 0) {
                            llytNoData.setVisibility(View.GONE);
                            mMoneyAdapter.refreshList(fishFarmFlowRecordBean.getRecords());
                            if (fishFarmFlowRecordBean.getRecords().size() < Constants.page_size) {
                                srfLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            srfLayout.finishLoadMoreWithNoMoreData();
                            llytNoData.setVisibility(View.VISIBLE);
                            mMoneyAdapter.clear();
                        }
                    } else {
                        if (fishFarmFlowRecordBean.getRecords() != null && fishFarmFlowRecordBean.getRecords().size() > 0) {
                            if (fishFarmFlowRecordBean.getRecords().size() < Constants.page_size) {
                                srfLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                srfLayout.finishLoadMore();
                            }
                            mMoneyAdapter.appendToList(fishFarmFlowRecordBean.getRecords());
                        } else {
                            srfLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                } else {
                    // A body that does not parse clears the list and shows the empty view,
                    // whatever the page.
                    if (mPageNo == 1) {
                        srfLayout.finishRefresh();
                    } else {
                        srfLayout.finishLoadMoreWithNoMoreData();
                    }
                    llytNoData.setVisibility(View.VISIBLE);
                    mMoneyAdapter.clear();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (mPageNo == 1) {
                    srfLayout.finishRefresh();
                } else {
                    // A failed later page puts load-more in the no-more-data state rather than a
                    // plain finish.
                    srfLayout.finishLoadMoreWithNoMoreData();
                }
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (mPageNo == 1) {
                    srfLayout.finishRefresh();
                } else {
                    srfLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Loads account info with no date parameter, so the arrow buttons do not change the header
     * amounts. money is written to tvFishTicketNum and withdrawAbleMoney to tvWithdraw, each first
     * passed through ArithUtils.saveSecond.
     */
    private void getFishMoneyData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOPACCOUNT_INFO)
                .form()
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                String money = JSONUtils.getNoteJson(data, "money");
                mWithdrawAbleMoney = JSONUtils.getNoteJson(data, "withdrawAbleMoney");
                tvFishTicketNum.setText(ArithUtils.saveSecond(money) + "");
                tvWithdraw.setText(ArithUtils.saveSecond(mWithdrawAbleMoney) + "");
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * Loads the ticket total and pit list for the shop id in the preferences and the given day, in
     * one request with no paging. Unlike getFlowRecordData, it finishes the refresh before
     * parsing, and a null bean leaves the current rows and empty view as they were.
     */
    private void getData(String time) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_FISH_TICKET)
                .addParam("shopId", MyApplication.mPreferenceProvider.getShopId())
                .addParam("fishTime", time)
                .form()
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                srfLayout.finishRefresh();
                StyledDialogUtils.getInstance().dismissLoading();
                FishTicketWalletBean fishTicketWalletBean = JSONUtils.jsonString2Bean(string, FishTicketWalletBean.class);
                if (fishTicketWalletBean != null) {
                    // An empty ticket total keeps the number already on screen.
                    if (!StringUtils.isEmpty(fishTicketWalletBean.getTicketSum())) {
                        tvFishTicketNum.setText(fishTicketWalletBean.getTicketSum() + "");
                    }
                    if (fishTicketWalletBean.getList() != null && fishTicketWalletBean.getList().size() > 0) {
                        llytNoData.setVisibility(View.GONE);
                        mFishTicketWalletAdpater.refreshList(fishTicketWalletBean.getList());
                    } else {
                        llytNoData.setVisibility(View.VISIBLE);
                        mFishTicketWalletAdpater.clear();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                srfLayout.finishRefresh();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                srfLayout.finishRefresh();
            }
        });
    }

    /**
     * Vertical list for type 1, with this activity receiving the row taps.
     */
    private void initRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvLayout.setLayoutManager(linearLayoutManager);
        mFishTicketWalletAdpater = new FishTicketWalletAdpater(mContext);
        rlvLayout.setAdapter(mFishTicketWalletAdpater);
        mFishTicketWalletAdpater.setOnItemClickListener(this);
    }

    /**
     * Vertical list for the wallet mode, with no item click listener.
     */
    private void initMoneyRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvLayout.setLayoutManager(linearLayoutManager);
        mMoneyAdapter = new MoneyAdapter(mContext);
        rlvLayout.setAdapter(mMoneyAdapter);
    }

    @Override
    public void onItemClick(View view, int position, FishTicketWalletBean.FishTicketBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("title", data.getPitName());
        bundle.putString("pitId", data.getId());
        bundle.putInt("isStopSell", data.getIsStopSell());
        MyApplication.openActivity(mContext, FishInfoDetailsActivity.class, bundle);
    }

    @Override
    public void onItemLongClick(View view, int position, FishTicketWalletBean.FishTicketBean data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler to this activity's views; the view fields
        // stay null until this call returns.
        ButterKnife.bind(this);
    }

    /**
     * One handler for all five clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_fish_ticket_left, R.id.iv_fish_ticket_right, R.id.tv_sibmit, R.id.tv_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_fish_ticket_left:
                // Steps mTime back through DateUtils.delTime. The arrows reload only the list,
                // restarting the wallet list at page 1, and leave the header amounts as they are.
                mTime = DateUtils.delTime(mTime);
                tvTime.setText(mTime);
                if (getType() == 1) {
                    getData(mTime);
                } else {
                    mPageNo = 1;
                    getFlowRecordData();
                }
                break;
            case R.id.iv_fish_ticket_right:
                // Same as the left arrow, except that it steps forward through DateUtils.addTime.
                mTime = DateUtils.addTime(mTime);
                tvTime.setText(mTime);
                if (getType() == 1) {
                    getData(mTime);
                } else {
                    mPageNo = 1;
                    getFlowRecordData();
                }
                break;
            case R.id.tv_sibmit:
                MyApplication.openActivity(mContext, FishInfoActivity.class);
                break;
            case R.id.tv_withdraw_deposit:
                Bundle bundle = new Bundle();
                // Passes the withdrawable amount, rounded by saveSecond, and type 1 to the
                // withdraw screen.
                bundle.putString("balance", ArithUtils.saveSecond(mWithdrawAbleMoney) + "");
                bundle.putInt("type", 1);
                MyApplication.openActivity(mContext, WithdrawActivity.class, bundle);
                break;
        }
    }
}
