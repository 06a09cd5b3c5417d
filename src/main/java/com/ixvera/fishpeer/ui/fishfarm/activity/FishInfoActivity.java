/*
 * Form screen where a shop publishes a fishing notice: pit name, seats, ticket price, start and
 * end time, water, fish species, stock amount, buy-back price, rules, play style and one photo. A
 * photo picked through the grid adapter comes back in onActivityResult, replaces mSelectList and
 * is uploaded at once, and the server's reply is kept in mShopImgUrl. Start and end times come
 * from one TimePickerView field that is rebuilt on each tap, and mSelectTimeType tells its
 * listener which text view to fill. The end picker opens only after a start has been chosen.
 * Saving checks every field, including that an upload has finished, then posts a form and closes
 * the screen on success.
 */
package com.ixvera.fishpeer.ui.fishfarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.fishpeer.MyApplication;
import com.ixvera.fishpeer.R;
import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.base.BaseActivity;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;
import com.ixvera.fishpeer.ui.fishfarm.adpater.GridImageAdapter;
import com.ixvera.fishpeer.utils.PhotoSelectSingleUtile;
import com.ixvera.fishpeer.utils.ShowListUtils;
import com.ixvera.fishpeer.widget.FullyGridLayoutManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 鱼场—发布鱼讯
 */
