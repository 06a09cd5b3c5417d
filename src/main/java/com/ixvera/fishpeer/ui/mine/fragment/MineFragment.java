/*
 * Shows the signed-in user's profile summary and order-status counts on a "mine" screen, and sends
 * taps on its entries to other screens. Each time the fragment resumes, it checks login. When
 * logged in, it fires two independent GET requests, and their callbacks fill in the views.
 * Otherwise it resets the views to a logged-out placeholder. The profile response is kept in
 * mDataBean, which the invitation tap later reads for the QR code. Rule links fetch an HTML
 * snippet by config key and open it in a web view, while most other taps must first pass a login
 * check.
 */
package com.ixvera.fishpeer.ui.mine.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.LazyBaseFragments;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.NormalWebViewActivity;
import com.ixvera.fishpeer.ui.fishfarm.activity.HomeFishFarmActivity;
import com.ixvera.fishpeer.ui.login.CompleteInfoActivity;
import com.ixvera.fishpeer.ui.mine.activity.CollectionActivity;
import com.ixvera.fishpeer.ui.mine.activity.FishTicketActicity;
import com.ixvera.fishpeer.ui.mine.activity.InvitationActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderListActivity;
import com.ixvera.fishpeer.ui.mine.activity.PersonDataActivity;
import com.ixvera.fishpeer.ui.mine.activity.RefundListActivity;
import com.ixvera.fishpeer.ui.mine.activity.SettingActivity;
import com.ixvera.fishpeer.ui.mine.activity.TicketListActivity;
import com.ixvera.fishpeer.ui.mine.activity.WalletActivity;
import com.ixvera.fishpeer.ui.mine.bean.OrderNumberBean;
import com.ixvera.fishpeer.ui.mine.bean.PersonDataBean;
import com.ixvera.fishpeer.utils.LoginCheckUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

public class MineFragment extends LazyBaseFragments {

