/*
 * Robolectric tests of login and the 我的 tab against a StubServer started before and stopped after
 * each test. Helpers open MainActivity and switch to 我的, submit the login form, and add order
 * records to the server so the tab's badges can be checked. Tests cover a successful and a refused
 * login, the commission-rule web page, the screen that 我的鱼塘 opens for each user type, and the
 * login prompt shown to a logged-out user. Most tests log in through TestSupport.login before
 * MainActivity is built.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvera.fishpeer.ui.NormalWebViewActivity;
import com.ixvera.fishpeer.ui.fishfarm.activity.HomeFishFarmActivity;
import com.ixvera.fishpeer.ui.login.CompleteInfoActivity;
import com.ixvera.fishpeer.ui.login.LoginActivity;
import com.ixvera.fishpeer.ui.mine.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginMineTest {
    /**
     * The stub backend for the current test; tests add order records to it and read its answers
     * through the screens.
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

    /** Opens the app and switches to 我的; returns the tab's root view. */
    private View openMine(MainActivity[] holder) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (holder != null) holder[0] = main;
        main.findViewById(R.id.tv_mine).performClick();
        TestSupport.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        // Thrown when no MineFragment is attached after the tap on 我的.
        throw new AssertionError("no MineFragment");
    }

    private LoginActivity submitLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        // Returns as soon as the tap is made; callers wait for the answer themselves.
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /**
     * Adds count orders for userId, all with the given status, each with an id from
     * server.nextId().
     */
    private void addOrders(String userId, int status, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", server.nextId());
            order.addProperty("userId", userId);
            order.addProperty("orderStatus", status);
            server.list("orders").add(order);
        }
    }

    @Test
    public void loginThenMineShowsProfileAndOrderBadges() {
        // Starts the orders collection as an empty array, so the badges come only from the orders
        // added below.
        server.db.add("orders", new JsonArray());
        addOrders("1", 1, 2);
        // User 1 gets 2 orders of status 1 and 120 of status 3; user 2's 5 orders of status 2 must
        // not appear on user 1's tab.
        addOrders("1", 3, 120);
        addOrders("2", 2, 5);

        LoginActivity login = submitLogin("13800000001", "123456");
        TestSupport.waitFor(login::isFinishing);
        // A successful login stores the user's type and mobile in the preferences.
        assertEquals(3, MyApplication.mPreferenceProvider.getUserType());
        assertEquals("13800000001", MyApplication.mPreferenceProvider.getMobile());

        View mine = openMine(null);
        // The badge visibility is part of the wait because the profile and the order counts may
        // arrive separately.
        TestSupport.waitFor(() -> text(mine, R.id.tv_name).equals("钓友小王")
                && mine.findViewById(R.id.tv_pay_num).getVisibility() == View.VISIBLE);
        assertEquals("一级会员", text(mine, R.id.tv_vip));
        assertEquals("¥12.50", text(mine, R.id.tv_commission));
        assertEquals("2", text(mine, R.id.tv_pay_num));
        // 120 orders show as +99, the badge for status 2 stays invisible since user 1 has none,
        // and status 1 shows its count of 2.
        assertEquals("+99", text(mine, R.id.tv_driver_num));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_deliver_num).getVisibility());
    }

    @Test
    public void wrongPasswordStaysLoggedOutWithServerMessage() {
        LoginActivity login = submitLogin("13800000001", "654321");
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and stores no token.
        assertTrue(!login.isFinishing());
        assertNull(MyApplication.mPreferenceProvider.getToken());
    }

    @Test
    public void ruleLinkOpensWebScreenWithRuleHtml() {
        TestSupport.login(server, "13800000001");
        MainActivity[] main = new MainActivity[1];
        View mine = openMine(main);
        mine.findViewById(R.id.tv_commission_rule).performClick();
        Intent[] next = new Intent[1];
        // Polls for the started Intent and keeps it in the array, since a lambda cannot assign a
        // local variable.
        TestSupport.waitFor(() -> (next[0] = shadowOf(main[0]).getNextStartedActivity()) != null);
        assertEquals(NormalWebViewActivity.class.getName(), next[0].getComponent().getClassName());

        NormalWebViewActivity web = Robolectric.buildActivity(NormalWebViewActivity.class, next[0]).setup().get();
        assertEquals("佣金规则", ((TextView) web.findViewById(R.id.center_title)).getText().toString());
        // The rule page is loaded with loadDataWithBaseURL, so its HTML is read from the WebView
        // shadow.
        String html = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("5%的佣金"));
    }

    /** Logs the user in, waits for the profile on 我的 and taps 我的鱼塘. */
    private MainActivity tapMyFishPond(String mobile, String nickname) {
        TestSupport.login(server, mobile);
        MainActivity[] main = new MainActivity[1];
        View mine = openMine(main);
        TestSupport.waitFor(() -> text(mine, R.id.tv_name).equals(nickname));
        mine.findViewById(R.id.tv_my_fish).performClick();
        TestSupport.waitFor(() -> true);
        return main[0];
    }

    @Test
    public void myFishPondRoutesByUserType() {
        // A user whose application is under review gets a toast and no screen opens.
        MainActivity main = tapMyFishPond("13800000003", "新手阿张");
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main = tapMyFishPond("13800000002", "鱼塘老李");
        // A pond owner goes straight to HomeFishFarmActivity.
        assertEquals(HomeFishFarmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = tapMyFishPond("13800000001", "钓友小王");
        // Any other user first gets a dialog; only its positive button starts
        // CompleteInfoActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(CompleteInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutGuardedEntryShowsLoginPromptAndOpensNothing() {
        MainActivity[] main = new MainActivity[1];
        View mine = openMine(main);
        // No login in this test, so the tab shows the logged-out name.
        assertEquals("未登录", text(mine, R.id.tv_name));
        mine.findViewById(R.id.tv_all_order).performClick();
        // A guarded row opens nothing while logged out and shows a prompt instead; confirming the
        // prompt starts LoginActivity.
        assertNull(shadowOf(main[0]).getNextStartedActivity());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
