/*
 * Robolectric tests that drive the commission wallet screens against a StubServer: opening the
 * wallet from the 我的 tab, buying goods with commission, and withdrawing to Alipay or to a WeChat
 * account bound through the phone check. Each test gets its own server and login before it runs,
 * and the server is stopped afterwards. The tests tap views and catch the Intent each screen
 * starts with shadowOf(...).getNextStartedActivity(). They then build the next screen from that
 * Intent by hand, because Robolectric does not launch it. Outcomes are checked both on screen and
 * in the server's tables, starting from the 12.50 commission balance that every test expects.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.text;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.fishpeer.ui.NormalWebViewActivity;
import com.ixvera.fishpeer.ui.home.activity.ExchangeActivity;
import com.ixvera.fishpeer.ui.login.BindPhoneActivity;
import com.ixvera.fishpeer.ui.mine.activity.WalletActivity;
import com.ixvera.fishpeer.ui.mine.activity.WithdrawActivity;
import com.ixvera.fishpeer.ui.mine.bean.AddressBean;
import com.ixvera.fishpeer.ui.mine.fragment.MineFragment;
import com.ixvera.fishpeer.ui.shop.activity.IntegralDetailActivity;
import com.ixvera.fishpeer.ui.shop.activity.IntegralOrderActivity;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;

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

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A new server is made for each test. Tests read and edit its tables (users, addresses,
     * orders, withdrawals) directly, both to arrange data and to check what the app wrote.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The app is signed in with this number. The bind-phone step in the WeChat test accepts
        // only this same number as the account's own.
        TestSupport.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        // This makes the same single waitFor pass that click makes, and it runs before the server
        // stops.
        TestSupport.waitFor(() -> true);
        server.stop();
    }

    /**
     * Each tap is followed by one waitFor pass with a condition that is already met. Any wait for
     * a later state is written separately by the caller.
     */
    private static void click(View view) {
        view.performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Starts the screen that intent names (checked) as the app would. */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // This fails fast if a tap started some other screen, instead of building the wrong
        // Activity. setup() takes it through create, start and resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * RecyclerViews get no size in Robolectric until measured and laid out. Without this,
     * findViewHolderForAdapterPosition returns null. It is called again after scrolling so the new
     * positions get bound.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rlv = a.findViewById(id);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        return rlv;
    }

    /**
     * This is user 1's commission as the server stores it. It starts at "12.50", and spending or
     * withdrawing lowers it.
     */
    private String commission() {
        return server.find("users", "id", "1").get("commission").getAsString();
    }

    /** 我的 → 佣金 from the app's start; returns the wallet once its balance shows. */
    private ActivityController<WalletActivity> openWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_mine));
        View mine = null;
        // The loop keeps the last MineFragment it finds. If none is attached, mine stays null and
        // the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        click(mine.findViewById(R.id.llyt_commission));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        // The controller itself is returned, not just the Activity, so a test can later call
        // pause().resume() to reload the balance.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        // The balance is fetched asynchronously, so the test waits for the text rather than
        // reading it once.
        TestSupport.waitFor(() -> text(wallet.get(), R.id.tv_balance).equals("¥12.50"));
        return wallet;
    }

    private WithdrawActivity openWithdraw(WalletActivity wallet) {
        click(wallet.findViewById(R.id.tv_withdraw));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        // The balance goes over as the string "12.50". Having no "type" extra is what makes the
        // withdraw screen use the commission wording checked later ("佣金余额").
        assertEquals("12.50", intent.getStringExtra("balance"));
        assertFalse(intent.hasExtra("type"));
        return open(WithdrawActivity.class, intent);
    }

    /**
     * The first page holds 10 goods. An upward drag at the list's end loads one more, choosing the
     * second category leaves 2, and the title's right button opens the rule page.
     */
    @Test
    public void walletOpensExchangeWithGoodsPagesCategoriesAndRule() {
        WalletActivity wallet = openWallet().get();
        click(wallet.findViewById(R.id.tv_exchange));
        ExchangeActivity exchange = open(ExchangeActivity.class, shadowOf(wallet).getNextStartedActivity());
        RecyclerView goods = laidOut(exchange, R.id.rlv_goods);
        // The points label holds the balance with a leading space, so the expected value is "
        // 12.50", not "12.50".
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 10 && text(exchange, R.id.tv_integral).equals(" 12.50"));

        goods.scrollToPosition(9);
        laidOut(exchange, R.id.rlv_goods);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate, all at x 100 and the same time t. Together
        // they drag from y 600 up to y 100 on the refresh layout while the list sits at its last
        // item.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            exchange.findViewById(R.id.refresh_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 11);

        RecyclerView classify = laidOut(exchange, R.id.rlv_classify);
        // On first load, category 0 shows its selected marker.
        assertEquals(View.VISIBLE, classify.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_select).getVisibility());
        click(classify.findViewHolderForAdapterPosition(1).itemView);
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 2);

        click(exchange.findViewById(R.id.right_title));
        // A one-element array lets the lambda store the Intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] rule = new Intent[1];
        TestSupport.waitFor(() -> (rule[0] = shadowOf(exchange).getNextStartedActivity()) != null);
        assertEquals(NormalWebViewActivity.class.getName(), rule[0].getComponent().getClassName());
        assertEquals("佣金说明", rule[0].getStringExtra("title"));
        assertTrue(rule[0].getStringExtra("url").contains("兑换商品"));
    }

    @Test
    public void pointsGoodsThroughPopupsBecomesOrderAndOpensPayScreen() throws Exception {
        // Path traced: goods 0 → detail → spec popup → order with the default address (包邮) →
        // address a2 (+¥15.00) → confirm popup (¥10.00) → pay screen. The ¥10.00 comes out of
        // commission: 12.50 - 10.00 = 2.50. The ¥15.00 shipping becomes the order's payMoney.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        TestSupport.waitFor(() -> laidOut(exchange, R.id.rlv_goods).getAdapter().getItemCount() == 10);
        click(laidOut(exchange, R.id.rlv_goods).findViewHolderForAdapterPosition(0).itemView);
        IntegralDetailActivity detail = open(IntegralDetailActivity.class, shadowOf(exchange).getNextStartedActivity());
        TestSupport.waitFor(() -> text(detail, R.id.tv_title).equals("碳素路亚竿"));
        click(detail.findViewById(R.id.tv_purchase));
        // The spec popup is a PopupWindow held in a private field, not a started screen, so the
        // test reads it by reflection to reach its confirm button.
        Field field = IntegralDetailActivity.class.getDeclaredField("mSpecPopup");
        field.setAccessible(true);
        click(((PopupWindow) field.get(detail)).getContentView().findViewById(R.id.tv_confirm));

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("201", intent.getStringExtra("goodsId"));
        IntegralOrderActivity order = open(IntegralOrderActivity.class, intent);
        TestSupport.waitFor(() -> text(order, R.id.tv_free).equals("包邮"));
        // another address, with shipping to pay
        click(order.findViewById(R.id.llyt_address));
        // The address list screen is skipped. Its result is faked with address a2 from the server
        // under the "bean" extra.
        AddressBean far = new Gson().fromJson(server.find("addresses", "id", "a2"), AddressBean.class);
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("bean", far));
        TestSupport.waitFor(() -> text(order, R.id.tv_free).equals("+¥15.00"));

        click(order.findViewById(R.id.tv_submit));
        // The confirm popup is the application's most recent PopupWindow. Its tv_price shows the
        // commission cost, not the shipping.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥10.00", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        click(popup.findViewById(R.id.tv_submit));
        Intent[] pay = new Intent[1];
        TestSupport.waitFor(() -> (pay[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(PlayMoneyActivity.class.getName(), pay[0].getComponent().getClassName());
        // The created order is looked up by the orderId extra the pay screen receives.
        assertEquals(1, pay[0].getIntExtra("type", 0));
        JsonObject created = server.find("orders", "id", pay[0].getStringExtra("orderId"));
        assertEquals(2, created.get("orderType").getAsInt());
        assertEquals(1, created.get("orderStatus").getAsInt());
        assertEquals("15.00", created.get("payMoney").getAsString());
        assertEquals("2.50", commission());
    }

    @Test
    public void customerServiceWaitsForTheDetail() {
        // With the server down, loading the detail fails and the screen finishes itself. The
        // customer-service button must then only show the network toast and start nothing.
        server.stop();
        IntegralDetailActivity detail = Robolectric.buildActivity(IntegralDetailActivity.class, new Intent().putExtra("id", "201")).setup().get();
        TestSupport.waitFor(detail::isFinishing);
        detail.findViewById(R.id.tv_customer).performClick();
        assertEquals("网络异常，请稍后再试...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void passedAddressShowsWithoutADefaultOne() {
        // With a1 no longer the default, the address shown can only come from the "addressBean"
        // extra.
        server.find("addresses", "id", "a1").addProperty("isDefault", "0");
        AddressBean far = new Gson().fromJson(server.find("addresses", "id", "a2"), AddressBean.class);
        Intent intent = new Intent().putExtra("goodsId", "201").putExtra("specId", "2011").putExtra("number", 1).putExtra("addressBean", far);
        IntegralOrderActivity order = Robolectric.buildActivity(IntegralOrderActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(order, R.id.tv_free).equals("+¥15.00"));
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放路8号", text(order, R.id.tv_address));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_name_phone).getVisibility());
    }

    @Test
    public void orderPopupCancelKeepsOrderAndTooDearGoodsIsRefused() {
        // The count is taken before the order screen opens, so both refusals below can be checked
        // as adding no order.
        int orders = server.list("orders").size();
        Intent intent = new Intent().putExtra("goodsId", "204").putExtra("specId", "2041").putExtra("number", 1);
        IntegralOrderActivity order = Robolectric.buildActivity(IntegralOrderActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> text(order, R.id.tv_free).equals("包邮"));
        click(order.findViewById(R.id.tv_submit));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        // Cancel only closes the popup and sends no request.
        assertFalse(popup.isShowing());
        assertEquals(orders, server.list("orders").size());

        // Goods 204 costs more than the 12.50 commission. The server refuses it with 佣金不足, the
        // screen stays open, and the balance is unchanged.
        click(order.findViewById(R.id.tv_submit));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        TestSupport.waitFor(() -> "佣金不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(orders, server.list("orders").size());
        assertEquals("12.50", commission());
    }

    /**
     * This sets both fields before tapping submit. An empty account string leaves the account
     * field empty.
     */
    private static void submit(WithdrawActivity withdraw, String money, String account) {
        ((EditText) withdraw.findViewById(R.id.edt_money)).setText(money);
        ((EditText) withdraw.findViewById(R.id.edt_account)).setText(account);
        click(withdraw.findViewById(R.id.tv_submit));
    }

    @Test
    public void withdrawChecksAmountAndAccountThenAlipayLowersBalance() {
        ActivityController<WalletActivity> wallet = openWallet();
        WithdrawActivity withdraw = openWithdraw(wallet.get());
        assertEquals("佣金余额", text(withdraw, R.id.tv_withdraw_title));
        // Each row is {amount, account, expected toast}. The rows step through the checks in the
        // order the screen applies them. For example, 12.51 passes the "> 0" check but exceeds the
        // 12.50 balance.
        String[][] refused = {{"", "", "请输入提现金额"}, {"0", "", "提现金额必须大于0"}, {"12.51", "", "不可超出可提现金额"},
                {"10", "", "请输入提现账户"}, {"10", "alipay", "请输入正确的支付宝账号"}};
        for (String[] r : refused) {
            submit(withdraw, r[0], r[1]);
            assertEquals(r[2], ShadowToast.getTextOfLatestToast());
        }
        // The "all" button copies the balance as a number, so "12.50" shows as "12.5".
        click(withdraw.findViewById(R.id.tv_all));
        assertEquals("12.5", text(withdraw, R.id.edt_money));
        submit(withdraw, "10", "fish@example.com");
        TestSupport.waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Worked example: 12.50 - 10 = 2.50 on the server. The wallet shows it only after
        // pause().resume() makes it fetch the balance again.
        assertEquals("2.50", commission());
        wallet.pause().resume();
        TestSupport.waitFor(() -> text(wallet.get(), R.id.tv_balance).equals("¥2.50"));
    }

    @Test
    public void amountKeepsAtMostTwoDecimals() {
        // The balance is passed straight in, skipping the wallet, because only the amount field's
        // input rule is tested here.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("balance", "12.50")).setup().get();
        EditText money = withdraw.findViewById(R.id.edt_money);
        money.setText("1.23");
        // Appending a third decimal digit and then a second point are both rejected, so the text
        // stays "1.23".
        money.getText().append("4");
        money.getText().append(".");
        assertEquals("1.23", money.getText().toString());
    }

    @Test
    public void wechatUnboundBindsPhoneThenWithdrawsToThatAccount() {
        WithdrawActivity withdraw = openWithdraw(openWallet().get());
        // Here the user has no bound WeChat account yet, so tapping it asks first. Answering No
        // leaves Alipay's account field in place.
        click(withdraw.findViewById(R.id.rlyt_wx));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.edt_account).getVisibility());

        // The account field hides as soon as WeChat is tapped, before the dialog is answered.
        click(withdraw.findViewById(R.id.rlyt_wx));
        assertEquals(View.GONE, withdraw.findViewById(R.id.edt_account).getVisibility());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The bind screen is started for a result. Its openId must come back unchanged.
        Intent request = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), request.getComponent().getClassName());
        String openId = request.getStringExtra("openId");
        assertEquals(1, request.getIntExtra("type", 0));

        BindPhoneActivity bind = open(BindPhoneActivity.class, request);
        ((EditText) bind.findViewById(R.id.edt_mobile)).setText("13800000002");
        click(bind.findViewById(R.id.tv_submit));
        // A number other than the logged-in one is refused with this toast.
        TestSupport.waitFor(() -> "手机号与当前账号不一致".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.edt_mobile)).setText("13800000001");
        click(bind.findViewById(R.id.tv_submit));
        TestSupport.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(openId, shadowOf(bind).getResultIntent().getStringExtra("openId"));
        // A successful bind marks the user bound on the server.
        assertEquals("1", server.find("users", "id", "1").get("isBindThirdAccount").getAsString());

        // The bind result is handed back to the withdraw screen as its onActivityResult.
        shadowOf(withdraw).receiveResult(request, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        // No account is typed because a WeChat withdrawal goes to the bound openId. Worked
        // example: 12.50 - 5 = 7.50, and the record has type "2" and account openId.
        submit(withdraw, "5", "");
        TestSupport.waitFor(withdraw::isFinishing);
        assertEquals("7.50", commission());
        JsonObject record = server.list("withdrawals").get(0).getAsJsonObject();
        assertEquals("2", record.get("type").getAsString());
        assertEquals(openId, record.get("account").getAsString());
    }
}
