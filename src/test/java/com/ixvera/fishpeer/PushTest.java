/*
 * Sends JPush-style broadcasts with the app's package category through the Robolectric
 * application, then checks which screen, if any, the app starts. The outcome depends on whether a
 * session token is stored and on the "type" field of the JSON extra. Each test gets a new
 * StubServer in setUp and stops it in tearDown, and calls TestSupport.login first when it needs a
 * logged-in user. send idles the main looper once so the receiver has run before next() takes the
 * started intents off the application's queue in order.
 */
package com.ixvera.fishpeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvera.fishpeer.ui.home.activity.MessageListActivity;
import com.ixvera.fishpeer.ui.login.LoginActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** JPush broadcasts reach MyReceiver through its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every broadcast sent here carries notification id 7, and a null extra leaves the EXTRA key
     * out entirely, which covers the no-payload case.
     */
    private void send(String action, String extra) {
        Intent intent = new Intent(action).addCategory("com.ixvera.fishpeer");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // With a condition that is already true, waitFor idles the main looper once and returns at
        // once.
        TestSupport.waitFor(() -> true);
    }

    private Intent next() {
        // Each call removes one intent from the queue, and it returns null once nothing else was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedOrderNotificationOpensOrderDetail() {
        TestSupport.login(server, "13800000001");
        // Type "2" routes to the order screen, with the content value passed on as its "id" extra.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"2\",\"content\":\"88\"}");
        Intent intent = next();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("88", intent.getStringExtra("id"));
        // Android requires this flag when an activity is started from outside an activity, as a
        // broadcast receiver is.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // This confirms the tap started exactly one screen.
        assertNull(next());
    }

    @Test
    public void messageTypeOpensMessagesAndOtherTypesOpenMain() {
        TestSupport.login(server, "13800000001");
        // Type "1" opens the message list even when the content is empty.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"1\",\"content\":\"\"}");
        assertEquals(MessageListActivity.class.getName(), next().getComponent().getClassName());
        // An unknown type with no content falls back to MainActivity, and so does a broadcast with
        // no extra at all.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"5\"}");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", null);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The notification id set in send is copied onto the intent that starts MainActivity.
        assertEquals(7, main.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
    }

    @Test
    public void loggedOutTapOpensOnlyLogin() {
        // No login has run, so an order notification must not reach the order screen.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"2\",\"content\":\"88\"}");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void registrationAndMessagesOpenNothing() {
        // This is built by hand rather than through send, so it has no notification id and no
        // extra. The idle pass inside the send call that follows runs this broadcast as well.
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION").addCategory("com.ixvera.fishpeer");
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1");
        app.sendBroadcast(intent);
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", null);
        // Neither a registration nor a custom message starts any screen.
        assertNull(next());
    }
}
