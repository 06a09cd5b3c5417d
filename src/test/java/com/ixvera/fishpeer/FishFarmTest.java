package com.ixvera.fishpeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.fishpeer.pop.ConfirmInfoPopup;
import com.ixvera.fishpeer.pop.FishSettlementPopup;
import com.ixvera.fishpeer.ui.fishfarm.activity.FishInfoActivity;
import com.ixvera.fishpeer.ui.fishfarm.activity.FishInfoDetailsActivity;
import com.ixvera.fishpeer.ui.fishfarm.activity.FishTicketWalletActivity;
import com.ixvera.fishpeer.ui.fishfarm.activity.HomeFishFarmActivity;
import com.ixvera.fishpeer.ui.login.CompleteInfoActivity;
import com.ixvera.fishpeer.ui.mine.activity.WithdrawActivity;
import com.ixvera.fishpeer.ui.mine.fragment.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FishFarmTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enable of clicks, which would otherwise stay off for the next test
        TestSupport.waitFor(() -> true);
        server.stop();
    }

    /** Clicks, then lets the main looper run what the click posted. */
    private static void click(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Logs in, opens 我的 from the app's start, taps 我的鱼塘 and returns the main screen. */
    private MainActivity tapMyFishPond(String mobile, String nickname) {
        TestSupport.login(server, mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_mine));
        TestSupport.waitFor(() -> true);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        View root = mine;
        TestSupport.waitFor(() -> text(root, R.id.tv_name).equals(nickname));
        click(root.findViewById(R.id.tv_my_fish));
        TestSupport.waitFor(() -> true);
        return main;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitLoaded();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Waits until the shared loading dialog is gone (the request it stood for has answered). */
    private static void waitLoaded() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a view that opens PictureSelector and answers it with one picture the test writes. */
    private static void pick(Activity a, View view) throws Exception {
        // PictureSelector ignores a second start within 800 ms
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, (byte) file.getName().hashCode()});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        waitLoaded();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rlv = a.findViewById(R.id.rlv_layout);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        return rlv;
    }

    @Test
    public void applicantPicksFourPhotosAndSubmitsForReview() throws Exception {
        MainActivity main = tapMyFishPond("13800000001", "钓友小王");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ActivityController<CompleteInfoActivity> controller = Robolectric.buildActivity(CompleteInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CompleteInfoActivity info = controller.get();
        waitLoaded();
        controller.windowFocusChanged(true);
        assertTrue(latestPopup() instanceof FishSettlementPopup && latestPopup().isShowing());
        click(latestPopup().getContentView().findViewById(R.id.tv_sure));

        type(info, R.id.edt_name, "王小二");
        type(info, R.id.edt_card, "11010119900307001X");
        for (int id : new int[]{R.id.iv_positive, R.id.iv_side, R.id.iv_logo, R.id.iv_license}) {
            pick(info, info.findViewById(id));
        }
        click(info.findViewById(R.id.tv_submit));
        TestSupport.waitFor(() -> latestPopup() instanceof ConfirmInfoPopup);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        JsonObject shop = server.find("fishShops", "userId", "1");
        assertEquals("1", shop.get("certificationStatus").getAsString());
        assertEquals("王小二", shop.get("username").getAsString());
        assertEquals(1, server.find("users", "id", "1").get("userType").getAsInt());
        String front = shop.get("idCardFront").getAsString();
        assertTrue(shop.get("businessLicense").getAsString().startsWith("upload/"));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url("http://images.fishapp.example/" + front).build()).execute().body().bytes();
        assertEquals(4, served.length);

        click(latestPopup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(info.isFinishing());
    }

    @Test
    public void wrongIdCardAndMissingIdPhotoAreRefused() throws Exception {
        TestSupport.login(server, "13800000001");
        CompleteInfoActivity info = open(CompleteInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class));
        type(info, R.id.edt_card, "12345");
        click(info.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        type(info, R.id.edt_card, "110101199003070011");
        pick(info, info.findViewById(R.id.iv_side));
        pick(info, info.findViewById(R.id.iv_logo));
        click(info.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("fishShops", "userId", "1"));
    }

    @Test
    public void applicationUnderReviewIsPrefilledAndLocked() {
        TestSupport.login(server, "13800000003");
        CompleteInfoActivity info = open(CompleteInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class));
        assertEquals("张小明", text(info.getWindow().getDecorView(), R.id.edt_name));
        assertEquals("110101199202020021", text(info.getWindow().getDecorView(), R.id.edt_card));
        assertEquals("审核中", text(info.getWindow().getDecorView(), R.id.tv_submit));
        assertFalse(info.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void ownerSeesTicketsByDayAndOpensPitDetail() {
        MainActivity main = tapMyFishPond("13800000002", "鱼塘老李");
        HomeFishFarmActivity home = open(HomeFishFarmActivity.class, shadowOf(main).getNextStartedActivity());
        click(home.findViewById(R.id.tv_fish_ticket));
        FishTicketWalletActivity tickets = open(FishTicketWalletActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("鱼票", text(tickets.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("3", text(tickets.getWindow().getDecorView(), R.id.tv_fish_ticket_num));
        assertEquals(1, list(tickets).getAdapter().getItemCount());

        click(tickets.findViewById(R.id.iv_fish_ticket_left));
        waitLoaded();
        assertEquals("7", text(tickets.getWindow().getDecorView(), R.id.tv_fish_ticket_num));
        RecyclerView rlv = list(tickets);
        assertEquals(2, rlv.getAdapter().getItemCount());
        click(rlv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(tickets).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("pitId"));
        assertEquals(1, detail.getIntExtra("isStopSell", 0));
        FishInfoDetailsActivity pit = open(FishInfoDetailsActivity.class, detail);
        assertEquals("西塘", text(pit.getWindow().getDecorView(), R.id.center_title));
    }

    @Test
    public void walletPagesFlowRecordsAndShopWithdraws() {
        MainActivity main = tapMyFishPond("13800000002", "鱼塘老李");
        HomeFishFarmActivity home = open(HomeFishFarmActivity.class, shadowOf(main).getNextStartedActivity());
        click(home.findViewById(R.id.tv_wallet));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertFalse(intent.hasExtra("type"));
        ActivityController<FishTicketWalletActivity> controller = Robolectric.buildActivity(FishTicketWalletActivity.class, intent).setup();
        FishTicketWalletActivity wallet = controller.get();
        waitLoaded();
        View root = wallet.getWindow().getDecorView();
        TestSupport.waitFor(() -> text(root, R.id.tv_withdraw).equals("1000.00"));
        assertEquals("1280.50", text(root, R.id.tv_fish_ticket_num));
        RecyclerView rlv = list(wallet);
        assertEquals(10, rlv.getAdapter().getItemCount());

        rlv.scrollToPosition(9);
        list(wallet);
        View refresh = wallet.findViewById(R.id.srf_layout);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitLoaded();
        assertEquals(12, rlv.getAdapter().getItemCount());

        controller.pause().resume();
        waitLoaded();
        assertEquals(10, rlv.getAdapter().getItemCount());

        click(wallet.findViewById(R.id.tv_withdraw_deposit));
        Intent withdrawIntent = shadowOf(wallet).getNextStartedActivity();
        assertEquals("1000.00", withdrawIntent.getStringExtra("balance"));
        WithdrawActivity withdraw = open(WithdrawActivity.class, withdrawIntent);
        type(withdraw, R.id.edt_money, "100");
        type(withdraw, R.id.edt_account, "13800000002");
        click(withdraw.findViewById(R.id.tv_submit));
        TestSupport.waitFor(withdraw::isFinishing);
        JsonObject shop = server.find("fishShops", "id", "1");
        assertEquals("900.00", shop.get("withdrawAbleMoney").getAsString());
        assertEquals("1180.50", shop.get("money").getAsString());
        assertEquals("13800000002", server.list("shopWithdrawals").get(0).getAsJsonObject().get("account").getAsString());

        controller.pause().resume();
        TestSupport.waitFor(() -> text(root, R.id.tv_withdraw).equals("900.00"));
        assertEquals(10, rlv.getAdapter().getItemCount());
        assertEquals("-100.00", text(list(wallet).findViewHolderForAdapterPosition(0).itemView, R.id.tv_money));
    }

    /** Sets the picker's field of the dialog on screen (0 year .. 4 minute) as a scroll would, then confirms. */
    private static void pickTime(Integer field, int delta) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (field != null) {
            NumberPicker picker = findPickers(dialog.getWindow().getDecorView()).get(field);
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(picker, picker.getValue() + delta, true);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static ArrayList<NumberPicker> findPickers(View view) {
        ArrayList<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(findPickers(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void publishingWithEveryFieldAndPhotoAddsPitToTheTicketList() throws Exception {
        TestSupport.login(server, "13800000002");
        MyApplication.mPreferenceProvider.setShopId("1");
        Intent ticketsIntent = new Intent(RuntimeEnvironment.getApplication(), FishTicketWalletActivity.class).putExtra("type", 1);
        ActivityController<FishTicketWalletActivity> controller = Robolectric.buildActivity(FishTicketWalletActivity.class, ticketsIntent).setup();
        waitLoaded();
        click(controller.get().findViewById(R.id.tv_sibmit));
        FishInfoActivity publish = open(FishInfoActivity.class, shadowOf(controller.get()).getNextStartedActivity());

        click(publish.findViewById(R.id.tv_submit));
        assertEquals("请输入坑位名称", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.edt_name, R.id.edt_seat, R.id.edt_fish_ticket_price, R.id.edt_water, R.id.edt_fingerling, R.id.edt_fish_num, R.id.edt_fish, R.id.edt_rule};
        String[] values = {"南塘", "30", "90", "2", "草鱼", "400", "10", "一人两竿"};
        for (int i = 0; i < ids.length; i++) type(publish, ids[i], values[i]);
        click(publish.findViewById(R.id.tv_select_time));
        pickTime(null, 0);
        click(publish.findViewById(R.id.tv_end_time));
        pickTime(null, 0);
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("请选择鱼场图片", ShadowToast.getTextOfLatestToast());

        click(publish.findViewById(R.id.tv_game));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        RecyclerView photos = list(publish);
        pick(publish, photos.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, list(publish).getAdapter().getItemCount());
        click(publish.findViewById(R.id.tv_submit));
        TestSupport.waitFor(publish::isFinishing);

        JsonObject pit = null;
        for (JsonElement e : server.list("fishPits")) {
            if (e.getAsJsonObject().get("pitName").getAsString().equals("南塘")) pit = e.getAsJsonObject();
        }
        assertEquals("偷鱼", pit.get("playWay").getAsString());
        assertEquals(text(publish.getWindow().getDecorView(), R.id.tv_select_time), pit.get("fishTime").getAsString());
        assertTrue(pit.get("fishImg").getAsString().startsWith("upload/"));

        controller.pause().resume();
        waitLoaded();
        assertEquals(2, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void endTimeCannotBeBeforeStartAndNewStartClearsIt() throws Exception {
        TestSupport.login(server, "13800000002");
        FishInfoActivity publish = open(FishInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FishInfoActivity.class));
        click(publish.findViewById(R.id.tv_end_time));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(publish.findViewById(R.id.tv_select_time));
        pickTime(0, 1);
        String start = text(publish.getWindow().getDecorView(), R.id.tv_select_time);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), start.substring(0, 4));
        click(publish.findViewById(R.id.tv_end_time));
        pickTime(0, -1);
        assertEquals(start, text(publish.getWindow().getDecorView(), R.id.tv_end_time));

        click(publish.findViewById(R.id.tv_select_time));
        pickTime(null, 0);
        assertEquals("", text(publish.getWindow().getDecorView(), R.id.tv_end_time));
    }
}