    /**
     * Spacer at the very top, sized to the status bar in initView.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_vip_rule)
    TextView tvVipRule;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_deliver)
    TextView tvDeliver;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_my_fish)
    TextView tvMyFish;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_fish)
    TextView tvFish;
    /**
     * Count badges over the order-status entries; getOrderNum fills the four pay, deliver, driver
     * and evaluate badges.
     */
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_deliver_num)
    TextView tvDeliverNum;
    @BindView(R.id.tv_driver_num)
    TextView tvDriverNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_complete_num)
    TextView tvCompleteNum;
    @BindView(R.id.llyt_info)
    LinearLayout llytInfo;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.llyt_commission)
    LinearLayout llytCommission;
    @BindView(R.id.llyt_fish)
    LinearLayout llytFish;
    @BindView(R.id.rlyt_pay)
    RelativeLayout rlytPay;
    @BindView(R.id.rlyt_deliver)
    RelativeLayout rlytDeliver;
    @BindView(R.id.rlyt_driver)
    RelativeLayout rlytDriver;
    @BindView(R.id.rlyt_complete)
    RelativeLayout rlytComplete;
    @BindView(R.id.rlyt_evaluate)
    RelativeLayout rlytEvaluate;
    @BindView(R.id.tv_commission_rule)
    TextView tvCommissionRule;
    @BindView(R.id.tv_fish_rule)
    TextView tvFishRule;

    /**
     * Last profile parsed by getData; null until a request succeeds and parses, and read by the
     * invitation tap.
     */
    private PersonDataBean mDataBean;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the root element's layout_ attributes are not applied; the
        // view is kept in mRootView as well as returned.
        mRootView = inflater.inflate(R.layout.frag_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Makes the top spacer exactly as tall as the system status bar so the header content
        // starts below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests are independent; either may finish first, and each updates only its own
        // views.
        if (LoginCheckUtils.checkUserIsLogin(mContext)){
            getData();
            getOrderNum();
        }else {
            // Logged-out placeholder: default avatar, a "not logged in" label, zero commission and
            // fish money, and no member badge or order badges.
            ivHeader.setImageResource(R.mipmap.ic_default_header);
            tvName.setText("未登录");
            tvVip.setVisibility(View.GONE);
            tvVipRule.setVisibility(View.GONE);

            tvCommission.setText("¥0");
            tvFish.setText("0");

            // Badges are hidden with GONE here, while getOrderNum uses INVISIBLE for zero counts,
            // which keeps their space in the layout.
            tvPayNum.setVisibility(View.GONE);
            tvDeliverNum.setVisibility(View.GONE);
            tvDriverNum.setVisibility(View.GONE);
            tvEvaluateNum.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

    }

    /**
     * Loads the profile and, on a parsed response, stores it, persists it through LoginCheckUtils
     * and fills the header, member badge, commission and fish money.
     */
    private void getData(){
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_PERSON_DATA)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Every outcome dismisses the shared loading dialog, though getData does
                        // not show one itself.
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A response that fails to parse leaves mDataBean null, and then no view
                        // is changed.
                        mDataBean = JSONUtils.jsonString2Bean(data,PersonDataBean.class);
                        if (mDataBean != null){
                            LoginCheckUtils.saveLoginInfo(mDataBean);
                            tvName.setText(""+mDataBean.getNickname());
                            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(mDataBean.getAvatar()), ivHeader, mContext, R.mipmap.ic_default_header);

                            // Only levels 1 and 2 get a badge, each with its own text, icon and
                            // background; any other level, such as 0, hides both the badge and its
                            // rule link.
                            if (mDataBean.getUserLevel() ==1){
                                tvVip.setText("一级会员");
                                tvVip.setVisibility(View.VISIBLE);
                                tvVipRule.setVisibility(View.VISIBLE);
                                tvVip.setBackgroundResource(R.drawable.vip_first_bg);
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_mine_vip);
                                // setCompoundDrawables draws nothing unless the drawable has
                                // bounds, so they are set to the drawable's minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvVip.setCompoundDrawables(drawable, null, null, null);
                            }else if (mDataBean.getUserLevel() ==2){
                                tvVip.setText("二级会员");
                                tvVip.setVisibility(View.VISIBLE);
                                tvVipRule.setVisibility(View.VISIBLE);
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_vip_second);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvVip.setCompoundDrawables(drawable, null, null, null);
                                tvVip.setBackgroundResource(R.drawable.vip_second_bg);
                            }else {
                                tvVip.setVisibility(View.GONE);
                                tvVipRule.setVisibility(View.GONE);
                            }

                            // Commission is shown with a yuan sign; fish money is a bare number.
                            tvCommission.setText("¥"+mDataBean.getCommission());
                            tvFish.setText(""+mDataBean.getFishMoney());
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

    /**
     * Fetches pending order counts and shows each one on its badge. A count above 0 makes the
     * badge visible, and above 99 the badge reads "+99". For example, 7 shows "7", 150 shows
     * "+99", and 0 hides the badge but keeps its space.
     */
    private void getOrderNum(){
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_ORDER_NUM)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A failed parse leaves every badge as it was.
                        OrderNumberBean bean = JSONUtils.jsonString2Bean(data,OrderNumberBean.class);
                        if (bean != null){
                            if (bean.getUnPayCnt() >0){
                                tvPayNum.setVisibility(View.VISIBLE);
                                if ( bean.getUnPayCnt() >99){
                                    tvPayNum.setText("+99");
                                }else {
                                    tvPayNum.setText(""+bean.getUnPayCnt());
                                }
                            }else {
                                tvPayNum.setVisibility(View.INVISIBLE);
                            }
                            if (bean.getUnDeliver() >0){
                                tvDeliverNum.setVisibility(View.VISIBLE);
                                if ( bean.getUnDeliver() >99){
                                    tvDeliverNum.setText("+99");
                                }else {
                                    tvDeliverNum.setText(""+bean.getUnDeliver());
                                }
                            }else {
                                tvDeliverNum.setVisibility(View.INVISIBLE);
                            }

                            // The driver badge is fed by the un-received count.
                            if (bean.getUnReceiver() >0){
                                tvDriverNum.setVisibility(View.VISIBLE);
                                if ( bean.getUnReceiver() >99){
                                    tvDriverNum.setText("+99");
                                }else {
                                    tvDriverNum.setText(""+bean.getUnReceiver());
                                }
                            }else {
                                tvDriverNum.setVisibility(View.INVISIBLE);
                            }

                            if (bean.getUnEvaluation() >0){
                                tvEvaluateNum.setVisibility(View.VISIBLE);
                                if ( bean.getUnEvaluation() >99){
                                    tvEvaluateNum.setText("+99");
                                }else {
                                    tvEvaluateNum.setText(""+bean.getUnEvaluation());
                                }
                            }else {
                                tvEvaluateNum.setVisibility(View.INVISIBLE);
                            }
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

    /**
     * One handler for every bound id. The bundle is created per tap but filled only by the
     * order-status and invitation cases.
     */
    @OnClick({R.id.iv_setting, R.id.llyt_commission, R.id.llyt_fish, R.id.rlyt_pay, R.id.rlyt_deliver, R.id.rlyt_driver, R.id.rlyt_complete, R.id.rlyt_evaluate, R.id.tv_invitation, R.id.tv_ticket, R.id.tv_my_fish, R.id.tv_collection, R.id.tv_question, R.id.llyt_info, R.id.tv_all_order, R.id.tv_vip_rule, R.id.tv_commission_rule, R.id.tv_fish_rule})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_all_order:
                // A false result means the user is not logged in; the tap stops here and the
                // check's own dialog is left to the user.
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                // All orders opens the list with no index extra.
                MyApplication.openActivity(mContext, OrderListActivity.class);
                break;
            case R.id.iv_setting:
                // Settings is reachable without logging in.
                MyApplication.openActivity(mContext, SettingActivity.class);
                break;
            case R.id.llyt_commission:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, WalletActivity.class);
                break;
            case R.id.llyt_fish:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, FishTicketActicity.class);
                break;
            case R.id.llyt_info:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, PersonDataActivity.class);
                break;
            case R.id.rlyt_pay:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                // Order tabs are chosen by the "index" extra: pay 1, deliver 2, driver 3, evaluate
                // 4, complete 5. Note that evaluate comes before complete here, even though
                // complete is listed first among the cases.
                bundle.putInt("index",1);
                MyApplication.openActivity(mContext, OrderListActivity.class,bundle);
                break;
            case R.id.rlyt_deliver:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                bundle.putInt("index",2);
                MyApplication.openActivity(mContext, OrderListActivity.class,bundle);
                break;
            case R.id.rlyt_driver:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                bundle.putInt("index",3);
                MyApplication.openActivity(mContext, OrderListActivity.class,bundle);
                break;
            case R.id.rlyt_complete:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                bundle.putInt("index",5);
                MyApplication.openActivity(mContext, OrderListActivity.class,bundle);
                break;
            case R.id.rlyt_evaluate:
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                bundle.putInt("index",4);
                MyApplication.openActivity(mContext, OrderListActivity.class,bundle);
                break;
            // The three rule links need no login; each passes its display title and the config key
            // used both as the request parameter and as the response field name.
            case R.id.tv_vip_rule:  //会员规则
                getRule("会员规则","memberRule");
                break;
            case R.id.tv_commission_rule:  //佣金规则
                getRule("佣金规则","commission_rule");
                break;
            case R.id.tv_fish_rule:  //鱼票规则
                getRule("鱼票规则","fishTicketRule");
                break;
            case R.id.tv_invitation:  //邀请好友
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                // The QR code comes from the cached profile. If that is missing, the profile is
                // requested again and the user must tap once more after it loads.
                if (mDataBean == null){
                    getData();
                    ToastUtils.show(mContext,"网络异常，请稍后再试...");
                    return;
                }
                // Concatenation turns the QR code into a string even when it is not one.
                bundle.putString("code",""+mDataBean.getQrCode());
                MyApplication.openActivity(mContext,InvitationActivity.class,bundle);
                break;
            case R.id.tv_ticket:  //提货券
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, TicketListActivity.class);
                break;
            case R.id.tv_my_fish:  //我的鱼塘
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                // The stored user type picks the outcome. Type 1 only toasts "under review", type
                // 3 offers a resubmission dialog, type 2 opens the fish-farm home, and any other
                // value offers to apply.
                if (MyApplication.mPreferenceProvider.getUserType() == 1){
                    ToastUtils.show(mContext,"审核中");
                }else {
                    // Logs the user type before the branch below.
                    LogUtils.e("TAG","************="+MyApplication.mPreferenceProvider.getUserType());
                    if (MyApplication.mPreferenceProvider.getUserType() == 3){
                        // The cast assumes the host activity is an AppCompatActivity, as
                        // MessageDialog.show requires here.
                        MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您的资料审核失败，请重新提交审核","确定","取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Confirming the dialog opens CompleteInfoActivity so the
                                        // profile can be resubmitted.
                                        MyApplication.openActivity(mContext, CompleteInfoActivity.class);
                                        return false;
                                    }
                                });
                    }else if (MyApplication.mPreferenceProvider.getUserType() == 2) {
                        MyApplication.openActivity(mContext, HomeFishFarmActivity.class);
                    }else {
                        // Same confirm path as type 3, but with wording that asks the user to
                        // apply first.
                        MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "您还没申请入驻，请先申请","申请","取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        MyApplication.openActivity(mContext, CompleteInfoActivity.class);
                                        return false;
                                    }
                                });
                    }

                }
                break;
            case R.id.tv_collection:  //收藏
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, CollectionActivity.class);
                break;
            // Despite the question id, this entry opens the refund list.
            case R.id.tv_question:  //退款
                if (!LoginCheckUtils.checkLoginShowDialog(mContext)){
                    return;
                }
                MyApplication.openActivity(mContext, RefundListActivity.class);
                break;
        }
    }

    /**
     * Shows the loading dialog and then requests a rule by its config name. On success, it opens
     * NormalWebViewActivity with the extracted text under "url", the given title, and isHtmlText
     * set to true.
     */
    private void getRule(String title, String key){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .addParam("configName",""+key)
                .get()
                .url(NetUrlUtils.RULE_INFO)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Bundle bundle = new Bundle();
                        // The response field to extract has the same name as the request key; for
                        // example, the fish-ticket rule sends fishTicketRule and reads the
                        // fishTicketRule field.
                        bundle.putString("url",""+ JSONUtils.getNoteJson(data,""+key));
                        bundle.putString("title",""+title);
                        bundle.putBoolean("isHtmlText",true);
                        MyApplication.openActivity(mContext,NormalWebViewActivity.class,bundle);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server-side errors show the server's message as-is.
                        ToastUtils.show(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures show a generic service-error string instead.
                        ToastUtils.show(mContext,getString(R.string.toast_service_error));
                    }
                });
    }
}
