/*
 * Robolectric tests of the order screens against a StubServer, with user 1 logged in before each
 * test. They open the order list at a tab, wait for the resumed tab's list to reach a row count,
 * and act on rows: paying, cancelling, confirming receipt, deleting, buying again, evaluating, and
 * opening detail and refund screens. After each action the tests check the order records on the
 * server as well as the screen. The server's orders are the shared state: count and status read
 * it, and some tests change it behind the screen to see how the app reacts.
 */
package com.ixvera.fishpeer;

import static com.ixvera.fishpeer.TestSupport.row;
import static com.ixvera.fishpeer.TestSupport.started;
import static com.ixvera.fishpeer.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvera.fishpeer.ui.mine.activity.EvaluateOrderActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderDetailActivity;
import com.ixvera.fishpeer.ui.mine.activity.OrderListActivity;
import com.ixvera.fishpeer.ui.mine.activity.RefundDetailActivity;
import com.ixvera.fishpeer.ui.mine.activity.RefundListActivity;
import com.ixvera.fishpeer.ui.mine.adapter.OrderListAdapter;
import com.ixvera.fishpeer.ui.mine.adapter.PublicEvaluateAdapter;
import com.ixvera.fishpeer.ui.mine.bean.OrderListBean;
import com.ixvera.fishpeer.ui.mine.fragment.OrderListFragment;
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
public class OrdersTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test runs as user 1, the user that count filters for.
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The order list of the tab on screen, once it shows that many rows. */
    private static RecyclerView shownList(OrderListActivity activity, int rows) {
        // A lambda cannot assign a local, so the list found is kept in this array.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the resumed OrderListFragment counts, so the list read is the one of the
                // tab on screen.
                if (f instanceof OrderListFragment && f.isResumed()) list[0] = f.getView().findViewById(R.id.rlv_order);
            }
            // Waits until that list exists and its adapter holds exactly rows items.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    private static OrderListBean bean(RecyclerView list, int position) {
        return ((OrderListAdapter) list.getAdapter()).getItem(position);
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private int status(String id) {
        return server.find("orders", "id", id).get("orderStatus").getAsInt();
    }

    /**
     * Counts user 1's orders on the server with the given status; it gives the row count a tab
     * should show.
     */
    private int count(int status) {
        int n = 0;
        for (JsonElement e : server.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(o.get("userId").getAsString()) && o.get("orderStatus").getAsInt() == status) n++;
        }
        return n;
    }

    /** Taps the n-th star of a row's rating bar. */
    private static void star(View row, int n) {
        View bar = row.findViewById(R.id.ratingbar);
        float density = bar.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_UP at x = ((n - 1) * 26 + 10) dp, converted with the screen
        // density; for n = 3 that is 62 dp, y 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ((n - 1) * 26 + 10) * density, 5, 0));
    }

    @Test
    public void mineRowsOpenTheirTabWithOnlyThatStatus() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_mine).performClick();
        int[] rows = {R.id.rlyt_pay, R.id.rlyt_deliver, R.id.rlyt_driver, R.id.rlyt_evaluate, R.id.rlyt_complete};
        // Rows are ordered by status, so status s uses rows[s - 1] and must open tab s with only
        // orders of that status.
        for (int status = 1; status <= 5; status++) {
            main.findViewById(rows[status - 1]).performClick();
            OrderListActivity orders = open(OrderListActivity.class, started(main, OrderListActivity.class));
            assertEquals(status, ((ViewPager) orders.findViewById(R.id.vp_order)).getCurrentItem());
            RecyclerView list = shownList(orders, count(status));
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) assertEquals(status, bean(list, i).getOrderStatus());
        }
        controller.destroy();
    }

    private static void pullUp(View refresh) {
        // A drag from y 400 up to y 100 over 100 ms on the refresh layout, the gesture that loads
        // the next page.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void allTabLoadsTheSecondPageOnPullUp() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        // The first page holds 10 orders; the pull adds an 11th, o1.
        RecyclerView list = shownList(orders, 10);
        row(list, 9);
        View refresh = (View) list.getParent();
        pullUp(refresh);
        shownList(orders, 11);
        assertEquals("o1", bean(list, 10).getId());
    }

    @Test
    public void failedPullUpAsksForTheSamePageAgain() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        RecyclerView list = shownList(orders, 10);
        row(list, 9);
        View refresh = (View) list.getParent();
        // An invalid token makes the pull's request fail; the login right after restores a valid
        // one.
        MyApplication.mPreferenceProvider.setToken("expired");
        pullUp(refresh);
        TestSupport.login(server, "13800000001");
        // the layout takes the next pull once the failed one has ended
        TestSupport.waitFor(() -> {
            pullUp(refresh);
            return list.getAdapter().getItemCount() == 11;
        });
        // The row added after the retry is o1, the first row of page two, so the failed page was
        // asked for again rather than skipped.
        assertEquals("o1", bean(list, 10).getId());
    }

    @Test
    public void payOrCancelAfterConfirmation() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 1));
        RecyclerView list = shownList(orders, 2);
        String id = bean(list, 0).getId();
        // a points order (type 2) is paid with type 1
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        Intent pay = started(orders, PlayMoneyActivity.class);
        assertEquals(id, pay.getStringExtra("orderId"));
        // The payment screen gets the order id and type 1.
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("取消订单", text(row(list, 0), R.id.tv_refund));
        row(list, 0).findViewById(R.id.tv_refund).performClick();
        // Tapping cancel alone changes nothing on the server; only the confirmation does.
        assertEquals(1, status(id));
        confirmDialog();
        shownList(orders, 1);
        // Status 0 marks the cancelled order, and it leaves the to-pay tab.
        assertEquals(0, status(id));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileIsRefused() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 1));
        RecyclerView list = shownList(orders, 2);
        String id = bean(list, 0).getId();
        // The order is marked paid on the server after the list has loaded, so the screen still
        // offers cancel.
        server.find("orders", "id", id).addProperty("orderStatus", 2);
        row(list, 0).findViewById(R.id.tv_refund).performClick();
        confirmDialog();
        TestSupport.waitFor(() -> "订单状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the cancel, and the order stays at status 2.
        assertEquals(2, status(id));
    }

    @Test
    public void confirmReceiptAndDeleteChangeServerAndList() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 3));
        RecyclerView list = shownList(orders, 2);
        String received = bean(list, 0).getId();
        assertEquals("确认收货", text(row(list, 0), R.id.tv_pay));
        row(list, 0).findViewById(R.id.tv_pay).performClick();
        confirmDialog();
        // Confirming receipt moves the order to status 4 and out of this tab.
        shownList(orders, 1);
        assertEquals(4, status(received));

        ((ViewGroup) orders.findViewById(R.id.llyt_tab)).getChildAt(5).performClick();
        list = shownList(orders, 3);
        String deleted = bean(list, 0).getId();
        assertEquals("删除订单", text(row(list, 0), R.id.tv_refund));
        row(list, 0).findViewById(R.id.tv_refund).performClick();
        confirmDialog();
        shownList(orders, 2);
        // Deleting removes the order from the server, not just from the list.
        assertNull(server.find("orders", "id", deleted));
    }

    @Test
    public void buyAgainFillsTheCartAndShowsTheCartTab() {
        // MainActivity is built first so it exists when buying again finishes the order list and
        // shows the cart tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 4));
        RecyclerView list = shownList(orders, 2);
        // a points order (type 2) cannot be bought again
        assertEquals(2, bean(list, 0).getOrderType());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_purchase).getVisibility());
        int carts = server.list("carts").size();
        row(list, 1).findViewById(R.id.tv_purchase).performClick();
        confirmDialog();
        TestSupport.waitFor(orders::isFinishing);
        started(orders, MainActivity.class);
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.vp_main)).getCurrentItem());
        // Buying again adds the order's 2 goods to the carts, the first with skuId 1003.
        assertEquals(carts + 2, server.list("carts").size());
        assertEquals("1003", server.list("carts").get(carts).getAsJsonObject().get("skuId").getAsString());
        controller.destroy();
    }

    @Test
    public void detailShowsTheFooterOfItsStatus() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 3));
        RecyclerView list = shownList(orders, 2);
        String id = bean(list, 0).getId();
        row(list, 0).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(orders, OrderDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        // The detail loads its order after opening, so the test waits for the status text.
        TestSupport.waitFor(() -> "等待收货".equals(text(root, R.id.tv_status)));
        assertEquals("查看物流", text(root, R.id.tv_cancel));
        detail.findViewById(R.id.tv_pay).performClick();
        confirmDialog();
        // Confirming receipt on the detail screen closes it and sets status 4 on the server.
        TestSupport.waitFor(detail::isFinishing);
        assertEquals(4, status(id));

        View toPay = open(OrderDetailActivity.class, new Intent().putExtra("id", "o10")).getWindow().getDecorView();
        TestSupport.waitFor(() -> "等待付款".equals(text(toPay, R.id.tv_status)));
        assertEquals("取消订单", text(toPay, R.id.tv_cancel));
        // The to-pay order shows a countdown in mm:ss, with 24 or 25 minutes left.
        assertTrue(text(toPay, R.id.tv_surplus).matches("2[45]:\\d\\d"));

        View toShip = open(OrderDetailActivity.class, new Intent().putExtra("id", "o9")).getWindow().getDecorView();
        TestSupport.waitFor(() -> "等待发货".equals(text(toShip, R.id.tv_status)));
        // An order waiting for shipment has no footer.
        assertEquals(View.GONE, toShip.findViewById(R.id.llyt_bottom).getVisibility());
    }

    @Test
    public void refundRowOpensItsDetailWithVouchers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_mine).performClick();
        main.findViewById(R.id.tv_question).performClick();
        RefundListActivity refunds = open(RefundListActivity.class, started(main, RefundListActivity.class));
        RecyclerView list = refunds.findViewById(R.id.rlv_refund);
        assertEquals("售后已完成", text(row(list, 0), R.id.tv_status));
        assertEquals("退货处理中", text(row(list, 1), R.id.tv_status));
        row(list, 1).performClick();
        Intent intent = started(refunds, RefundDetailActivity.class);
        // The second refund row opens the detail of order o12.
        assertEquals("o12", intent.getStringExtra("id"));
        RefundDetailActivity detail = open(RefundDetailActivity.class, intent);
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> "退货处理中".equals(text(root, R.id.tv_status)));
        assertEquals("处理情况：进行中", text(root, R.id.tv_refund_status));
        assertEquals("鱼竿到货有裂纹", text(root, R.id.tv_refund_reason));
        // The refund detail shows its two voucher photos.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rlv_photo)).getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void evaluationWithStarsIsStoredAndCompletesTheOrder() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("index", 4));
        RecyclerView list = shownList(orders, 2);
        // o5 is the second row of the to-evaluate tab; its pay button opens the evaluation screen.
        assertEquals("o5", bean(list, 1).getId());
        row(list, 1).findViewById(R.id.tv_pay).performClick();
        EvaluateOrderActivity evaluate = open(EvaluateOrderActivity.class, started(orders, EvaluateOrderActivity.class));
        RecyclerView goods = evaluate.findViewById(R.id.rlv_evaluate);
        // The first goods gets 5 stars and the second 3; only the first gets text.
        star(row(goods, 0), 5);
        star(row(goods, 1), 3);
        EditText content = row(goods, 0).findViewById(R.id.edt_content);
        content.requestFocus();
        content.setText("鱼竿很好用");
        evaluate.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitFor(evaluate::isFinishing);
        // Submitting moves o5 to status 5.
        assertEquals(5, status("o5"));
        int stored = 0;
        for (JsonElement e : server.list("evaluations")) {
            JsonObject ev = e.getAsJsonObject();
            // Only evaluations of o5 count; records without an orderId are skipped.
            if (!ev.has("orderId") || !"o5".equals(ev.get("orderId").getAsString())) continue;
            stored++;
            // Goods 1 is the rod: it must have 5 stars and the text, the other goods 3 stars and
            // empty text.
            boolean rod = "1".equals(ev.get("goodsId").getAsString());
            assertEquals(rod ? 5 : 3, ev.get("star").getAsInt());
            assertEquals(rod ? "鱼竿很好用" : "", ev.get("content").getAsString());
        }
        assertEquals(2, stored);
    }

    @Test
    public void rowReboundWhileFocusedWritesOnlyIntoItsNewItem() {
        String goods = server.find("orders", "id", "o5").get("list").toString();
        EvaluateOrderActivity evaluate = open(EvaluateOrderActivity.class, new Intent().putExtra("id", "o5").putExtra("bean", goods));
        RecyclerView list = evaluate.findViewById(R.id.rlv_evaluate);
        View row = row(list, 0);
        EditText content = row.findViewById(R.id.edt_content);
        content.requestFocus();
        content.setText("鱼竿很好用");
        // the focused row is recycled for the second goods
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // Rebinding resets the counter, so the row shows item 1's empty text.
        assertEquals("0/200", text(row, R.id.tv_content_number));
        content.setText("漂很灵");
        PublicEvaluateAdapter adapter = (PublicEvaluateAdapter) list.getAdapter();
        // The text typed after the rebind goes to item 1 only; item 0 keeps its own.
        assertEquals("鱼竿很好用", adapter.getItem(0).getContent());
        assertEquals("漂很灵", adapter.getItem(1).getContent());
    }

    @Test
    public void evaluationWithoutStarsIsRefused() {
        String goods = server.find("orders", "id", "o5").get("list").toString();
        EvaluateOrderActivity evaluate = open(EvaluateOrderActivity.class, new Intent().putExtra("id", "o5").putExtra("bean", goods));
        RecyclerView list = evaluate.findViewById(R.id.rlv_evaluate);
        // Only the first goods gets stars, so the submit is refused.
        star(row(list, 0), 4);
        int evaluations = server.list("evaluations").size();
        evaluate.findViewById(R.id.tv_submit).performClick();
        assertEquals("请给商品评分", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        assertEquals(4, status("o5"));
        // Nothing is sent: o5 stays at status 4 and no evaluation is added.
        assertEquals(evaluations, server.list("evaluations").size());
    }
}
