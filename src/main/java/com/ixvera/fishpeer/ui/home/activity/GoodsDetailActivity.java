/*
 * Shows one product's detail page and the purchase, cart, reminder, collection and
 * customer-service actions for it. initData reads the id and goods type (0 normal, 1 seckill) from
 * the intent, sizes the header views, sets up the lists and then calls getData, whose success
 * callback fills every view, rebuilds the image/video pager and creates the spec popup. Until that
 * load succeeds, mDetailBean is null, and the actions that need it reload instead of acting. The
 * purchase, cart and spec buttons all open the same popup; mClickType records which one did, so
 * mOnSelectSpec knows whether to add to cart, show the spec or open order confirmation.
 */
package com.ixvera.fishpeer.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.fishpeer.adapter.MainViewPagerAdapter;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.pop.GoodsSpecPopup;
import com.ixvera.fishpeer.ui.home.adapter.AllEvaluateAdapter;
import com.ixvera.fishpeer.ui.home.adapter.GoodsPhotoAdapter;
import com.ixvera.fishpeer.ui.home.bean.EvaluateBean;
import com.ixvera.fishpeer.ui.home.bean.GoodsDetailBean;
import com.ixvera.fishpeer.ui.home.fragment.BannerFragment;
import com.ixvera.fishpeer.ui.mine.activity.AddressManageActivity;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.utils.LoginCheckUtils;
import com.ixvera.fishpeer.utils.TimerUtil;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：商品详情页面
 **/
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Spacer whose height initData sets to the status bar height, so content starts below the
     * transparent status bar requested by getStatusBarColor.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Page counter in the form "current/total" for vpBanner, reset after each load and updated by
     * the page listener.
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Box around the pager; initData gives it a height equal to MyApplication.getWidth() and a
     * width that matches the parent.
     */
    @BindView(R.id.rlyt_banner)
    RelativeLayout rlytBanner;
    /**
     * Normal price block, hidden when the goods type is 1, where the seckill block rlytLimit is
     * shown instead.
     */
    @BindView(R.id.rlyt_goods)
    RelativeLayout rlytGoods;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_old_price)
    TextView tvGoodsOldPrice;
    @BindView(R.id.tv_give_number)
    TextView tvGiveNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_stock)
    TextView tvGoodsStock;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.rlv_evaluate)
    CustomRecyclerView rlvEvaluate;
    @BindView(R.id.rlv_photo)
    CustomRecyclerView rlvPhoto;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    /**
     * The text of this button also works as state: onViewClicked compares it with the reminder and
     * notice labels to decide what a tap does.
     */
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    /**
     * Ad strip shown only when the detail carries banner goods; its height is derived from its
     * width in initData.
     */
    @BindView(R.id.rlyt_advert)
    RelativeLayout rlytAdvert;
    /**
     * Carousel of related goods; its loader and click handler are set in initBanner, and its data
     * in getData.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llyt_price)
    LinearLayout llytPrice;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    /**
     * Seckill header holding the price, stock and countdown views; it is visible only for goods
     * type 1.
     */
    @BindView(R.id.rlyt_limit)
    RelativeLayout rlytLimit;
    /**
     * The hour, minute, second and millisecond views are handed to TimerUtil, which writes the
     * countdown into them.
     */
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_millisecond)
    TextView tvMillisecond;
    @BindView(R.id.llyt_time)
    LinearLayout llytTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.llyt_seckill)
    LinearLayout llytSeckill;
    /**
     * Shows the skuJson text that the popup returns when it was opened in spec mode (mClickType
     * 0).
     */
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    /**
     * Goods id from the "id" extra, sent as "id" or "goodsId" in every request this page makes.
     */
    private String mId = "";
    /**
     * One entry per pager page, kept parallel to mFragment; its size drives the page counter.
     */
    private List<String> mBannerList = new ArrayList<>();
    //视频界面适配器
    private MainViewPagerAdapter mPagerAdapter;
    /**
     * Pages for vpBanner, cleared and rebuilt on each successful load, so a reload does not
     * duplicate pages.
     */
    private List<LazyBaseFragments> mFragment = new ArrayList<>();
    //评论列表适配器
    private AllEvaluateAdapter mEvaluateAdapter;
    //商品详情图片列表适配器
    private GoodsPhotoAdapter mPhotoAdapter;
    //商品规格弹框
    private GoodsSpecPopup mSpecPopup;
    //商品基础信息实体类
    private GoodsDetailBean mDetailBean;
    //商品类型  0普通商品  1秒杀商品
    private int mGoodsType = 0;
    //秒杀商品是否开始  true是  false 否
    private boolean isStart = false;
    //秒杀商品开抢提醒状态
    private String mRemind = "";
    //秒杀商品id
    private String mSkillId = "";
    //点击的类型  0规格  1加入购物车   2立即购买
    private int mClickType = 0;

    /**
     * Null until an address comes back from AddressManageActivity; when set, it is passed on to
     * order confirmation.
     */
    private AddressBean mSelectAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar lets the header draw beneath it; viewTop supplies the matching
        // top space.
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        // A missing "type" extra defaults to 0, a normal goods page.
        mGoodsType = getIntent().getIntExtra("type", 0);
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams params = rlytBanner.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = MyApplication.getWidth();
        rlytBanner.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = rlytAdvert.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        // Multiplying before dividing keeps the ratio in integer maths, since 70 / 343 alone would
        // be 0. For example, a width of 1080 gives 1080 * 70 / 343 = 220.
        layoutParams.height = (layoutParams.width) * 70 / 343;

        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPage.setText((position + 1) + "/" + mBannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Returning false stops the photo list from scrolling vertically on its own, so drags are
        // left to its parents.
        rlvPhoto.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPhotoAdapter = new GoodsPhotoAdapter(mContext);
        rlvPhoto.setAdapter(mPhotoAdapter);

        rlvEvaluate.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Keeps the review list from taking focus.
        rlvEvaluate.setFocusable(false);
        mEvaluateAdapter = new AllEvaluateAdapter(mContext);
        rlvEvaluate.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<EvaluateBean>() {
            @Override
            public void onItemClick(View view, int position, EvaluateBean data) {

            }

            @Override
            public void onItemLongClick(View view, int position, EvaluateBean data) {

            }
        });
        // Type 0 only hides the seckill header; type 1 also hides the normal price block, the cart
        // button and the collection icon. Any other type keeps the visibility set in the layout.
        if (mGoodsType == 0) {
            rlytLimit.setVisibility(View.GONE);
        } else if (mGoodsType == 1) {
            rlytLimit.setVisibility(View.VISIBLE);
            rlytGoods.setVisibility(View.GONE);
            tvAddCar.setVisibility(View.GONE);
            ivCollection.setVisibility(View.GONE);
            // The started flag, reminder state and seckill id are read only for seckill goods;
            // remind() sends mSkillId.
            isStart = getIntent().getBooleanExtra("isStart", false);
            mRemind = getIntent().getStringExtra("remind");
            mSkillId = getIntent().getStringExtra("skillId");
            // Before the sale starts, the reminder state picks the button label: "2" shows 已提醒
            // with the button disabled, "1" shows 取消提醒, and anything else shows 提醒我. Once the sale
            // has started, the layout's own label stays, and a tap falls through to the purchase
            // popup.
            if (!isStart) {
                //还未开始
                if ("2".equals(mRemind)) {
                    tvPurchase.setText("已提醒");
                    tvPurchase.setEnabled(false);
                } else if ("1".equals(mRemind)) {
                    tvPurchase.setText("取消提醒");
                } else {
                    tvPurchase.setText("提醒我");
                }
            }
        }

        // initBanner runs before getData so the banner's loader and click handler exist before
        // onSuccess calls banner.start().
        initBanner();
        getData();
    }

    /**
     * 函数功能描述 ：获取详情数据
     **/
    private void getData() {
        // Shows a loading dialog that every callback below dismisses.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.INTEGRAL_GOODS_DETAIL)
                .get()
                .addParam("id", "" + mId)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing yields null, no view is filled and mDetailBean stays null, so
                        // the guarded buttons request the data again.
                        mDetailBean = JSONUtils.jsonString2Bean(data, GoodsDetailBean.class);
                        if (mDetailBean != null) {
                            //初始化规格选择
                            mSpecPopup = new GoodsSpecPopup(mContext, mDetailBean, mOnSelectSpec, mGoodsType);
                            //显示数据
                            tvGoodsPrice.setText("" + ArithUtils.saveSecond(mDetailBean.getPrice()));
                            //设置价格中间横线
                            tvGoodsOldPrice.setText("¥" + ArithUtils.saveSecond(mDetailBean.getLinePrice()));
                            // setFlags replaces the paint's whole flag set, which is why
                            // anti-aliasing is switched back on right after it.
                            tvGoodsOldPrice.getPaint()
                                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            //抗锯齿
                            tvGoodsOldPrice.getPaint()
                                    .setAntiAlias(true);
                            tvGiveNumber.setText("赠送鱼票：" + mDetailBean.getGiverFishTicket());
                            tvTitle.setText("" + mDetailBean.getGoodsName());
                            tvContent.setText("" + mDetailBean.getIntroduction());
                            tvGoodsSale.setText("销量" + mDetailBean.getRealSales() + "件");
                            tvGoodsStock.setText("库存" + mDetailBean.getStock() + "件");
                            // An empty default address shows 未设置收货地址 until the user picks one
                            // through tv_address.
                            if (!StringUtils.isEmpty(mDetailBean.getDefaultAddress())) {
                                tvAddress.setText("" + mDetailBean.getDefaultAddress());
                            } else {
                                tvAddress.setText("未设置收货地址");
                            }
                            tvEvaluateNum.setText("（" + mDetailBean.getEvaluateCount() + "）");
                            mEvaluateAdapter.refreshList(mDetailBean.getEvaluateList());
                            // A collection flag of 1 shows the filled icon and any other value
                            // shows the outline; collection() flips this after a successful
                            // toggle.
                            if (mDetailBean.getIsCollection() == 1) {
                                ivCollection.setImageResource(R.mipmap.ic_fish_collection);
                            } else {
                                ivCollection.setImageResource(R.mipmap.ic_fish_collection_no);
                            }
                            //广告专区
                            if (mDetailBean.getBannerGoodsVOS() != null && mDetailBean.getBannerGoodsVOS().size() > 0) {
                                banner.setImages(mDetailBean.getBannerGoodsVOS());
                                banner.start();
                                rlytAdvert.setVisibility(View.VISIBLE);
                            } else {
                                rlytAdvert.setVisibility(View.GONE);
                            }

                            // The description is a comma-separated list of images; "a.jpg,b.jpg"
                            // becomes two rows. When it is empty, the adapter is not refreshed.
                            if (!StringUtils.isEmpty(mDetailBean.getDescriptionUrl())) {
                                try {
                                    String[] strings = mDetailBean.getDescriptionUrl()
                                            .split(",");
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < strings.length; i++) {
                                        list.add(strings[i]);
                                    }
                                    mPhotoAdapter.refreshList(list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Both lists are cleared together so they stay the same length and
                            // page for page aligned.
                            mBannerList.clear();
                            mFragment.clear();
                            //首先添加视频
                            if (!StringUtils.isEmpty(mDetailBean.getVideoPic())) {
                                mBannerList.add(mDetailBean.getVideoPic());
                                BannerFragment fragment = new BannerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("videoUrl", "" + mDetailBean.getVideoUrl());
                                bundle.putString("photo", "" + mDetailBean.getVideoPic());
                                fragment.setArguments(bundle);
                                mFragment.add(fragment);
                            }

                            if (!StringUtils.isEmpty(mDetailBean.getImgIdArray())) {
                                try {
                                    String[] idArray = mDetailBean.getImgIdArray()
                                            .split(",");
                                    // Each image page receives the full comma list and its own
                                    // index i within the images. That index is not the pager
                                    // position: with a video present, image 0 sits on page 1.
                                    for (int i = 0; i < idArray.length; i++) {
                                        mBannerList.add(idArray[i]);
                                        BannerFragment fragment = new BannerFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("photo", "" + idArray[i]);
                                        bundle.putString("list", "" + mDetailBean.getImgIdArray());
                                        bundle.putInt("index", i);
                                        fragment.setArguments(bundle);
                                        mFragment.add(fragment);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // For example, a video plus three images shows "1/4"; with no pages at
                            // all, the counter shows "0".
                            if (mBannerList.size() > 0) {
                                tvPage.setText("1/" + mBannerList.size());
                            } else {
                                tvPage.setText("0");
                            }
                            // A new adapter is built on each load from the freshly rebuilt
                            // fragment list.
                            mPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragment);
                            vpBanner.setAdapter(mPagerAdapter);
                            if (mGoodsType == 1) {
                                // Sold-out seckill goods switch the button to arrival notices:
                                // goodsNotice "1" shows 取消通知 and "0" shows 到货通知. Any other value
                                // leaves the label unchanged.
                                if (mDetailBean.getStock() == 0) {
                                    //如果为0  显示为通知
                                    if ("1".equals(mDetailBean.getGoodsNotice())) {
                                        tvPurchase.setText("取消通知");
                                    } else if ("0".equals(mDetailBean.getGoodsNotice())) {
                                        tvPurchase.setText("到货通知");
                                    }
                                }
                            }
                            if (mGoodsType == 1) {
                                tvPrice.setText("" + mDetailBean.getPrice());
                                tvOldPrice.setText("¥" + ArithUtils.saveSecond(mDetailBean.getLinePrice()));
                                tvOldPrice.getPaint()
                                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                //抗锯齿
                                tvOldPrice.getPaint()
                                        .setAntiAlias(true);
                                tvStock.setText("仅剩" + mDetailBean.getStock() + "件");
                                tvSaleNumber.setText("累计销售" + mDetailBean.getRealSales() + "件");
                                //显示结束时间
                                try {
                                    if (!StringUtils.isEmpty(mDetailBean.getSeckillEndTime())) {
                                        llytTime.setVisibility(View.VISIBLE);
                                        //获取剩余时间
                                        long endlessSpace = DateUtils.getTime(DateUtils.YmdHmsToDate(mDetailBean.getSeckillEndTime())) - System.currentTimeMillis();
                                        //设置倒计时结束时间
                                        TimerUtil.millisInFuture = endlessSpace;
                                        mTimerUtil = new TimerUtil(tvHour, tvMinute, tvSecond, tvMillisecond);
                                        mTimerUtil.halfMillSecondTimers();
                                        LogUtils.e("TAG", "SSSSSS=" + endlessSpace);
                                    } else {
                                        llytTime.setVisibility(View.GONE);
                                        tvTimeTitle.setText("未开始");
                                        tvTimeTitle.setTextColor(getResources().getColor(R.color.color_333333));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        String error;
                        if (StringUtils.isEmpty(message)) {
                            error = "商品已下架";
                        } else {
                            error = message;
                        }
                        ToastUtils.show(mContext, error);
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
     * Created only when a seckill detail has an end time; it stays null otherwise.
     */
    private TimerUtil mTimerUtil;

    /**
     * 函数功能描述 ：轮播图
     **/
    private void initBanner() {
        //设置数据加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast relies on setImages having been given the BannerGoodsVOS list in
                // getData; each image path is turned into a full URL before loading.
                ImageUtils.getPic(NetUrlUtils.createPhotoUrl(((GoodsDetailBean.BannerGoodsVOSBean) path).getImgUrl()), imageView, mContext, R.mipmap.ic_default_wide);
            }
        });
        //设置banner的样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置轮播间隔
        banner.setDelayTime(3000);

        // A banner tap opens another detail page with only the "id" extra, so that page starts as
        // type 0. Finishing this page keeps the stack from growing as the user hops between goods.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + mDetailBean.getBannerGoodsVOS().get(position).getGoodsId());
                MyApplication.openActivity(mContext, GoodsDetailActivity.class, bundle);
                finish();
            }
        });
    }


    /**
     * 函数功能描述 ：商品规格点击回调
     **/
    private GoodsSpecPopup.OnSelectSpec mOnSelectSpec = new GoodsSpecPopup.OnSelectSpec() {
        @Override
        public void onCallback(int num, String specId, String skuJson) {
            //加入购物车
            if (mClickType == 1) {
                addCar("" + num, specId);
            } else if (mClickType == 0) {
                //规格选择
                tvSpec.setText("" + skuJson);
            } else if (mClickType == 2) {
                //立即购买
                Bundle bundle = new Bundle();
                bundle.putString("specId", "" + specId);
                bundle.putString("goodsId", "" + mId);
                bundle.putString("addressId", "" + mDetailBean.getAddressId());
                bundle.putInt("number", num);
                bundle.putInt("goodsType", mGoodsType);
                if (mSelectAddress != null) {
                    bundle.putSerializable("addressBean", mSelectAddress);
                }
                MyApplication.openActivity(mContext, ConfirmOrderActivity.class, bundle);

            }

        }

        @Override
        public void onAddCarCallback(int num, String specId, String specName) {

        }


    };


    /**
     * Click dispatcher. Every branch except back first requires login and returns early if the
     * check fails. The branches that need mDetailBean reload it and show a toast when it is still
     * null.
     */
    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.tv_all_evaluate, R.id.tv_customer, R.id.tv_add_car, R.id.tv_purchase, R.id.tv_address, R.id.tv_spec})
    public void onViewClicked(View view) {
        // One bundle is shared by the branches that open another screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_purchase:
                //立即购买
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // Both reminder labels call remind(), and both notice labels call notice(). Any
                // other label, such as a started seckill or a normal goods page, falls through to
                // the popup in buy mode.
                if ("提醒我".equals(tvPurchase.getText()
                        .toString()
                        .trim())) {
                    //提醒我
                    remind();
                    return;
                } else if ("取消提醒".equals(tvPurchase.getText()
                        .toString()
                        .trim())) {
                    //取消提醒
                    remind();
                    return;
                } else if ("到货通知".equals(tvPurchase.getText()
                        .toString()
                        .trim())) {
                    //通知
                    notice();
                    return;
                } else if ("取消通知".equals(tvPurchase.getText()
                        .toString()
                        .trim())) {
                    notice();
                    return;
                }
                // Set before the popup is shown, so the confirm callback routes to order
                // confirmation.
                mClickType = 2;
                if (mSpecPopup != null) {
                    mSpecPopup.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tv_all_evaluate:
                //所有评价
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }

                bundle.putString("id", "" + mId);
                MyApplication.openActivity(mContext, AllEvaluateActivity.class, bundle);

                break;
            case R.id.tv_customer:
                //联系客服
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                // The goods card needs the detail data, as purchase and add-to-cart do.
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // Customer service opens only if the helpdesk client has logged in before;
                // otherwise the user sees 未登录.
                if (ChatClient.getInstance()
                        .isLoggedInBefore()) {
                    String price = mDetailBean.getPrice();
                    // Type 5 shows the price as points and other types as currency: a price of
                    // "99" becomes "积分 99" or "¥99".
                    String userPrice = mGoodsType == 5 ? "积分 " + price : "¥" + price;
                    // Visitor details come from the stored user name and mobile; the other fields
                    // are sent empty.
                    VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
                    visitorInfo.nickName("" + MyApplication.mPreferenceProvider.getUserName())
                            .name("" + MyApplication.mPreferenceProvider.getUserName())
                            .qq("")
                            .companyName("")
                            .description("")
                            .phone("" + MyApplication.mPreferenceProvider.getMobile())
                            .email("");

                    Intent intent = new IntentBuilder(mContext).setServiceIMNumber("" + MyApplication.CUSTOMER_NUMBER)
                            .build();
                    // Goods card with the name, the price label and the full picture URL, attached
                    // to the message sent below.
                    VisitorTrack track = ContentFactory.createVisitorTrack(null);
                    track.title("" + mDetailBean.getGoodsName())
                            .price("" + userPrice)
                            .desc("")
                            .imageUrl("" + NetUrlUtils.createPhotoUrl(mDetailBean.getPicture()));
                    // The goods message, with its track card, goods id, type and visitor info, is
                    // sent to the service number before the chat screen opens. The send callbacks
                    // are empty, so the chat opens whatever the send result.
                    Message message = Message.createTxtSendMessage("商品信息", "" + MyApplication.CUSTOMER_NUMBER);
                    message.addContent(track);
                    message.setAttribute("goodsId", "" + mId);
                    message.setAttribute("goodsType", mGoodsType);
                    message.addContent(visitorInfo);

                    ChatClient.getInstance()
                            .chatManager()
                            .sendMessage(message, new Callback() {
                                @Override
                                public void onSuccess() {

                                }


                                @Override
                                public void onError(int code, String error) {

                                }


                                @Override
                                public void onProgress(int progress, String status) {

                                }

                            });

                    // The chat screen receives the visitor info, a flag turning nickname display
                    // off, and the user's avatar URL.
                    intent.putExtra("extra_visitor_info", visitorInfo);

                    //是否显示会话界面中的昵称
                    intent.putExtra("extra_show_nick", false);

                    //指定用户头像
                    intent.putExtra("headIm",
                            "" + NetUrlUtils.createPhotoUrl(MyApplication.mPreferenceProvider.getPhoto()));
                    startActivity(intent);
                } else {
                    toast("未登录");
                }

                break;
            case R.id.tv_add_car:
                //加入购物车
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // Set before the popup is shown, so the confirm callback calls addCar.
                mClickType = 1;
                if (mSpecPopup != null) {
                    mSpecPopup.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tv_spec:
                //选择规格
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // Spec mode: confirming only writes the chosen spec text into tvSpec.
                mClickType = 0;
                if (mSpecPopup != null) {
                    mSpecPopup.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                }

                break;

            case R.id.tv_address:
                //选择地址
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }

                bundle.putBoolean("select", true);
                // Request code 101 with "select" set; onActivityResult handles the returned
                // address.
                MyApplication.openActivityForResult(mContext, AddressManageActivity.class, bundle, 101);


                break;

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_collection:
                //收藏商品
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }

                // mDetailBean is non-null here, which collection() depends on when it flips the
                // flag.
                collection();

                break;
            default:
                break;
        }

    }


    /**
     * 函数功能描述 ： 加入购物车
     **/
    private void addCar(String number, String specId) {
        // Posts goodsId, num and skuId (the popup's specId), then toasts the server message; the
        // page stays open on success and on error.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GOODS_ADD_CAR)
                .addParam("goodsId", "" + mId)
                .addParam("num", "" + number)
                .addParam("skuId", "" + specId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {


                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }


                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }

                });
    }


    /**
     * 函数功能描述 ：商品收藏
     **/

    private void collection() {
        // Posts the goods id with type "1". On success, the local flag and icon are flipped
        // without reloading the detail.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GOODS_COLLECTION)
                .addParam("id", "" + mId)
                .addParam("type", "1")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mDetailBean.getIsCollection() == 1) {
                            mDetailBean.setIsCollection(0);
                            ivCollection.setImageResource(R.mipmap.ic_fish_collection_no);
                        } else {
                            mDetailBean.setIsCollection(1);
                            ivCollection.setImageResource(R.mipmap.ic_fish_collection);
                        }
                    }


                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }


                });
    }

    /**
     * 函数功能描述 ： 秒杀商品提醒
     **/
    private void remind() {
        // Posts the seckill id. Success closes the page; an error or failure only shows a toast,
        // and the page stays open.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SECKILL_REMIND)
                .post()
                .addParam("seckillId", "" + mSkillId)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                        finish();
                    }


                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                    }


                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }

                });
    }

    /**
     * 函数功能描述 ： 商品通知
     **/
    private void notice() {
        // Posts the goods id for arrival notices. Like remind(), success closes the page, and
        // errors only show a toast.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GOODS_NOTICE)
                .post()
                .addParam("goodsId", "" + mId)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
                        finish();
                    }


                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, message);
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
        // Handles only request 101 with a result and data present. The address parts from
        // getAreap, getAreac, getAreax and getDetailedAddress are joined with no separator, and
        // the bean is kept for the purchase bundle.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            mSelectAddress = (AddressBean) data.getSerializableExtra("bean");
            tvAddress.setText(mSelectAddress.getAreap() + mSelectAddress.getAreac() + mSelectAddress.getAreax() + mSelectAddress.getDetailedAddress());
        }
    }

}
