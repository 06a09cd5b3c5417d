/*
 * Shows a form of owner details and four photos, prefills it from the server and posts it for
 * certification. initData runs getOrigin, which fills the inputs, keeps the saved server paths of
 * the photos in the m-string fields and locks or relabels the form by certification status.
 * Tapping a photo slot opens a picker with a request code from 101 to 104. onActivityResult
 * previews the pick, and uploadImg sends it and stores the returned path in the matching field.
 * submit checks the inputs and those paths, posts them, and closes the screen once the
 * confirmation popup is dismissed.
 */
package com.ixvera.fishpeer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.pop.ConfirmInfoPopup;
import com.ixvera.fishpeer.pop.FishSettlementPopup;
import com.ixvera.fishpeer.pop.PopUitls;
import com.ixvera.fishpeer.ui.fishfarm.bean.FishFarmInformationBean;
import com.ixvera.fishpeer.utils.PhotoSelectSingleUtile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the PopUitls confirm callback, so a confirm on that shared popup finishes this
 * screen.
 */
public class CompleteInfoActivity extends BaseActivity implements PopUitls.OnSureClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_root)
    LinearLayout llytRoot;

    /**
     * Picker results, one list per slot, which are passed to the picker and replaced in
     * onActivityResult. Only the first item is previewed, but uploadImg sends every item.
     */
    private List<LocalMedia> mPositiveList = new ArrayList<>();
    private List<LocalMedia> mSideList = new ArrayList<>();
    private List<LocalMedia> mLogoList = new ArrayList<>();
    private List<LocalMedia> mLicenseList = new ArrayList<>();
    /**
     * Server paths of the four photos, set by getOrigin or by a successful upload. submit sends
     * these paths, not the local files, and an empty path makes it reject the front, back or shop
     * photo slot.
     */
    private String mPositive = "";
    private String mSide = "";
    private String mLogo = "";
    private String mLicense = "";
    /**
     * Created anew after each successful submit. Dismissing it finishes the activity.
     */
    private ConfirmInfoPopup mInfoPopup;


    @Override
    protected void initData() {
        initTitle("填写资料");
        // Prepares the shared popup and routes its confirm button to onSureClick. onDestroy
        // releases the popup again.
        PopUitls.getInstance(mContext).initPopWindow();
        PopUitls.getInstance(mContext).setOnSureClickListener(this);
        getOrigin();
    }

    /**
     * Stays null until the window first gains focus. The null check then keeps the popup from
     * showing again on later focus changes, such as coming back from the picker.
     */
    private FishSettlementPopup mSettlementPopup;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The anchor view must be attached to a window before showAtLocation can use it, and this
        // is true once the window has focus.
        if (hasFocus) {
            if (mSettlementPopup == null) {
                mSettlementPopup = new FishSettlementPopup(mContext);
                mSettlementPopup.showAtLocation(tvSubmit, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Loads the saved record with a GET request and prefills the form. Every outcome dismisses the
     * loading dialog. An error or a network failure leaves the form blank and shows no message.
     */
    private void getOrigin() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.QUERY_SHOP).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If the parse returns null, all prefill and status handling is skipped.
                FishFarmInformationBean bean = JSONUtils.jsonString2Bean(data, FishFarmInformationBean.class);
                if (bean != null) {
                    // A null field leaves its input empty.
                    edtName.setText(bean.getShopName());
                    edtCard.setText(bean.getIdCard());
                    edtPhone.setText(bean.getMobile());
                    // Each image falls back to its placeholder drawable. The raw path is kept, not
                    // the full URL, so a resubmit without a new pick sends the path the server
                    // already holds.
                    ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getIdCardFront()), ivPositive, mContext, R.mipmap.ic_card_positive);
                    mPositive = bean.getIdCardFront();
                    ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getIdCardContrary()), ivSide, mContext, R.mipmap.ic_card_side);
                    mSide = bean.getIdCardContrary();
                    ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getImg()), ivLogo, mContext, R.mipmap.ic_card_logo);
                    mLogo = bean.getImg();
                    ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getBusinessLicense()), ivLicense, mContext, R.mipmap.ic_card_license);
                    mLicense = bean.getBusinessLicense();
                    // The name input ends up with the username value, which replaces the shop name
                    // set above.
                    edtName.setText(bean.getUsername());
                    // "1": under review, form is locked; "3": rejected, may resubmit
                    switch (bean.getCertificationStatus() + "") {
                        case "1":
                            tvSubmit.setText("审核中");
                            tvSubmit.setEnabled(false);
                            // setFocusable(false) stops typing but keeps the saved text visible.
                            // The photo views are disabled instead, so their click handler does
                            // not fire.
                            edtPhone.setFocusable(false);
                            edtCard.setFocusable(false);
                            edtName.setFocusable(false);
                            ivLogo.setEnabled(false);
                            ivPositive.setEnabled(false);
                            ivSide.setEnabled(false);
                            ivLicense.setEnabled(false);
                            break;
                        // Status "2", and any value not listed or none, leaves the form editable
                        // with the default button text.
                        case "2":
                            break;
                        case "3":
                            tvSubmit.setText("重新提交");
                            break;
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
     * Each photo slot opens the picker with its own list and request code. onActivityResult and
     * uploadImg use that code to tell the slots apart: 101 is the ID front, 102 the ID back, 103
     * the shop image and 104 the licence.
     */
    @OnClick({R.id.iv_positive, R.id.iv_side, R.id.iv_logo, R.id.iv_license, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_positive:
                PhotoSelectSingleUtile.selectSinglePhoto(mContext, mPositiveList, 101);
                break;
            case R.id.iv_side:
                PhotoSelectSingleUtile.selectSinglePhoto(mContext, mSideList, 102);
                break;
            case R.id.iv_logo:
                PhotoSelectSingleUtile.selectSinglePhoto(mContext, mLogoList, 103);
                break;
            case R.id.iv_license:
                PhotoSelectSingleUtile.selectSinglePhoto(mContext, mLicenseList, 104);
                break;
            case R.id.tv_submit:
                //验证
                submit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, with a toast. The ID number must
     * be present and well formed. The phone is optional but is checked when present. Then the
     * front, back and shop photo paths must be set. The name and the licence path are not checked.
     * Example: an empty phone, a valid ID and three uploaded photos go on to the request.
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        String idCard = edtCard.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.show(mContext, "请输入身份证号");
            return;
        }
        if (!InputCheckUtil.checkIdCard(idCard)) {
            ToastUtils.show(mContext, "请输入正确的身份证号");
            return;
        }
        // The phone format is checked only when the field is non-empty.
        if (!StringUtils.isEmpty(phone)) {
            if (!InputCheckUtil.checkPhoneNum(phone)) {
                ToastUtils.show(mContext, "请输入正确的手机号");
                return;
            }
        }

        if (StringUtils.isEmpty(mPositive)) {
            ToastUtils.show(mContext, "请上传身份证正面照");
            return;
        }
        if (StringUtils.isEmpty(mSide)) {
            ToastUtils.show(mContext, "请上传身份证背面照");
            return;
        }
        if (StringUtils.isEmpty(mLogo)) {
            ToastUtils.show(mContext, "请上传渔场图片");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts the trimmed text fields and the stored server paths as form parameters. mLicense
        // may still be empty here.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_FISH_SETTLEMENT)
                .post()
                .addParam("username", name + "")
                .addParam("idCard", idCard + "")
                .addParam("mobile", phone + "")
                .addParam("cardFrond", mPositive + "")
                .addParam("cardContrary", mSide + "")
                .addParam("shopImg", mLogo + "")
                .addParam("businessLicense", mLicense + "")
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
                // The screen stays open until the popup is dismissed, so the user sees the
                // confirmation before finish runs.
                mInfoPopup = new ConfirmInfoPopup(mContext);
                mInfoPopup.showAtLocation(tvSubmit, Gravity.CENTER, 0, 0);
                mInfoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A network failure shows a generic service-error text instead of a server
                // message.
                ToastUtils.show(mContext, getString(R.string.toast_service_error));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than OK, leaves both the preview and the stored
        // path unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Only a non-empty result updates the preview and starts an upload. The path
                    // field changes only when that upload succeeds, so a submit before then sends
                    // the earlier path.
                    mPositiveList = PictureSelector.obtainMultipleResult(data);
                    if (mPositiveList.size() > 0) {
                        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mPositiveList.get(0)), ivPositive, mContext);
                        uploadImg(mPositiveList, 101);
                    }
                    break;
                case 102:
                    mSideList = PictureSelector.obtainMultipleResult(data);
                    if (mSideList.size() > 0) {
                        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mSideList.get(0)), ivSide, mContext);
                        uploadImg(mSideList, 102);
                    }
                    break;
                case 103:
                    mLogoList = PictureSelector.obtainMultipleResult(data);
                    if (mLogoList.size() > 0) {
                        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mLogoList.get(0)), ivLogo, mContext);
                        uploadImg(mLogoList, 103);
                    }
                    break;
                case 104:
                    mLicenseList = PictureSelector.obtainMultipleResult(data);
                    if (mLicenseList.size() > 0) {
                        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mLicenseList.get(0)), ivLicense, mContext);
                        uploadImg(mLicenseList, 104);
                    }
                    break;
            }
        }
    }

    /**
     * Adds every file in the list as a multipart part named files, each under its local file name.
     * On success it stores the response body as the server path of the slot chosen by uploadType.
     * An uploadType outside 101 to 104 stores nothing. The caller has already set the preview, so
     * the preview can show a photo whose upload later fails.
     */
    private void uploadImg(List<LocalMedia> list, int uploadType) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < list.size(); i++) {
            // selectPhotoShow gives the local path, which is used for both the part name and the
            // file body.
            builder.addFile("files", "" + new File(MyApplication.selectPhotoShow(mContext, list.get(i))).getName()
                    , new File(MyApplication.selectPhotoShow(mContext, list.get(i))));
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The response data is taken as the path string itself, with no parsing.
                switch (uploadType) {
                    case 101:
                        mPositive = data;
                        break;
                    case 102:
                        mSide = data;
                        break;
                    case 103:
                        mLogo = data;
                        break;
                    case 104:
                        mLicense = data;
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The server's message is shown, and the slot keeps its previous path.
                toast(msg);
            }

            // A network failure is told, and the slot keeps its earlier path even though the
            // preview already shows the new photo.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(getString(R.string.toast_service_error));
            }
        });
    }


    @Override
    public void onSureClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the onViewClicked handler to the activity's content view
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared popup prepared in initData.
        PopUitls.getInstance(mContext).onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Every view id bound in this class must exist in this layout, or binding fails.
        return R.layout.activity_complete_info;
    }
}
