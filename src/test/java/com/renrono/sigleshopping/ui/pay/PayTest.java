/*
 * Walks checkout from the cart tab through NewSubmitOrderUi and PayUi against the test server.
 * checkOut() logs in, puts one unit each of two goods in the cart, selects and submits, and
 * returns the order screen once both store rows exist and the last one is bound. The main test
 * adds an address, checks per-store freight and the new total, and submits. It then pays three
 * ways: with a method that refuses, with PayTask answering unpaid, and finally paid, reading each
 * outcome from PayResultUi and the server's order state. @After resets PayTask so a paid answer
 * set by one test does not carry into the next.
 */
package com.renrono.sigleshopping.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Checking out the cart: the order confirmation, submitting it, and paying with the stand-ins. */
public class PayTest extends ShopTest {

    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    /**
     * Returns the message dialog's text after dismissing it with confirm().
     */
    private static String shownMessage() {
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /** The cart's goods of two stores, all selected and checked out. */
    private NewSubmitOrderUi checkOut() throws IOException {
        loggedIn("abc12345");
        // One unit each of goods 2 and 7 makes the order screen show 2 store rows.
        addToCart("2", "21", 1);
        addToCart("7", "71", 1);
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_three);
        // Waits for the bottom bar and an x1 quantity, then the two bottom taps select the goods
        // and check out.
        waitFor(() -> main.findViewById(R.id.shoping_bottom1_click).isShown() && shown(main.getWindow().getDecorView(), "x1") != null);
        click(main, R.id.shoping_bottom1_click);
        click(main, R.id.shoping_bottom1_bnt);
        // peekNextStartedActivity leaves the intent in place for next() to take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NewSubmitOrderUi order = next(main, NewSubmitOrderUi.class);
        waitFor(() -> order.adapter.getItemCount() == 2);
        showLastStore(order);
        return order;
    }

    /** The order screen writes its total when the last store's row is bound, as the user scrolls to it. */
    private static void showLastStore(NewSubmitOrderUi order) {
        order.list_recycler.scrollToPosition(order.list_recycler.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the freight text of store rows 1 and 2, scrolling each into view first; position 0
     * holds the header with add_address.
     */
    private static List<String> storeFreights(NewSubmitOrderUi order) {
        List<String> freights = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            order.list_recycler.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            TextView total = order.list_recycler.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.newsubmit_order_item_bottom_linear1_total);
            freights.add(total.getText().toString());
        }
        return freights;
    }

    @Test
    public void anOrderNeedsAnAddressAddsFreightAndStaysUnpaid() throws IOException {
        NewSubmitOrderUi order = checkOut();
        // With no address the total is 3098.00, and submitting fails with 请选择收货地址.
        assertEquals("￥3098.00", text(order, R.id.newsubmit_order_bottom_price));
        click(order, R.id.newsubmit_order_bottom_bnt);
        assertEquals("请选择收货地址", shownMessage());

        order.list_recycler.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        order.findViewById(R.id.add_address).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(order).getNextStartedActivityForResult();
        // The address is added through the server before SeleAddresUi loads, so its list shows 1
        // entry. Back on that screen sets the result, which is fed to the order screen with result
        // code 100.
        post("addAddress", "app_id=453&name=张三&tel=13900001111&sheng=北京市&shi=北京市&qu=朝阳区&info=一号" + user());
        SeleAddresUi addresses = Robolectric.buildActivity(SeleAddresUi.class, choose.intent).setup().get();
        waitFor(() -> addresses.adapter.getItemCount() == 1);
        addresses.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(order).receiveResult(choose.intent, 100, shadowOf(addresses).getResultIntent());
        // Removes any intent the order screen started while taking the result, so later peeks see
        // only the payment screen.
        shadowOf(order).getNextStartedActivity();
        // The condition rebinds the last store row so the total can refresh: 3098.00 plus 8.00
        // freight for the first store and 0.00 for the second gives 3106.00.
        waitFor(() -> {
            showLastStore(order);
            return "￥3106.00".equals(text(order, R.id.newsubmit_order_bottom_price));
        });
        assertEquals("[￥8.00, ￥0.00]", storeFreights(order).toString());

        click(order, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // Submitting makes one order per store: order_id carries 2 comma-joined ids, and all_price
        // carries the combined 3106.00.
        PayUi pay = next(order, PayUi.class);
        assertEquals("3106.00", pay.getIntent().getStringExtra("all_price"));
        String[] orders = pay.getIntent().getStringExtra("order_id").split(",");
        assertEquals(2, orders.length);
        waitFor(() -> pay.adapter.getItemCount() == 2);

        // The method at position 2 refuses with 不能支付, while position 1 goes through PayTask.
        pay.list_recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(pay, R.id.pay_bnt);
        assertEquals("不能支付", shownMessage());

        pay.list_recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(pay, R.id.pay_bnt);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // An unpaid PayTask answer gives status "2" and leaves both orders unpaid; after
        // answerPaid(true) the retry gives status "1" and both orders paid.
        PayResultUi failed = next(pay, PayResultUi.class);
        assertEquals("2", failed.getIntent().getStringExtra("status"));
        assertEquals("unpaid", server.orderState(orders[0]));
        assertEquals("unpaid", server.orderState(orders[1]));

        PayTask.answerPaid(true);
        click(pay, R.id.pay_bnt);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PayResultUi paid = next(pay, PayResultUi.class);
        assertEquals("1", paid.getIntent().getStringExtra("status"));
        assertEquals("paid", server.orderState(orders[0]));
        assertEquals("paid", server.orderState(orders[1]));
    }

    @Test
    public void anOrderIsTotalledUnderADecimalCommaLocale() throws IOException {
        // Locale.GERMANY formats decimals with a comma by default, yet the total must still read
        // ￥3098.00. The previous default is restored in finally so later tests are unaffected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            NewSubmitOrderUi order = checkOut();
            assertEquals("￥3098.00", text(order, R.id.newsubmit_order_bottom_price));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aStatusMinusThreeReplyOpensTheNotice() throws IOException {
        loggedIn("abc12345");
        PayUi pay = Robolectric.buildActivity(PayUi.class, new Intent().putExtra("order_id", "1")).setup().get();
        // A reply with status -3 opens FailureUi showing its message, which is passed as the mess
        // extra.
        new PayListP(pay, pay).onNext(1, "{\"status\":-3,\"message\":\"店铺维护中\",\"data\":\"\"}", true);
        FailureUi notice = next(pay, FailureUi.class);
        assertEquals("店铺维护中", text(notice, R.id.fail_content));
        assertTrue(notice.getIntent().hasExtra("mess"));
    }
}