public class FishInfoActivity extends BaseActivity {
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
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.edt_seat)
    EditText edtSeat;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.edt_fish_ticket_price)
    EditText edtFishTicketPrice;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edt_water)
    EditText edtWater;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.edt_fingerling)
    EditText edtFingerling;
    @BindView(R.id.edt_fish_num)
    EditText edtFishNum;
    @BindView(R.id.edt_fish)
    EditText edtFish;
    @BindView(R.id.edt_rule)
    EditText edtRule;
    @BindView(R.id.rlv_layout)
    RecyclerView rlvLayout;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_4)
    TextView tv4;

    /**
     * The picked photos. The list is handed to the grid adapter and the picker, and the picker's
     * result replaces it in onActivityResult.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private GridImageAdapter mPhotoAdapter;
    /**
     * Counts upload success callbacks against mSelectList.size() and is reset to 0 once the two
     * match.
     */
    private int mNum = 0;
    /**
     * Comma-joined upload results sent as fishImg. Empty means no upload has finished, which
     * onSave rejects.
     */
    private String mShopImgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_info;
    }

    @Override
    protected void initData() {
        initTitle("发布鱼讯");
        rightTitle.setText("保存");
        viewLine.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        rlvLayout.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        // The adapter is given a maximum of one picture, matching the 1 passed to the picker
        // below.
        mPhotoAdapter.setSelectMax(1);
        rlvLayout.setAdapter(mPhotoAdapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 1);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the list and any uploaded URL
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相册
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mSelectList) {
                        Log.e("TAG", "裁剪---->" + JSONUtils.toJsonString(mSelectList));
                    }
                    // Cleared before uploading, so onSave cannot submit the previous photo's URL
                    // and the new result is not appended to it.
                    mShopImgUrl = "";
                    // setList hands the new list object to the adapter, because mSelectList was
                    // just reassigned. notifyDataSetChanged then redraws the grid.
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    uploadImg();
                    break;
            }
        }
    }

    /**
     * Sends every selected file in one multipart POST under the part name "files", each part named
     * after its file. The file path comes from MyApplication.selectPhotoShow for each LocalMedia.
     * A loading dialog stays up until a callback closes it.
     */
    public void uploadImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("files", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName()//
                    , new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // With one selected photo, mNum goes from 0 to 1 and equals size 1. The
                        // dialog then closes, mShopImgUrl becomes "" + result and mNum returns to
                        // 0. Only when the counts differ is a comma appended after a result.
                        mNum++;
                        if (mNum == mSelectList.size()) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            mShopImgUrl = mShopImgUrl + result;
                            mNum = 0;
                        } else {
                            mShopImgUrl = mShopImgUrl + result + ",";
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Error and failure close the dialog but leave mShopImgUrl empty, so
                        // onSave asks for a picture again.
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * right_title (set to save text in initData) and tv_submit both lead to onSave.
     */
    @OnClick({R.id.right_title, R.id.tv_select_time, R.id.tv_end_time, R.id.tv_game, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time:
                SoftInputUtils.hideKeyboard(view);
                // The picker is rebuilt before each show. mSelectTimeType is set before show
                // because the listener reads it at selection time, which makes it fill the start
                // field.
                initTimeSelect();
                mSelectTimeType = 1;
                pvTime.show();
                break;
            case R.id.tv_end_time:
                SoftInputUtils.hideKeyboard(view);
                // The end picker's lower bound is the start date, so it cannot open without one.
                if (mStartDate == null) {
                    ToastUtils.show(mContext, "请选择开始时间");
                    return;
                }
                initTimeSelectEnd(mStartDate);
                mSelectTimeType = 2;
                pvTime.show();
                break;
            case R.id.right_title:
            case R.id.tv_submit:
                SoftInputUtils.hideKeyboard(view);
                onSave();
                break;
            case R.id.tv_game:
                // Two fixed choices. The chosen text goes straight into tvGame and is later sent
                // as playWay.
                List<String> mList = new ArrayList<>();
                mList.add("正钓");
                mList.add("偷鱼");
                ShowListUtils.show(mContext, "请选择玩法", mList, new ShowListUtils.OnSelectItem() {
                    @Override
                    public void onCallback(String content, int position) {
                        tvGame.setText("" + content);
                    }
                });
                break;
        }
    }

    /**
     * Values are trimmed and checked in the order below. The first empty one toasts its prompt and
     * stops, so nothing is posted until all twelve values, the uploaded image URL among them, are
     * present. The times are read back from the text views, so they are formatDate strings.
     */
    private void onSave() {
        String name = edtName.getText().toString().trim();
        String seat = edtSeat.getText().toString().trim();
        String water = edtWater.getText().toString().trim();
        String fishTicketPrice = edtFishTicketPrice.getText().toString().trim();
        String selectTime = tvSelectTime.getText().toString().trim();
        String endTime = tvEndTime.getText().toString().trim();
        String fingerling = edtFingerling.getText().toString().trim();
        String fishNum = edtFishNum.getText().toString().trim();
        String fish = edtFish.getText().toString().trim();
        String rule = edtRule.getText().toString().trim();
        String game = tvGame.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            toast("请输入坑位名称");
            return;
        }
        if (StringUtils.isEmpty(seat)) {
            toast("请输入座位数");
            return;
        }
        if (StringUtils.isEmpty(fishTicketPrice)) {
            toast("请输入鱼票价格");
            return;
        }
        if (StringUtils.isEmpty(selectTime)) {
            toast("请选择开钓时间");
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            toast("请选择开钓结束时间");
            return;
        }
        if (StringUtils.isEmpty(water)) {
            toast("请输入随机送水数");
            return;
        }
        if (StringUtils.isEmpty(fingerling)) {
            toast("请输入鱼种");
            return;
        }
        if (StringUtils.isEmpty(fishNum)) {
            toast("请输入放鱼量");
            return;
        }
        if (StringUtils.isEmpty(fish)) {
            toast("请输入收鱼价格");
            return;
        }
        if (StringUtils.isEmpty(rule)) {
            toast("请输入规则");
            return;
        }
        if (StringUtils.isEmpty(mShopImgUrl)) {
            toast("请选择鱼场图片");
            return;
        }
        if (StringUtils.isEmpty(game)) {
            toast("请输入玩法");
            return;
        }
        // shopId comes from the stored preferences. fishTime and fishEndTime are the "yyyy-MM-dd
        // HH:mm" texts from the pickers.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_PUBLISH_FISH)
                .addParam("shopId", MyApplication.mPreferenceProvider.getShopId())
                .addParam("pitName", name)
                .addParam("seatCnt", seat)
                .addParam("giveWater", water)
                .addParam("price", fishTicketPrice)
                .addParam("fishTime", selectTime)
                .addParam("fishEndTime", endTime)
                .addParam("fishType", fingerling)
                .addParam("fishAmount", fishNum)
                .addParam("fishPrice", fish)
                .addParam("playWay", game)
                .addParam("fishRule", rule)
                .addParam("fishImg", mShopImgUrl)
                .form()
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On success the server message is shown and the screen closes. On error the
                // screen stays open with the message, and on failure only the dialog closes.
                toast(msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Shared by both pickers, so the one shown is whichever init ran last.
     */
    private TimePickerView pvTime;
    /**
     * A value of 1 fills the start field and 2 fills the end field. onViewClicked sets it just
     * before each show.
     */
    private int mSelectTimeType = 1;
    /**
     * Set by the start picker and used as the end picker's lower bound. It stays null until a
     * start is chosen.
     */
    private Date mStartDate = null;

    /**
     * Allows times from now up to the same day ten years ahead, at the current clock time, because
     * endDate has only its year, month and day set. The type array shows year, month, day, hour
     * and minute and hides seconds, matching formatDate's pattern.
     */
    private void initTimeSelect() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 10, month, day);

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any pick here updates mStartDate and clears the end field, so an end time chosen
                // for an earlier start must be picked again.
                mStartDate = date;
                tvEndTime.setText("");
                if (mSelectTimeType == 1) {
                    tvSelectTime.setText(formatDate(date));
                } else if (mSelectTimeType == 2) {
                    tvEndTime.setText(formatDate(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(selectedDate, endDate)
                .build();
    }

    /**
     * The lower bound is the chosen start time. The upper bound is ten years from today, not from
     * the start. This picker leaves mStartDate unchanged.
     */
    private void initTimeSelectEnd(Date startDate) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The earliest allowed end is the exact start instant, so an end equal to the start is
        // accepted.
        selectedDate.setTime(startDate);

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DATE);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 10, month, day);

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // mSelectTimeType is 2 whenever this picker is shown, so the end field is the one
                // filled.
                if (mSelectTimeType == 1) {
                    tvSelectTime.setText(formatDate(date));
                } else if (mSelectTimeType == 2) {
                    tvEndTime.setText(formatDate(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(selectedDate, endDate)
                .build();
    }

    /**
     * Formats to the minute in the device's default locale and time zone, making a new formatter
     * on each call.
     */
    private String formatDate(Date date) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return mSimpleDateFormat.format(date);
    }
}
