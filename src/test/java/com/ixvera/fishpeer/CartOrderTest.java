/*
 * End-to-end tests of the cart and order flow under Robolectric, run against a fresh StubServer in
 * each test. Tests log in through TestSupport.login when needed, drive the screens with clicks,
 * and check both the shown text and the server's records through find and list. Robolectric
 * records started activities instead of launching them. The tests therefore read each started
 * intent and build the next screen from it, and hand activity results back by hand.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.row;
import static com.ixvera.fishpeer.TestSupport.started;
import static com.ixvera.fishpeer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvera.fishpeer.ui.car.adapter.CarAdapter;
import com.ixvera.fishpeer.ui.car.fragment.CarFragment;
import com.ixvera.fishpeer.ui.home.activity.ConfirmOrderActivity;
import com.ixvera.fishpeer.ui.mine.activity.AddressManageActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderDetailActivity;
import com.ixvera.fishpeer.ui.shop.activity.PaySuccessActivity;
import com.ixvera.fishpeer.ui.shop.activity.PlayMoneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's start, on the cart tab; returns the tab's root view. */
    private View openCart(MainActivity main) {
        // The tab is switched with a click, then waitFor is called before the fragments are
        // searched.
        main.findViewById(R.id.tv_car).performClick();
        TestSupport.waitFor(() -> true);
        // The cart fragment is found by its type rather than by index, and the search throws if it
        // is missing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) return f.getView();
        }
        throw new AssertionError("no CarFragment");
    }

    private JsonObject cart(String id) {
        // Returns the cart record with that id; tests use assertNull on it to confirm a deletion.
        return server.find("carts", "id", id);
    }

    private static ConfirmOrderActivity confirm(Intent intent) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Waits until the goods price shows "¥", which means the quote arrived, or until the
        // screen closes itself.
        TestSupport.waitFor(() -> text(confirm, R.id.tv_goods_price).startsWith("¥") || confirm.isFinishing());
        return confirm;
    }

    private static Intent single(String goodsId, String skuId, int goodsType) {
        // An order for one unit of a single goods item, shipped to address "a1". The seckill tests
        // pass goodsType 1 and the others pass 0.
        return new Intent().putExtra("goodsId", goodsId).putExtra("specId", skuId).putExtra("number", 1)
                .putExtra("goodsType", goodsType).putExtra("addressId", "a1");
    }

    @Test
    public void cartRowsQuantityDeleteAndCheckout() {
        TestSupport.login(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View car = openCart(main);
        RecyclerView list = car.findViewById(R.id.rlv_car);
        assertEquals("夜光浮漂套装", text(row(list, 0), R.id.tv_title));
        row(list, 0).findViewById(R.id.tv_add).performClick();
        // The row's quantity must reach 3 after one add, and the server's record must match it.
        TestSupport.waitFor(() -> "3".equals(text(row(list, 0), R.id.tv_number)));
        assertEquals(3, cart("c1").get("num").getAsInt());
        // off the shelf: the adapter refuses
        row(list, 1).findViewById(R.id.tv_add).performClick();
        // For the off-shelf row, only a toast appears and nothing is sent to the server.
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.btnDelete).performClick();
        // Deletion is confirmed twice: first the list shrinks to one row, then the server record
        // is gone.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(cart("c2"));

        car.findViewById(R.id.tv_settle).performClick();
        // Settling with no row selected only shows a toast and starts no screen.
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.llyt_item).performClick();
        // Selecting the remaining row makes the total cover its three units.
        assertEquals("合计：¥119.70", text(car, R.id.tv_total_price));
        car.findViewById(R.id.tv_settle).performClick();
        Intent intent = started(main, ConfirmOrderActivity.class);
        // type 1 and carId "c1" are the extras that mark a checkout from the cart.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals("c1", intent.getStringExtra("carId"));

        ConfirmOrderActivity confirm = confirm(intent);
        assertEquals("¥119.70", text(confirm, R.id.tv_goods_price));
        assertEquals("包邮", text(confirm, R.id.tv_free));
        assertEquals("广东省深圳市南山区科技园路1号", text(confirm, R.id.tv_address));
        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting closes the confirm screen and starts the payment screen with the new order's
        // id.
        TestSupport.waitFor(confirm::isFinishing);
        String orderId = started(confirm, PlayMoneyActivity.class).getStringExtra("orderId");
        JsonObject order = server.find("orders", "id", orderId);
        // The new order stores the cart total as payMoney with orderStatus 1, and the cart record
        // c1 has been removed.
        assertEquals("119.70", order.get("payMoney").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertNull(cart("c1"));
    }

    @Test
    public void loggedOutCartAsksToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View car = openCart(main);
        assertEquals("登录后查看购物车", text(car, R.id.tv_no_data));
        car.findViewById(R.id.tv_login).performClick();
        // A logged-out user gets a prompt dialog instead of cart rows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedAddressRequotesAndDeletingItClearsIt() {
        TestSupport.login(server, "13800000001");
        // The order count is taken before the test, so the final assertion can prove that no order
        // was added.
        int orders = server.list("orders").size();
        ConfirmOrderActivity confirm = confirm(single("2", "2001", 0));
        assertEquals("¥39.90", text(confirm, R.id.tv_real_price));
        confirm.findViewById(R.id.llyt_address).performClick();
        Intent intent = started(confirm, AddressManageActivity.class);
        // "select" true opens address management in picking mode.
        assertTrue(intent.getBooleanExtra("select", false));

        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.rlv_address);
        // In picking mode a tap on the second address closes the screen with a result.
        row(list, 1).performClick();
        assertTrue(manage.isFinishing());
        // Robolectric does not deliver the result between the separately built activities, so the
        // test passes it back to the confirm screen by hand.
        shadowOf(confirm).receiveResult(intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        TestSupport.waitFor(() -> "¥15.00".equals(text(confirm, R.id.tv_free)));
        // The new address brings ¥15.00 freight, so the real price becomes 39.90 + 15.00 = 54.90.
        assertEquals("¥54.90", text(confirm, R.id.tv_real_price));
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放路8号", text(confirm, R.id.tv_address));

        AddressManageActivity again = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        RecyclerView addresses = again.findViewById(R.id.rlv_address);
        // A second address screen, not in picking mode, deletes the address that is now selected.
        // The confirm screen, which is still alive, must then drop it.
        row(addresses, 1).findViewById(R.id.tv_delete).performClick();
        TestSupport.waitFor(() -> "请选择地址".equals(text(confirm, R.id.tv_address)));
        assertNull(server.find("addresses", "id", "a2"));
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Submitting without an address only shows a toast, and the order count stays the same.
        assertEquals(orders, server.list("orders").size());
    }

    @Test
    public void freeGoodsGoesToPaySuccess() {
        TestSupport.login(server, "13800000001");
        ConfirmOrderActivity confirm = confirm(single("7", "7001", 0));
        confirm.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(confirm::isFinishing);
        String id = started(confirm, PaySuccessActivity.class).getStringExtra("id");
        // The free goods order skips payment: it is created with orderStatus 2, and the stock of
        // its first SKU reads 49.
        assertEquals(2, server.find("orders", "id", id).get("orderStatus").getAsInt());
        assertEquals(49, server.find("goods", "id", "7").getAsJsonArray("skuList").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void seckillOrderIsPolledUntilCreated() {
        TestSupport.login(server, "13800000001");
        ConfirmOrderActivity confirm = confirm(single("6", "6001", 1));
        confirm.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(confirm::isFinishing);
        String orderId = started(confirm, PlayMoneyActivity.class).getStringExtra("orderId");
        // A seckill order, goodsType 1, ends up as an order with orderType 1 once polling sees it
        // created.
        assertEquals(1, server.find("orders", "id", orderId).get("orderType").getAsInt());
    }

    @Test
    public void seckillPollingStopsWhenTheScreenCloses() throws Exception {
        TestSupport.login(server, "13800000001");
        // The controller is kept so the test can drive the screen's lifecycle after the submit.
        ActivityController<ConfirmOrderActivity> controller = Robolectric.buildActivity(ConfirmOrderActivity.class, single("6", "6001", 1)).setup();
        TestSupport.waitFor(() -> text(controller.get(), R.id.tv_goods_price).startsWith("¥"));
        controller.get().findViewById(R.id.tv_submit).performClick();
        // Waits until the server holds one seckill request that has been checked exactly once.
        TestSupport.waitFor(() -> server.list("seckillOrders").size() == 1
                && server.list("seckillOrders").get(0).getAsJsonObject().get("checks").getAsInt() == 1);
        // the "in progress" answer reaches the screen, which waits 5 s before the next poll
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        // The screen is destroyed during the 5 s wait. Waiting 6.5 s afterwards covers the moment
        // the next poll would have run, and the record count must still be one.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 6500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, server.list("seckillOrders").size());
    }

    @Test
    public void buyAgainLandsOnTheCartTab() {
        TestSupport.login(server, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", "o1")).setup().get();
        TestSupport.waitFor(() -> "再次购买".equals(text(detail, R.id.tv_pay)));
        // The click asks for confirmation, and the dialog's positive button below accepts it.
        detail.findViewById(R.id.tv_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Buying again switches the MainActivity built earlier to its third tab, index 2, the
        // cart.
        TestSupport.waitFor(() -> pager.getCurrentItem() == 2);
        View car = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarFragment) car = f.getView();
        }
        RecyclerView list = car.findViewById(R.id.rlv_car);
        // The re-bought goods appear as a third cart row, at index 2.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("碳素海竿 3.6米", ((CarAdapter) list.getAdapter()).getItem(2).getGoodsName());
    }
}
