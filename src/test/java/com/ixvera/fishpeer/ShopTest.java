/*
 * Drives the shop screens against the StubServer's seeded data: the shop tab's two category lists
 * in MainActivity, ShopClassifyActivity, and GoodsDetailActivity with its spec popup, cart,
 * buy-now, collect and logged-out paths. detail builds the goods screen and waits until its title
 * is filled or the screen finishes. openSpec reads the popup through reflection, and spec walks
 * the nested group and value lists inside it. Writes are checked by reading the server's stored
 * lists, as cartNum and the collections checks do. Each test starts its own server in setUp, so
 * categories, cart rows and collections added by one test start from a new server in the next.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.row;
import static com.ixvera.fishpeer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.fishpeer.ui.home.activity.ConfirmOrderActivity;
import com.ixvera.fishpeer.ui.home.activity.GoodsDetailActivity;
import com.ixvera.fishpeer.ui.shop.activity.ShopClassifyActivity;
import com.ixvera.fishpeer.ui.shop.fragment.ShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static GoodsDetailActivity detail(String id) {
        Intent intent = new Intent().putExtra("id", id);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Waiting for the activity to finish, not only for a title, lets the unknown-goods case
        // return without hitting the ten-second timeout.
        TestSupport.waitFor(() -> text(detail, R.id.tv_title).length() > 0 || detail.isFinishing());
        return detail;
    }

    /** Opens the spec popup with that button and returns its content. */
    static View openSpec(GoodsDetailActivity detail, int button) throws Exception {
        detail.findViewById(button).performClick();
        // A PopupWindow's content sits in its own window, not in the activity's view tree, so it
        // is read from the private field after the click has shown it.
        Field field = GoodsDetailActivity.class.getDeclaredField("mSpecPopup");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(detail);
        // This fails at once if the click showed something other than the popup, such as the login
        // prompt.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The value view of a spec group in the popup. */
    static TextView spec(View popup, int group, int value) {
        RecyclerView groups = popup.findViewById(R.id.rlv_spec);
        // row scrolls the list and waits, so rows off screen can still be reached. The group index
        // is used first, then the value index inside that group's own list.
        RecyclerView values = row(groups, group).findViewById(R.id.rv_subclass_spec);
        return (TextView) row(values, value);
    }

    /**
     * Returns num from the first cart row whose userId and skuId both match as strings, or 0 when
     * no row matches. For example, after two units of sku 1001 are added for user 1, it returns 2.
     */
    private int cartNum(String userId, String skuId) {
        for (JsonElement e : server.list("carts")) {
            JsonObject cart = e.getAsJsonObject();
            if (userId.equals(cart.get("userId").getAsString()) && skuId.equals(cart.get("skuId").getAsString())) {
                return cart.get("num").getAsInt();
            }
        }
        return 0;
    }

    /** The shop tab's root view on the app's start. */
    private static View shopTab(MainActivity main) {
        // Throws rather than returning null, so a missing tab fails with a clear message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) return f.getView();
        }
        throw new AssertionError("no ShopFragment");
    }

    @Test
    public void shopTabOpensCategoryGoodsAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = shopTab(main);
        RecyclerView left = shop.findViewById(R.id.rlv_first);
        // The first category starts selected before any tap.
        assertEquals("竿类", text(row(left, 0), R.id.tv_name));
        assertTrue(row(left, 0).findViewById(R.id.view_select).getVisibility() == View.VISIBLE);
        // Tapping another category moves the single selection marker to that row.
        row(left, 1).performClick();
        assertTrue(row(left, 1).findViewById(R.id.view_select).getVisibility() == View.VISIBLE);
        assertFalse(row(left, 0).findViewById(R.id.view_select).getVisibility() == View.VISIBLE);

        RecyclerView right = shop.findViewById(R.id.rlv_second);
        // Each row of the right list holds its own nested list under the same id. Searching from
        // the row finds the nested list, not the outer one.
        RecyclerView children = row(right, 0).findViewById(R.id.rlv_second);
        assertEquals("海竿", text(row(children, 0), R.id.tv_name));
        row(children, 0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopClassifyActivity.class.getName(), started.getComponent().getClassName());
        // The tapped subcategory's id is passed as the "id" extra.
        assertEquals("11", started.getStringExtra("id"));

        // ShopClassifyActivity is built from the started intent, so it receives the same extras
        // the app sent.
        ShopClassifyActivity classify = Robolectric.buildActivity(ShopClassifyActivity.class, started).setup().get();
        RecyclerView goods = classify.findViewById(R.id.rlv_goods);
        assertEquals("碳素海竿 3.6米", text(row(goods, 0), R.id.tv_title));
        // The rating is shown as a percentage with two decimals followed by the praise label.
        assertEquals("50.00%好评", text(row(goods, 0), R.id.tv_evaluate));
        row(goods, 0).performClick();
        started = shadowOf(classify).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());

        // The detail screen is opened with the id the goods row put on its intent.
        GoodsDetailActivity detail = detail(started.getStringExtra("id"));
        assertEquals("碳素海竿 3.6米", text(detail, R.id.tv_title));
        assertEquals("168.00", text(detail, R.id.tv_goods_price));
        assertEquals("库存28件", text(detail, R.id.tv_goods_stock));
        assertEquals("（2）", text(detail, R.id.tv_evaluate_num));
        assertEquals("1/3", text(detail, R.id.tv_page));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlv_evaluate)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlv_photo)).getAdapter().getItemCount());
        // With no user logged in, there is no address, so the placeholder text shows.
        assertEquals("未设置收货地址", text(detail, R.id.tv_address));
    }

    @Test
    public void tappedLastCategoryStaysSelected() {
        // Six deep copies of category 3 are added under ids 4 to 9, giving the nine rows awaited
        // below. The copies are deep so that changing each copy's id does not change the original.
        for (int i = 4; i <= 9; i++) {
            JsonObject category = server.find("categories", "id", "3").deepCopy();
            category.addProperty("id", "" + i);
            // The list is changed before MainActivity is built, so the first category request
            // already returns all nine.
            server.list("categories").add(category);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = shopTab(main);
        RecyclerView left = shop.findViewById(R.id.rlv_first);
        TestSupport.waitFor(() -> left.getAdapter().getItemCount() == 9);
        // The last category is tapped. The check below shows that the scroll that follows does not
        // move the selection back to an earlier row.
        row(left, 8).performClick();
        // the right list scrolls as far as it can; its last row cannot reach the top
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, row(left, 8).findViewById(R.id.view_select).getVisibility());
        // Unselected rows hide the marker as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(left, 0).findViewById(R.id.view_select).getVisibility());
    }

    @Test
    public void customerServiceWaitsForTheDetail() {
        TestSupport.login(server, "13800000001");
        // The token is stored first and the server is then stopped, so every request from the
        // detail screen fails.
        server.stop();
        GoodsDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_customer).performClick();
        assertEquals("网络异常，请稍后再试...", ShadowToast.getTextOfLatestToast());
        // On failure, the screen shows the network toast and starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void specPopupAddsToCartWithinStock() throws Exception {
        TestSupport.login(server, "13800000001");
        GoodsDetailActivity detail = detail("1");
        // Once logged in, the seeded user's address replaces the placeholder.
        assertEquals("广东省深圳市南山区科技园路1号", text(detail, R.id.tv_address));
        View popup = openSpec(detail, R.id.tv_add_car);
        // 5.4米 has no stock at all: it cannot be chosen
        assertFalse(spec(popup, 0, 2).isEnabled());
        // Tapping a disabled value selects nothing, so confirm still asks for a spec.
        spec(popup, 0, 2).performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // with 3.6米 chosen, 加强款 is sold out
        spec(popup, 0, 0).performClick();
        // The second group's availability updates only after the first choice is applied on the
        // main looper, so the test waits for it.
        TestSupport.waitFor(() -> !spec(popup, 1, 1).isEnabled());
        spec(popup, 1, 0).performClick();
        assertEquals("已选：3.6米 标准款", text(popup, R.id.tv_select));
        // One tap raises the quantity from 1 to 2.
        popup.findViewById(R.id.tv_add).performClick();
        assertEquals("2", text(popup, R.id.tv_number));
        popup.findViewById(R.id.tv_confirm).performClick();
        // Confirm writes a cart row for user 1 and sku 1001 with the chosen quantity of 2.
        TestSupport.waitFor(() -> cartNum("1", "1001") == 2);
        TestSupport.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        // 4.5米 加强款 has 3 left: the quantity stops there
        View again = openSpec(detail, R.id.tv_spec);
        // Choosing value 0 and then value 1 checks that a new length replaces the earlier choice.
        spec(again, 0, 0).performClick();
        spec(again, 0, 1).performClick();
        spec(again, 1, 1).performClick();
        // Four taps would pass the stock of 3. The count stops at 3, and the extra taps show the
        // stock warning instead.
        for (int i = 0; i < 4; i++) again.findViewById(R.id.tv_add).performClick();
        assertEquals("3", text(again, R.id.tv_number));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.tv_confirm).performClick();
        // Confirming the popup opened from the spec button writes the chosen spec back to the
        // detail screen's spec text.
        assertEquals("4.5米 加强款", text(detail, R.id.tv_spec));
    }

    @Test
    public void buyNowOpensConfirmOrder() throws Exception {
        TestSupport.login(server, "13800000001");
        GoodsDetailActivity detail = detail("2");
        View popup = openSpec(detail, R.id.tv_purchase);
        spec(popup, 0, 1).performClick();
        // In buy-now mode, confirm starts the order screen instead of writing a cart row.
        popup.findViewById(R.id.tv_confirm).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("goodsId"));
        // Goods 2's second value maps to spec id 2002, the logged-in user's seeded address is sent
        // as "a1", and the quantity stays at its default of 1.
        assertEquals("2002", started.getStringExtra("specId"));
        assertEquals("a1", started.getStringExtra("addressId"));
        assertEquals(1, started.getIntExtra("number", 0));
    }

    static int icon(Activity activity, int id) {
        // The shadow reports which resource the drawable was loaded from, so the icon can be
        // compared with mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectToggles() {
        TestSupport.login(server, "13800000001");
        GoodsDetailActivity detail = detail("1");
        assertEquals(R.mipmap.ic_fish_collection_no, icon(detail, R.id.iv_collection));
        detail.findViewById(R.id.iv_collection).performClick();
        TestSupport.waitFor(() -> icon(detail, R.id.iv_collection) == R.mipmap.ic_fish_collection);
        // Collecting adds one row to the server's collections.
        assertEquals(1, server.list("collections").size());
        // A newly built detail screen reads the collected state back from the server rather than
        // from the first screen.
        assertEquals(R.mipmap.ic_fish_collection, icon(detail("1"), R.id.iv_collection));
        // Tapping again on the first screen removes the row.
        detail.findViewById(R.id.iv_collection).performClick();
        TestSupport.waitFor(() -> icon(detail, R.id.iv_collection) == R.mipmap.ic_fish_collection_no);
        assertEquals(0, server.list("collections").size());
    }

    @Test
    public void loggedOutActionsAskToLogIn() {
        GoodsDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_add_car).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // When logged out, adding to the cart shows a login prompt dialog instead of the spec
        // popup.
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // No cart row is written for the seeded user.
        assertEquals(0, cartNum("1", "1001"));
    }

    @Test
    public void unknownGoodsCloses() {
        // No goods with id 99 exists, so the screen shows the delisted toast and finishes.
        GoodsDetailActivity detail = detail("99");
        assertTrue(detail.isFinishing());
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }
}
