/*
 * Builds the shop home from two linked lists. On the left, rlvFirst lists the categories; on the
 * right, rlvSecond has one row per category with its subcategory grid. On a resume with no data,
 * getClassify fetches the categories and gives the same list to both adapters, so position n means
 * the same category on both sides. Tapping a left entry selects it and scrolls the right list to
 * the same position. Scrolling the right list by hand moves the left selection to the category at
 * its top. mTapScroll is shared by the click and scroll listeners and keeps these two directions
 * from fighting.
 */
package com.ixvera.fishpeer.ui.shop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.home.adapter.ExchangeClassifyAdapter;
import com.ixvera.fishpeer.ui.home.bean.ExchangeClassifyBean;
import com.ixvera.fishpeer.ui.shop.adapter.FirstClassifyAdapter;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 商城主页
 */

public class ShopFragment extends LazyBaseFragments {
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rlv_first)
    RecyclerView rlvFirst;
    @BindView(R.id.rlv_second)
    RecyclerView rlvSecond;
    @BindView(R.id.view_top)
    View viewTop;
    private ExchangeClassifyAdapter mClassifyAdapter;
    /**
     * Adapter of the right list, rlvSecond, with one row per top-level category.
     */
    private FirstClassifyAdapter mSecondAdapter;
    /**
     * True while the right list scrolls to a tapped category, until the user drags it.
     */
    private boolean mTapScroll;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_shop, null);
        return mRootView;
    }


    @Override
    public void initView() {
        // Sets the top spacer's height to the status bar height, so the content below it starts
        // beneath the status bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        rlvFirst.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyAdapter = new ExchangeClassifyAdapter(mContext);
        rlvFirst.setAdapter(mClassifyAdapter);

        mClassifyAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ExchangeClassifyBean>() {
            @Override
            public void onItemClick(View view, int position, ExchangeClassifyBean bean) {
                // The flag is raised before the scroll starts, so the onScrolled calls caused by
                // smoothScrollToPosition leave this selection in place.
                mClassifyAdapter.setSelectItem(position);
                mClassifyAdapter.notifyDataSetChanged();
                mTapScroll = true;
                rlvSecond.smoothScrollToPosition(position);
            }

            @Override
            public void onItemLongClick(View view, int position, ExchangeClassifyBean bean) {

            }
        });

        rlvSecond.setLayoutManager(new LinearLayoutManager(mContext));
        mSecondAdapter = new FirstClassifyAdapter(mContext);
        rlvSecond.setAdapter(mSecondAdapter);

        // Scrolling the right list drives the left selection the other way, except while it
        // scrolls to a tapped category, which may not reach the top and keeps the tapped one.
        rlvSecond.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a finger drag clears the flag. A scroll started by a tap therefore never
                // changes the left selection, but the next drag does.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mTapScroll = false;
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For example, tapping category 8 of 9 when the right list can only scroll until
                // category 6 is at the top would otherwise select 6 instead of 8.
                if (mTapScroll) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // The category at the top of the right list becomes the selected one.
                    int firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                    // Keeps the selected category in view in the left list as the right list moves
                    // past it.
                    rlvFirst.scrollToPosition(firstVisibleItem);
                    mClassifyAdapter.setSelectItem(firstVisibleItem);
                    mClassifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the left list is empty. Returning after a successful load does not
        // reload, while an error, a failure or an empty response leaves the list empty, so the
        // next resume tries again.
        if (mClassifyAdapter.getList().size() == 0) {
            getClassify();
        }
    }


    /**
     * 获取分类
     */
    private void getClassify() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOODS_CLASSIFY)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The loading dialog is dismissed on success, error and failure alike.
                StyledDialogUtils.getInstance().dismissLoading();
                List<ExchangeClassifyBean> mList = JSONUtils.jsonString2Beans(data, ExchangeClassifyBean.class);
                // A null or empty result changes nothing and leaves both lists as they were.
                if (null != mList && mList.size() > 0) {
                    // The first category starts out selected, matching the right list, which
                    // begins at its first row.
                    mList.get(0).setSelect(true);
                    mClassifyAdapter.refreshList(mList);
                    mSecondAdapter.refreshList(mList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

}
