/*
 * Robolectric tests that drive the fish-farm screens against a StubServer, started in setUp and
 * stopped in tearDown for each test, then check both what the screens show and the records the
 * server holds. The private helpers wrap the common steps: they open a screen and wait for its
 * loading dialog to close, tap and type, answer the picture picker with a temporary file, lay out
 * a RecyclerView so its rows exist, and move the time picker as a scroll would. Tests that need a
 * user call TestSupport.login before any screen opens. Most screens are opened from the Intent the
 * previous screen started, so each step follows the path a user's taps would take.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FishFarmTest {
    /**
     * The stub backend for the current test; setUp assigns it and tearDown stops it, and tests
     * read and change its collections directly to set up cases and check results.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the view, then calls waitFor with a condition that holds at once, so every tap is
     * followed by one waitFor check before the test goes on.
     */
    private static void click(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Waits until the shared loading dialog is gone (its request has answered). */
    private static void waitLoaded() {
        // The wait ends when the newest dialog is not a ProgressDialog or no longer shows; with no
        // dialog at all the instanceof test is false for null, so the wait also ends at once.
        TestSupport.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Checking the Intent's class first makes a test fail at this line when the previous screen
     * started a different activity, instead of building the wrong one. setup() takes the activity
     * through create, start and resume, and waitLoaded lets its first request answer before the
     * caller reads the screen.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        waitLoaded();
        return controller;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is replaced by an explicit one for cls, so the class check in start always
        // passes for that case.
        return start(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The popup Robolectric last recorded for the application; it may be one left from an earlier
     * step, which is why callers also check its class or isShowing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Logs in, opens 我的 from the app's start, taps 我的鱼塘 and returns the main screen. */
    private MainActivity tapMyFishPond(String mobile, String nickname) {
        // Only the MineFragment's view is used; waiting for the nickname means the profile answer
        // has arrived before 我的鱼塘 is tapped.
        TestSupport.login(server, mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                TestSupport.waitFor(() -> text(f.getView(), R.id.tv_name).equals(nickname));
                click(f.getView().findViewById(R.id.tv_my_fish));
            }
        }
        return main;
    }

    /** Taps a view that opens PictureSelector and answers it with one picture the test writes. */
    private static void pick(Activity a, View view) throws Exception {
        // PictureSelector ignores a second start within 800 ms
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so setLong takes a null target; setting it to 0 makes this tap
        // count as the first one.
        last.setAccessible(true);
        last.setLong(null, 0);
        click(view);
        // The tap must have started an activity for result; answering that same request delivers
        // RESULT_OK with a list of one LocalMedia whose path is a four-byte temporary file.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia());
        list.get(0).setPath(file.getAbsolutePath());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        // The picked file is expected to be uploaded, so the test waits for that request to
        // answer.
        waitLoaded();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rlv = a.findViewById(R.id.rlv_layout);
        // An exact 800 x 800 measure and layout makes the RecyclerView bind its visible rows;
        // without it findViewHolderForAdapterPosition has no holders to return, and callers lay
        // out again after a scroll.
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        rlv.measure(size, size);
        rlv.layout(0, 0, 800, 800);
        return rlv;
    }

    /** Moves the field (0 year .. 4 minute) of the time picker on screen as a scroll would, then confirms. */
    private static void pickTime(int field, int delta) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom area holds one ViewGroup whose children are the pickers.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Pickers sit at even child indexes, so field 4 (minute) reads child 8.
        NumberPicker picker = (NumberPicker) pickers.getChildAt(field * 2);
        // setValueInternal with notify set to true fires the picker's value-change listener, as a
        // user's scroll does, while setValue does not notify.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, picker.getValue() + delta, true);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void rejectedApplicantResubmitsPrefilledFormForReview() throws Exception {
        MainActivity main = tapMyFishPond("13800000001", "钓友小王");
        // Confirms the dialog that tapping 我的鱼塘 shows for this user; its positive button starts
        // CompleteInfoActivity.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The settlement popup is expected only once the window has focus, so focus is given
        // before it is checked.
        CompleteInfoActivity info = start(CompleteInfoActivity.class, shadowOf(main).getNextStartedActivity()).windowFocusChanged(true).get();
        assertTrue(latestPopup() instanceof FishSettlementPopup && latestPopup().isShowing());
        click(latestPopup().getContentView().findViewById(R.id.tv_sure));
        // The form is filled from the user's existing fish-shop record, and the button reads as a
        // resubmission.
        assertEquals("王强", text(info, R.id.edt_name));
        assertEquals("110101199003070011", text(info, R.id.edt_card));
        assertEquals("13800000001", text(info, R.id.edt_phone));
        assertEquals("重新提交", text(info, R.id.tv_submit));

        type(info, R.id.edt_name, "王小二");
        // Only the business licence picture is replaced; the ID-card front keeps the path already
        // stored.
        pick(info, info.findViewById(R.id.iv_license));
        click(info, R.id.tv_submit);
        TestSupport.waitFor(() -> latestPopup().getClass() == ConfirmInfoPopup.class);
        assertEquals("提交成功，请等待审核", toast());
        // After the resubmission the shop record holds certificationStatus 1, the user's userType
        // becomes 1, idCardFront is unchanged and businessLicense points at the new upload.
        JsonObject shop = server.find("fishShops", "userId", "1");
        assertEquals("1", shop.get("certificationStatus").getAsString());
        assertEquals(1, server.find("users", "id", "1").get("userType").getAsInt());
        assertEquals("farm/card_front.png", shop.get("idCardFront").getAsString());
        assertTrue(shop.get("businessLicense").getAsString().startsWith("upload/"));
        click(latestPopup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(info.isFinishing());

        // A fresh screen reads the record again: it shows the changed name and a disabled button
        // while the record is under review.
        CompleteInfoActivity again = open(CompleteInfoActivity.class, null);
        assertEquals("王小二", text(again, R.id.edt_name));
        assertEquals("审核中", text(again, R.id.tv_submit));
        assertFalse(again.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void wrongIdCardAndMissingIdPhotoAreRefused() throws Exception {
        TestSupport.login(server, "13800000001");
        // Removing the user's shop record leaves the form empty, as for a first application.
        server.list("fishShops").remove(server.find("fishShops", "userId", "1")); // a first application: nothing prefilled
        CompleteInfoActivity info = open(CompleteInfoActivity.class, null);
        // A five-digit ID number is refused before any other field is checked.
        type(info, R.id.edt_card, "12345");
        click(info, R.id.tv_submit);
        assertEquals("请输入正确的身份证号", toast());

        type(info, R.id.edt_card, "110101199003070011");
        // The side and logo pictures are picked but not the front one, so the submit is refused
        // with the front-photo message and no record is created.
        pick(info, info.findViewById(R.id.iv_side));
        pick(info, info.findViewById(R.id.iv_logo));
        click(info, R.id.tv_submit);
        assertEquals("请上传身份证正面照", toast());
        assertNull(server.find("fishShops", "userId", "1"));
    }

    @Test
    public void recordWithoutStatusOrFieldsOpensEmptyAndAFailedUploadIsTold() throws Exception {
        TestSupport.login(server, "13800000002");
        JsonObject shop = server.find("fishShops", "userId", "2");
        // The record is kept but loses its status and form fields; the screen then opens with
        // empty fields and an enabled button, while the phone still comes from the login.
        for (String key : new String[]{"certificationStatus", "shopName", "username", "idCard"}) shop.remove(key);
        CompleteInfoActivity info = open(CompleteInfoActivity.class, null);
        assertEquals("", text(info, R.id.edt_name));
        assertEquals("", text(info, R.id.edt_card));
        assertEquals("13800000002", text(info, R.id.edt_phone));
        assertTrue(info.findViewById(R.id.tv_submit).isEnabled());

        // With the server stopped the upload of the picked picture fails, and the screen shows the
        // app's service-error toast.
        server.stop();
        pick(info, info.findViewById(R.id.iv_license));
        assertEquals(info.getString(R.string.toast_service_error), toast());
    }

    @Test
    public void ownerSeesTicketsByDayAndOpensPitDetail() {
        // Logs in as the pond owner and opens HomeFishFarmActivity from the Intent that 我的鱼塘
        // started.
        HomeFishFarmActivity home = open(HomeFishFarmActivity.class, shadowOf(tapMyFishPond("13800000002", "鱼塘老李")).getNextStartedActivity());
        click(home, R.id.tv_fish_ticket);
        FishTicketWalletActivity tickets = open(FishTicketWalletActivity.class, shadowOf(home).getNextStartedActivity());
        // The first day shown has 3 tickets in a single row.
        assertEquals("3", text(tickets, R.id.tv_fish_ticket_num));
        assertEquals(1, list(tickets).getAdapter().getItemCount());

        // The left arrow loads another day, which has 7 tickets over 2 pits.
        click(tickets, R.id.iv_fish_ticket_left);
        waitLoaded();
        assertEquals("7", text(tickets, R.id.tv_fish_ticket_num));
        RecyclerView rlv = list(tickets);
        assertEquals(2, rlv.getAdapter().getItemCount());
        click(rlv.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(tickets).getNextStartedActivity();
        // The second row opens the pit detail with pitId 2 and isStopSell 1, and the detail shows
        // that pit's title.
        assertEquals("2", detail.getStringExtra("pitId"));
        assertEquals(1, detail.getIntExtra("isStopSell", 0));
        assertEquals("西塘", text(open(FishInfoDetailsActivity.class, detail), R.id.center_title));
    }

    @Test
    public void walletPagesFlowRecordsWithoutDuplicatesOnReturnAndShopWithdraws() {
        HomeFishFarmActivity home = open(HomeFishFarmActivity.class, shadowOf(tapMyFishPond("13800000002", "鱼塘老李")).getNextStartedActivity());
        click(home, R.id.tv_wallet);
        ActivityController<FishTicketWalletActivity> controller = start(FishTicketWalletActivity.class, shadowOf(home).getNextStartedActivity());
        FishTicketWalletActivity wallet = controller.get();
        RecyclerView rlv = list(wallet);
        // either answer may close the shared loading dialog: wait for both
        TestSupport.waitFor(() -> text(wallet, R.id.tv_withdraw).equals("1000.00") && rlv.getAdapter().getItemCount() == 10);
        assertEquals("1280.50", text(wallet, R.id.tv_fish_ticket_num));

        // Scrolling to the last row and laying out again puts the list at its end, where an upward
        // drag loads more.
        rlv.scrollToPosition(9);
        list(wallet);
        View refresh = wallet.findViewById(R.id.srf_layout);
        // A drag on the refresh layout from y 600 to y 100, then release; it adds a second page
        // and takes the list from 10 to 12 rows.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        TestSupport.waitFor(() -> rlv.getAdapter().getItemCount() == 12);
        // Pausing and resuming reloads the records; the list goes back to 10 rows rather than 22,
        // so a reload replaces rows instead of adding them.
        controller.pause().resume();
        TestSupport.waitFor(() -> rlv.getAdapter().getItemCount() == 10);

        click(wallet, R.id.tv_withdraw_deposit);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        // The withdraw screen gets the balance as a string extra.
        assertEquals("1000.00", intent.getStringExtra("balance"));
        WithdrawActivity withdraw = open(WithdrawActivity.class, intent);
        type(withdraw, R.id.edt_money, "100");
        type(withdraw, R.id.edt_account, "13800000002");
        click(withdraw, R.id.tv_submit);
        TestSupport.waitFor(withdraw::isFinishing);
        // Withdrawing 100 leaves the shop's money at 1280.50 - 100 = 1180.50 on the server.
        assertEquals("1180.50", server.find("fishShops", "id", "1").get("money").getAsString());
    }

    @Test
    public void publishingWithEveryFieldAndPhotoAddsPitToTheTicketList() throws Exception {
        TestSupport.login(server, "13800000002");
        // The published pit is stored for shop 1, the shop whose ticket list is checked at the
        // end.
        MyApplication.mPreferenceProvider.setShopId("1");
        ActivityController<FishTicketWalletActivity> controller = start(FishTicketWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FishTicketWalletActivity.class).putExtra("type", 1));
        click(controller.get(), R.id.tv_sibmit);
        FishInfoActivity publish = open(FishInfoActivity.class, shadowOf(controller.get()).getNextStartedActivity());

        // An empty form is refused first on the pit name.
        click(publish, R.id.tv_submit);
        assertEquals("请输入坑位名称", toast());
        int[] ids = {R.id.edt_name, R.id.edt_seat, R.id.edt_fish_ticket_price, R.id.edt_water, R.id.edt_fingerling, R.id.edt_fish_num, R.id.edt_fish, R.id.edt_rule};
        String[] values = {"南塘", "30", "90", "2", "草鱼", "400", "10", "一人两竿"};
        // Fills each text field in order: ids[i] gets values[i].
        for (int i = 0; i < ids.length; i++) type(publish, ids[i], values[i]);
        click(publish, R.id.tv_select_time);
        pickTime(0, 0);
        click(publish, R.id.tv_end_time);
        pickTime(0, 0);
        click(publish, R.id.tv_submit);
        // With every field and both times set, the form is still refused until a pond photo
        // exists.
        assertEquals("请选择鱼场图片", toast());

        click(publish, R.id.tv_game);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks list item 1 in the game dialog; the stored playWay shows which value that item
        // sets.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // Row 0 of the photo list is tapped to add a picture; after the pick the list holds one
        // row.
        pick(publish, list(publish).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, list(publish).getAdapter().getItemCount());
        click(publish, R.id.tv_submit);
        TestSupport.waitFor(publish::isFinishing);

        JsonObject pit = server.find("fishPits", "pitName", "南塘");
        assertEquals("偷鱼", pit.get("playWay").getAsString());
        // The stored fishTime is exactly the start time as the screen shows it.
        assertEquals(text(publish, R.id.tv_select_time), pit.get("fishTime").getAsString());
        assertTrue(pit.get("fishImg").getAsString().startsWith("upload/"));
        // Resuming the ticket list reloads it, and it now holds the new pit beside the one already
        // there.
        controller.pause().resume();
        waitLoaded();
        assertEquals(2, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void endTimeCannotBeBeforeStartAndNewStartClearsIt() throws Exception {
        TestSupport.login(server, "13800000002");
        FishInfoActivity publish = open(FishInfoActivity.class, null);
        click(publish, R.id.tv_end_time);
        // Choosing an end time before any start time is refused.
        assertEquals("请选择开始时间", toast());

        click(publish, R.id.tv_select_time);
        // Moves the start year one ahead, so the start text begins with next year's four digits.
        pickTime(0, 1);
        String start = text(publish, R.id.tv_select_time);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), start.substring(0, 4));
        click(publish, R.id.tv_end_time);
        // An end one year before the start is not kept as picked; the end shows the start time
        // instead.
        pickTime(0, -1);
        assertEquals(start, text(publish, R.id.tv_end_time));

        // Picking a new start clears the end time already chosen.
        click(publish, R.id.tv_select_time);
        pickTime(0, 0);
        assertEquals("", text(publish, R.id.tv_end_time));
    }
}
