/*
 * Opens the video tab in MainActivity, waits for the server's two video goods, and taps the second
 * row. It then checks that VideoGoodsActivity receives that row's index, opens its pager on that
 * page, shows that goods' title, and starts GoodsDetailActivity with the goods id. A second case
 * starts the pager with an empty JSON array as its "bean" extra and expects it to close with a
 * toast.
 */
package com.ixvera.fishpeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.fishpeer.ui.home.activity.GoodsDetailActivity;
import com.ixvera.fishpeer.ui.video.activity.VideoGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoTabListsGoodsAndOpensThePagerAtTheRowThenTheGoodsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping this switches MainActivity to the video tab, which loads the list.
        main.findViewById(R.id.tv_video).performClick();
        RecyclerView list = main.findViewById(R.id.rv_video);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out with explicit bounds creates the row views, so getChildAt(1)
        // returns the second row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        Intent pager = shadowOf(main).getNextStartedActivity();
        // The default of 0 means that a missing extra fails this check.
        assertEquals(1, pager.getIntExtra("index", 0));

        // The pager is built from the intent the tap started, so it gets the same index and
        // extras.
        VideoGoodsActivity video = Robolectric.buildActivity(VideoGoodsActivity.class, pager).setup().get();
        ViewPager vp = video.findViewById(R.id.vp_video);
        assertEquals(1, vp.getCurrentItem());
        // One idle pass lets the page fragment load its content.
        TestSupport.waitFor(() -> true);
        // The first resumed fragment is taken as the page on screen, because the fragment manager
        // can also hold other pages.
        Fragment page = video.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        TextView title = page.getView().findViewById(R.id.tv_title);
        assertEquals("夜光浮漂套装", title.getText().toString());
        page.getView().findViewById(R.id.ll_goods).performClick();
        Intent detail = shadowOf(video).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second video's goods id is passed on as "id".
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void emptyListClosesThePager() {
        // An empty JSON array gives the pager no pages to show.
        Intent intent = new Intent().putExtra("bean", "[]");
        VideoGoodsActivity video = Robolectric.buildActivity(VideoGoodsActivity.class, intent).setup().get();
        assertTrue(video.isFinishing());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
