/*
 * Exercises the order screens reached from MainUi's 我的 tab against the test server. Orders are
 * placed, paid and shipped through helpers, then OrderUi, NewOrderUi and OrderInfoUi are checked
 * row by row. row() finds a row by its status text, shows() tests whether a row holds a button id,
 * and confirmDialog() presses OK on the latest dialog, which the cancel, receive and delete
 * actions need before they reach the server. Results are read back from the server's order status
 * and, for reviews, from AllCommentUi.
 */
package com.renrono.sigleshopping.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.commodity.AllCommentUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.pingjia.GoodsUi;
import com.renrono.sigleshopping.ui.pingjia.PingJiaUi;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The user's orders from the 我的 header: each status with its actions, logistics and review. */
public class OrderTest extends ShopTest {
    /**
     * Set by allOrders() or by the unpaid-list test, so clicks and next() have a host activity.
     */
    private MainUi main;

    /**
     * Opens the all-orders list through the 我的 tab; OrderUi is built from the intent MainUi
     * started.
     */
    private OrderUi allOrders() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.fra_self_all_order);
        OrderUi orders = next(main, OrderUi.class);
        return orders;
    }

    /** The row of the order list that shows this status text, scrolled to. */
    private static View row(OrderUi orders, String status) {
        // Positions run from 1 up to getItemCount() inclusive, so the list holds one leading
        // position before the orders. Each row is scrolled to and laid out before its status
        // TextView is read. Returns null when no row shows the status, which the close check
        // relies on inside its wait.
        for (int i = 1; i <= orders.adapter.getItemCount(); i++) {
            orders.list_recycler.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = orders.list_recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && status.equals(((TextView) holder.itemView.findViewById(R.id.order_item_stat)).getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static boolean shows(View row, int button) {
        // True when the row holds at least one view with that id.
        return !all(row, button).isEmpty();
    }

    private static void confirmDialog() {
        // Uses whichever dialog was shown last, so it must follow directly the action that opened
        // the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_toast_dialog_ok).performClick();
    }

    @Test
    public void eachStatusShowsItsActions() throws IOException {
        loggedIn("abc12345");
        // Three orders give one each of 未付款, 商家处理中 and 商家已发货.
        placeOrder();
        String paid = placeOrder();
        payOrder(paid);
        String shipped = placeOrder();
        payOrder(shipped);
        assertTrue(server.ship(shipped));
        OrderUi orders = allOrders();
        waitFor(() -> orders.adapter.getItemCount() == 3);

        View unpaidRow = row(orders, "未付款");
        assertTrue(shows(unpaidRow, R.id.order_item_bnt1) && shows(unpaidRow, R.id.order_item_bnt2));
        assertTrue(!shows(unpaidRow, R.id.order_item_bnt4));
        View paidRow = row(orders, "商家处理中");
        assertTrue(shows(paidRow, R.id.order_item_bnt5) && !shows(paidRow, R.id.order_item_bnt1));
        View shippedRow = row(orders, "商家已发货");
        assertTrue(shows(shippedRow, R.id.order_item_bnt3) && shows(shippedRow, R.id.order_item_bnt4));
        assertTrue(!shows(shippedRow, R.id.order_item_bnt1));

        // On an unpaid row, bnt2 starts PayUi directly.
        all(row(orders, "未付款"), R.id.order_item_bnt2).get(0).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayUi.class.getName(), pay.getComponent().getClassName());

        // bnt1 plus confirmation closes the unpaid order: it stays listed as 交易关闭, and the server
        // reports status "0" for the list entry at index 2.
        all(row(orders, "未付款"), R.id.order_item_bnt1).get(0).performClick();
        confirmDialog();
        waitFor(() -> orders.adapter.getItemCount() == 3 && row(orders, "交易关闭") != null);
        assertEquals("0", server.orderStatus(orders.adapter.getList().get(2).get("id") + ""));
    }

    @Test
    public void aShippedOrderIsTrackedReceivedReviewedAndDeleted() throws IOException {
        loggedIn("abc12345");
        String order = placeOrder();
        payOrder(order);
        assertTrue(server.ship(order));
        OrderUi orders = allOrders();
        waitFor(() -> orders.adapter.getItemCount() == 1);

        // bnt3 opens GoodsUi with the parcel tracking: 2 entries and carrier 顺丰速运.
        all(row(orders, "商家已发货"), R.id.order_item_bnt3).get(0).performClick();
        GoodsUi logistics = next(orders, GoodsUi.class);
        waitFor(() -> logistics.adapter.getItemCount() == 2);
        assertEquals("顺丰速运", text(logistics, R.id.goods_come));

        // bnt4 plus confirmation marks the order received: the server status becomes "4" and the
        // row then offers bnts, which opens the review screen.
        all(row(orders, "商家已发货"), R.id.order_item_bnt4).get(0).performClick();
        confirmDialog();
        waitFor(() -> "4".equals(server.orderStatus(order)));
        waitFor(() -> !all(orders.list_recycler, R.id.order_item_bnts).isEmpty());

        all(orders.list_recycler, R.id.order_item_bnts).get(0).performClick();
        PingJiaUi review = next(orders, PingJiaUi.class);
        // Validation runs in order: empty text is refused with 请输入评论内容, then incomplete ratings
        // with 请完成全部评分 until all three bars are set. A valid submit shows a message to confirm,
        // then PingJiaUi finishes.
        click(review, R.id.pingjia_bnt);
        assertEquals("请输入评论内容", messageText());
        type(review, R.id.pingjia_mess, "音质很好,降噪明显");
        rate(review, R.id.pingjia_rating1, 5);
        click(review, R.id.pingjia_bnt);
        assertEquals("请完成全部评分", messageText());
        rate(review, R.id.pingjia_rating2, 4);
        rate(review, R.id.pingjia_rating3, 5);
        click(review, R.id.pingjia_bnt);
        confirm();
        assertTrue(review.isFinishing());

        // Goods 2's comment list must now hold 4 entries with the new text first, proving the
        // review reached the server.
        AllCommentUi comments = Robolectric.buildActivity(AllCommentUi.class, new Intent().putExtra("goods_id", "2")).setup().get();
        waitFor(() -> comments.adapter.getItemCount() == 4);
        assertEquals("音质很好,降噪明显", comments.adapter.getList().get(0).get("content"));

        // After refresh the reviewed order offers bnt7, which deletes it once confirmed; the
        // server then has no status for the order.
        orders.onRefresh();
        waitFor(() -> !all(orders.list_recycler, R.id.order_item_bnt7).isEmpty());
        all(orders.list_recycler, R.id.order_item_bnt7).get(0).performClick();
        confirmDialog();
        waitFor(() -> server.orderStatus(order) == null);
    }

    @Test
    public void theUnpaidListOffersPaymentAndTheDetailShowsTheOrder() throws IOException {
        loggedIn("abc12345");
        String order = placeOrder();
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        // The unpaid list is opened from fra_self_order1. Its pay button passes the order id as
        // order_id, and tapping the row body opens OrderInfoUi showing the name 张三 and a 运费 line.
        click(main, R.id.fra_self_order1);
        NewOrderUi unpaid = next(main, NewOrderUi.class);
        waitFor(() -> !all(unpaid.getWindow().getDecorView(), R.id.order_item_bnt2).isEmpty());
        all(unpaid.getWindow().getDecorView(), R.id.order_item_bnt2).get(0).performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(order, pay.getStringExtra("order_id"));

        all(unpaid.getWindow().getDecorView(), R.id.order_item_click).get(0).performClick();
        OrderInfoUi detail = next(unpaid, OrderInfoUi.class);
        waitFor(() -> "张三".equals(text(detail, R.id.order_info_user_name)));
        assertNotNull(shown(detail.getWindow().getDecorView(), "运费"));
    }

    /**
     * Returns the message dialog's text after dismissing it with confirm(), so the next step
     * starts with no message open.
     */
    private static String messageText() {
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /**
     * Each rating bar is a ViewGroup whose child at stars - 1 is the star to tap: 5 taps child
     * index 4, so stars must be 1 or more.
     */
    private static void rate(Activity screen, int bar, int stars) {
        ((ViewGroup) screen.findViewById(bar)).getChildAt(stars - 1).performClick();
    }
}
