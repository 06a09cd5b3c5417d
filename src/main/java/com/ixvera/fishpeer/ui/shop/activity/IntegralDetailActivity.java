/*
 * Shows the detail page of a points-priced goods item whose id comes from the "id" intent extra,
 * and lets the user pick a spec, change the delivery address, buy or contact customer service.
 * initData sizes the header and banner, sets up the description and evaluation lists, then calls
 * getData. getData loads the item, fills the views, builds the spec popup and rebuilds the banner
 * pages, and it closes the screen if the request errors or fails. The spec and purchase buttons
 * show one shared popup after setting mClickType, and the shared mOnSelectSpec callback reads that
 * field to decide what a confirmed selection does. The address chosen in AddressManageActivity
 * comes back through onActivityResult and replaces the address id later sent with an order.
 */
package com.ixvera.fishpeer.ui.shop.activity;

import android.content.Intent;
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

import com.ixvera.commoncore.utils.JSONUtils;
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
import com.ixvera.fishpeer.ui.home.activity.AllEvaluateActivity;
import com.ixvera.fishpeer.ui.home.adapter.AllEvaluateAdapter;
import com.ixvera.fishpeer.ui.home.adapter.GoodsPhotoAdapter;
import com.ixvera.fishpeer.ui.home.bean.EvaluateBean;
import com.ixvera.fishpeer.ui.home.bean.GoodsDetailBean;
import com.ixvera.fishpeer.ui.home.fragment.BannerFragment;
import com.ixvera.fishpeer.ui.mine.activity.AddressManageActivity;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;
import com.ixvera.fishpeer.utils.ArithUtils;
import com.ixvera.fishpeer.utils.LoginCheckUtils;
import com.ixvera.fishpeer.widget.CustomRecyclerView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralDetailActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.rlyt_banner)
    RelativeLayout rlytBanner;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tv_goods_stock)
    TextView tvGoodsStock;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.llyt_price)
    LinearLayout llytPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rlv_evaluate)
    CustomRecyclerView rlvEvaluate;
    @BindView(R.id.rlyt_goods)
    RelativeLayout rlytGoods;
    @BindView(R.id.rlv_photo)
    CustomRecyclerView rlvPhoto;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;

    /**
     * Goods id from the launch intent, sent with the detail request, the order page, the
     * all-evaluations page and the customer-service message.
     */
    private String mId = "";
    /**
     * Set only by a detail response; while it is null, the spec, purchase and customer clicks
     * re-run getData and show a toast instead of acting.
     */
    private GoodsDetailBean mDetailBean;
    /**
     * Banner image addresses in page order; its size is the denominator of the page counter, for
     * example "2/5".
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Holds one fragment per mBannerList entry, at the same index, so the page counter and the
     * pager agree.
     */
    private List<LazyBaseFragments> mFragment = new ArrayList<>();// 轮播图
    private MainViewPagerAdapter mPagerAdapter;
    private GoodsPhotoAdapter mPhotoAdapter;//商品图片描述
    private AllEvaluateAdapter mEvaluateAdapter;//评价列表
    /**
     * Built only after the detail loads, so it stays null until then; the spec and purchase
     * buttons share this instance.
     */
    private GoodsSpecPopup mSpecPopup;
    /**
     * Written just before the popup is shown, so the shared callback can tell which button opened
     * it.
     */
    private int mClickType = 0;//0-默认 1-立即加入 2-直接购买
    /**
     * Stays null until an address is picked on the address page; the order page gets the full bean
     * only in that case.
     */
    private AddressBean mSelectAddress;
    /**
     * Starts as the detail's default address id and is replaced when the user picks another
     * address.
     */
    private String mAddressId = "";
    /**
     * One callback for every popup opening; what it does depends on the mClickType set by the
     * button that opened the popup.
     */
    private GoodsSpecPopup.OnSelectSpec mOnSelectSpec = new GoodsSpecPopup.OnSelectSpec() {
        @Override
        public void onCallback(int number, String id, String name) {
            // Type 1 does nothing here, and a spec confirm just shows the chosen spec's name on
            // the page.
            if (mClickType == 1) {
                //加入购物车
            } else if (mClickType == 0) {
                //选择规格
                tvSpec.setText(name + "");
            } else if (mClickType == 2) {
                //立即购买
                Bundle bundle = new Bundle();
                // For a direct purchase, the order page gets the spec id, goods id, current
                // address id and quantity chosen in the popup.
                bundle.putString("specId", id + "");
                bundle.putString("goodsId", mId + "");
                bundle.putString("addressId", mAddressId);
                bundle.putInt("number", number);
                if (mSelectAddress != null) {
                    bundle.putSerializable("addressBean", mSelectAddress);
                }
                // Opens the order page with no result requested, so nothing on this page changes
                // after the order.
                MyApplication.openActivity(mContext, IntegralOrderActivity.class, bundle);
            }
        }

        @Override
        public void onAddCarCallback(int number, String id, String name) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        // The id must be read before getData runs, because the request sends it.
        mId = getIntent().getStringExtra("id");
        // The status bar color is transparent, so this spacer is sized to the status bar height to
        // push the header below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = rlytBanner.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = MyApplication.getWidth();
        // Width fills the parent and height takes MyApplication.getWidth(), so the banner's height
        // does not depend on the loaded images.
        rlytBanner.setLayoutParams(layoutParams);
        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the third of five pages shows "3/5".
                tvPage.setText(position + 1 + "/" + mBannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //商品描述
        rlvPhoto.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPhotoAdapter = new GoodsPhotoAdapter(mContext);
        rlvPhoto.setAdapter(mPhotoAdapter);
        //评价列表
        rlvEvaluate.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Keeping the evaluation list unfocusable stops it from taking focus when its items
        // arrive.
        rlvEvaluate.setFocusable(false);
        mEvaluateAdapter = new AllEvaluateAdapter(mContext);
        rlvEvaluate.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<EvaluateBean>() {
            @Override
            public void onItemClick(View view, int position, EvaluateBean evaluateBean) {

            }

            @Override
            public void onItemLongClick(View view, int position, EvaluateBean evaluateBean) {

            }
        });
        // Runs last, after both adapters exist, because the response handler fills them.
        getData();
    }

    /**
     * 详情
     */
    private void getData() {
        // Each callback below dismisses this loading dialog first, so it never stays up after a
        // response.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.INTEGRAL_GOODS_DETAIL)
                .get()
                .addParam("id", mId + "")
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If parsing gives null, nothing is filled in and the page stays open, with the
                // dialog already dismissed.
                mDetailBean = JSONUtils.jsonString2Bean(result, GoodsDetailBean.class);
                if (mDetailBean != null) {
                    // The popup is rebuilt on every load, so a retry after a failed click gets a
                    // popup holding the latest detail.
                    mSpecPopup = new GoodsSpecPopup(mContext, mDetailBean, mOnSelectSpec, 0);
                    // Sets the address id sent with a purchase to the account's default, until the
                    // user picks another.
                    mAddressId = mDetailBean.getAddressId();
                    // The customer-service click reads this shown price text back, so any
                    // formatting done here also appears in the chat card.
                    tvGoodsPrice.setText(ArithUtils.saveSecond(mDetailBean.getPrice()) + "");
                    tvTitle.setText(mDetailBean.getGoodsName() + "");
                    tvContent.setText(mDetailBean.getIntroduction() + "");
                    tvGoodsSale.setText("销量" + mDetailBean.getRealSales() + "件");
                    tvGoodsStock.setText("库存" + mDetailBean.getStock() + "件");
                    // An empty default address shows a "no delivery address set" prompt instead.
                    if (!StringUtils.isEmpty(mDetailBean.getDefaultAddress())) {
                        tvAddress.setText(mDetailBean.getDefaultAddress() + "");
                    } else {
                        tvAddress.setText("未设置收货地址");
                    }
                    // Shows the count inside full-width parentheses next to the evaluation
                    // heading.
                    tvEvaluateNum.setText("（" + mDetailBean.getEvaluateCount() + "）");
                    //评价列表
                    mEvaluateAdapter.refreshList(mDetailBean.getEvaluateList());
                    //商品描述
                    if (!StringUtils.isEmpty(mDetailBean.getDescriptionUrl())) {
                        // The description field holds comma-separated image addresses;
                        // "a.jpg,b.jpg" gives two list rows in that order.
                        try {
                            String[] split = mDetailBean.getDescriptionUrl().split(",");
                            List<String> data = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                data.add(split[i]);
                            }
                            mPhotoAdapter.refreshList(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //商品头图
                    mBannerList.clear();
                    mFragment.clear();
                    //视频首图、视频地址
                    if (!StringUtils.isEmpty(mDetailBean.getVideoPic())) {
                        mBannerList.add(mDetailBean.getVideoPic());
                        BannerFragment fragment = new BannerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", mDetailBean.getVideoUrl() + "");
                        bundle.putString("photo", mDetailBean.getVideoPic() + "");
                        fragment.setArguments(bundle);
                        mFragment.add(fragment);
                    }
                    //图片
                    if (!StringUtils.isEmpty(mDetailBean.getImgIdArray())) {
                        try {
                            // Each image gets its own page; "index" is the position inside the
                            // image list, not the pager, so with a video image 0 is page 2.
                            String[] split = mDetailBean.getImgIdArray().split(",");
                            for (int i = 0; i < split.length; i++) {
                                mBannerList.add(split[i]);
                                BannerFragment fragment = new BannerFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("photo", split[i] + "");
                                // Every image page also gets the whole comma-separated list along
                                // with its own index.
                                bundle.putString("list", mDetailBean.getImgIdArray() + "");
                                bundle.putInt("index", i);
                                fragment.setArguments(bundle);
                                mFragment.add(fragment);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // With a video and three images this shows "1/4"; with no pages it shows "0"
                    // and not a fraction.
                    if (mBannerList.size() > 0) {
                        tvPage.setText("1/" + mBannerList.size());
                    } else {
                        tvPage.setText("0");
                    }
                    // A new adapter is made on each load and replaces the old one, so the pager
                    // shows only the rebuilt fragments.
                    mPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragment);
                    vpBanner.setAdapter(mPagerAdapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                // The page closes on a server error, since it has nothing to show without the
                // detail.
                finish();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A network failure shows the service-error text and closes the page.
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
                finish();
            }
        });
    }

    /**
     * tv_add_car is bound here but has no case, so its clicks reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_customer, R.id.tv_add_car, R.id.tv_purchase, R.id.tv_all_evaluate, R.id.tv_spec, R.id.tv_address})
    public void onViewClicked(View view) {
        // One bundle is made per click and only the cases that open another screen fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_address:
                //收货地址
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                bundle.putBoolean("select", true);
                // Request code 101 must match the one checked in onActivityResult, or the chosen
                // address is ignored.
                MyApplication.openActivityForResult(mContext, AddressManageActivity.class, bundle, 101);
                break;
            case R.id.tv_spec:
                //规格选择
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                // When the detail is not loaded yet, this starts a new request and asks the user
                // to try again later; the popup opens only on a later tap.
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                mClickType = 0;
                if (mSpecPopup != null) {
                    // The popup opens at the bottom of the window and the shared callback shows
                    // the chosen spec name.
                    mSpecPopup.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_all_evaluate:
                //查看所有评论
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                bundle.putString("id", mId + "");
                MyApplication.openActivity(mContext, AllEvaluateActivity.class, bundle);
                break;
            case R.id.tv_customer:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                // The goods card needs the detail data, as the spec and purchase cases do.
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // The chat client has its own login state, separate from the app login checked
                // above; if it is not logged in, only a toast shows.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // The price comes from the displayed text, prefixed with the points label, for
                    // example "积分 " followed by whatever tvGoodsPrice shows.
                    String price = "积分 " + tvGoodsPrice.getText().toString().trim();
                    VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
                    visitorInfo
                            .nickName(MyApplication.mPreferenceProvider.getUserName() + "")
                            .name(MyApplication.mPreferenceProvider.getUserName() + "")
                            .qq("")
                            .companyName("")
                            .description("")
                            .phone(MyApplication.mPreferenceProvider.getMobile() + "")
                            .email("");
                    // The chat screen intent targets the customer-service number from
                    // MyApplication.
                    Intent intent = new IntentBuilder(mContext)
                            .setServiceIMNumber(MyApplication.CUSTOMER_NUMBER + "")
                            .build();
                    VisitorTrack track = ContentFactory.createVisitorTrack(null);
                    // The track holds the goods card: the name, the price text and a picture
                    // address built from the detail's picture.
                    track
                            .title(mDetailBean.getGoodsName() + "")
                            .price(price + "")
                            .desc("")
                            .imageUrl(NetUrlUtils.createPhotoUrl(mDetailBean.getPicture()) + "");
                    // A text message carries the goods card and visitor info, plus goods id and
                    // type attributes the receiving side can read.
                    Message message = Message.createTxtSendMessage("商品信息", MyApplication.CUSTOMER_NUMBER + "");
                    message.addContent(track);
                    message.setAttribute("goodsId", mId + "");
                    message.setAttribute("goodsType", 2);
                    message.addContent(visitorInfo);
                    // The send result is not checked, so the chat screen opens whether or not the
                    // card was sent.
                    ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                    // The visitor info is sent with the message and also handed to the chat screen
                    // with the user's avatar address.
                    intent.putExtra("extra_visitor_info", visitorInfo);
                    intent.putExtra("extra_show_nick", false);
                    intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(MyApplication.mPreferenceProvider.getPhoto()) + "");
                    startActivity(intent);
                } else {
                    toast("未登录");
                }
                break;
            case R.id.tv_purchase:
                //直接购买
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)) {
                    return;
                }
                if (mDetailBean == null) {
                    getData();
                    ToastUtils.show(mContext, "网络异常，请稍后再试...");
                    return;
                }
                // Purchase mode makes the popup's confirm open the order page instead of just
                // showing the chosen spec.
                mClickType = 2;
                if (mSpecPopup != null) {
                    mSpecPopup.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address page with data updates the address; a
        // cancelled pick keeps the earlier one.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            mSelectAddress = (AddressBean) data.getSerializableExtra("bean");
            // The four address parts are joined with no separator into one line.
            tvAddress.setText(mSelectAddress.getAreap() + mSelectAddress.getAreac() + mSelectAddress.getAreax() + mSelectAddress.getDetailedAddress());
            // Later purchases send this picked address id instead of the detail's default.
            mAddressId = mSelectAddress.getId();
        }
    }
}
