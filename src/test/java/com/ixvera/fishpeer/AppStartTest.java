/*
 * Robolectric tests of the first screen and of how BaseOkHttpClient routes server answers to its
 * callbacks. Each test gets a fresh stub server and a new MainActivity, and the server is stopped
 * afterwards. The request tests write the callback's outcome into result as one string, then wait
 * until it is non-null and compare it.
 */
package com.ixvera.fishpeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.fishpeer.api.NetUrlUtils;
import com.ixvera.fishpeer.http.BaseCallBack;
import com.ixvera.fishpeer.http.BaseOkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Call;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;
    private MainActivity activity;
    /**
     * A one-element array, so the anonymous callback can write to it. It stays null until one of
     * the callbacks runs.
     */
    private final String[] result = new String[1];

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsLoggedOutWithFourTabs() {
        assertEquals("商城", ((TextView) activity.findViewById(R.id.tv_shop)).getText().toString());
        assertEquals("视频", ((TextView) activity.findViewById(R.id.tv_video)).getText().toString());
        assertEquals("购物车", ((TextView) activity.findViewById(R.id.tv_car)).getText().toString());
        activity.findViewById(R.id.tv_mine).performClick();
        TestSupport.waitFor(() -> true);
        // Index 3 is the fourth tab, the one tv_mine switches to.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_main)).getCurrentItem());
        // Reading get(3) relies on the fragment manager listing the tab fragments in tab order.
        View mine = activity.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("未登录", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void serverErrorCodeReachesOnErrorWithItsMessage() {
        request();
        TestSupport.waitFor(() -> result[0] != null);
        // The test expects the stub to answer this logged-out request with code 401 and that
        // message, delivered through onError rather than onFailure.
        assertEquals("error 401 请先登录", result[0]);
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        // The server is stopped before the request is sent, so the connection itself fails and the
        // outcome must come through onFailure with an IOException.
        server.stop();
        request();
        TestSupport.waitFor(() -> result[0] != null);
        assertTrue(result[0].startsWith("failure"));
    }

    private void request() {
        // The call is enqueued with the activity, and each callback turns its arguments into one
        // tagged string: success, error or failure.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MINE_PERSON_DATA).get().build().enqueue(activity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                result[0] = "success " + data;
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "error " + code + " " + msg;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                result[0] = "failure " + e;
            }
        });
    }
}
