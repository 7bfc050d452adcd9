/*
 * Follows group-buy goods from the home page into PorcupineListUi and PorcupineInfoUi, then into
 * the service chat. There, order cards injected into the conversation lead on to NewSubmitOrderUi,
 * PayUi and PayResultUi. The helpers chain in that order: groupBuyFromHome opens the second list
 * item, chat opens from that product, receiveCard pushes a card, and submit and pay walk the order
 * and payment screens. The server keeps each pre-order's status so that tests can read it after
 * every payment.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMClient;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pay.PayResultUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.ChatHXUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Group-buy goods from the home page: the list, a product, favourite, chat, and the order cards the shop sends there. */
public class GroupBuyTest extends ShopTest {

    /**
     * answerPaid is static, so it is reset after each test to keep a paid answer from carrying
     * into the next one.
     */
    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    private PorcupineInfoUi groupBuyFromHome() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        // The home header image loads asynchronously, so the test waits until it exists and is
        // shown before tapping it.
        waitFor(() -> main.findViewById(R.id.main_four_head_two_img) != null && main.findViewById(R.id.main_four_head_two_img).isShown());
        click(main, R.id.main_four_head_two_img);
        PorcupineListUi list = next(main, PorcupineListUi.class);
        // The list must hold two goods; the one at position 1, the second, is opened.
        waitFor(() -> list.adapter.getItemCount() == 2);
        list.list_recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        PorcupineInfoUi product = next(list, PorcupineInfoUi.class);
        // The favourite count text stays empty until the product details arrive, so a non-empty
        // value means the page has loaded.
        waitFor(() -> !text(product, R.id.porcupineinfo_tab2_tv).isEmpty());
        return product;
    }

    /** The chat with customer service, opened from a group-buy product. */
    private ChatHXUi chat() {
        PorcupineInfoUi product = groupBuyFromHome();
        click(product, R.id.porcupineinfo_bnt2);
        return next(product, ChatHXUi.class);
    }

    /**
     * The IM server pushes the shop's order card (type 2) for an advance order of goods 10 (advance_order_type
     * "2" a pre-order, "1" a comm order) into the chat; gives the card's button.
     */
    private static TextView receiveCard(ChatHXUi chat, String type, String advanceId) {
        // The JSON arrives as a received text message in the chat's own conversation. Its image
        // URL points at the test server so that the card can load the picture.
        EMClient.getInstance().chatManager().receiveTextMessage(chat.getConversationId(), "{\"type\":2,\"order\":{"
                + "\"advance_order_type\":\"" + type + "\",\"advance_order_id\":\"" + advanceId + "\",\"goods_name\":\"商用中央空调\","
                + "\"goods_number\":\"1\",\"goods_price\":\"26800.00\",\"goods_image\":\"" + server.url() + "img/goods/10.png\"}}");
        // Running the main looper lets the chat bind the new message before its button is looked
        // up; get(0) takes the first card in the window.
        ShadowLooper.idleMainLooper();
        return (TextView) all(chat.getWindow().getDecorView(), R.id.chat_goods_bnts).get(0);
    }

    /** Submits the order screen with its button and gives the payment screen it opens. */
    private static PayUi submit(NewSubmitOrderUi order) {
        // The submit button is followed by a confirm, and the payment screen starts
        // asynchronously, hence the wait.
        click(order, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return next(order, PayUi.class);
    }

    /** Pays what PayUi asks for with the Alipay stand-in answering paid or not, and gives the result's status. */
    private static String pay(PayUi pay, boolean paid) {
        // The answer must be set before the pay button is tapped, and the screen must list two
        // rows first. The status extra comes back: below, 1 follows a paid answer and 2 an unpaid
        // one.
        PayTask.answerPaid(paid);
        waitFor(() -> pay.adapter.getItemCount() == 2);
        click(pay, R.id.pay_bnt);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, PayResultUi.class).getIntent().getStringExtra("status");
    }

    @Test
    public void theGroupBuyListOpensAProductWhoseFavouriteToggles() throws IOException {
        loggedIn("abc12345");
        PorcupineInfoUi product = groupBuyFromHome();
        // Each tap on the favourite tab, once its prompt is confirmed, moves the count from 0 to 1
        // and then back to 0.
        assertEquals("0", text(product, R.id.porcupineinfo_tab2_tv));
        click(product, R.id.porcupineinfo_tab2);
        confirm();
        assertEquals("1", text(product, R.id.porcupineinfo_tab2_tv));
        click(product, R.id.porcupineinfo_tab2);
        confirm();
        assertEquals("0", text(product, R.id.porcupineinfo_tab2_tv));
    }

    @Test
    public void aChatMessageIsSentButAnEmptyOneIsNot() throws IOException {
        loggedIn("abc12345");
        ChatHXUi chat = chat();
        // Sending with an empty input adds no message. A typed message is added as the only one
        // and the input is cleared.
        click(chat, R.id.hx_chat_controller_send);
        assertEquals(0, chat.getAdapterMsgCount());
        type(chat, R.id.hx_chat_controller_input, "这台空调什么时候开团?");
        click(chat, R.id.hx_chat_controller_send);
        waitFor(() -> chat.getAdapterMsgCount() == 1);
        assertEquals("", text(chat, R.id.hx_chat_controller_input));
    }

    @Test
    public void aPreOrderCardInChatIsPaidDepositFirstThenBalance() throws IOException {
        loggedIn("abc12345");
        // address() runs before the order screens, which must then show 张三 as the delivery name.
        address();
        ChatHXUi chat = chat();
        // The server offers a pre-order of goods 10 to the logged-in phone and returns its advance
        // order id, which the card carries.
        String advance = server.offerPreOrder(AppAppliction.until.getString("phone", ""), "10");
        TextView card = receiveCard(chat, "2", advance);
        assertEquals("我要预购", card.getText().toString());
        card.performClick();
        NewSubmitOrderUi deposit = next(chat, NewSubmitOrderUi.class);
        // The deposit order totals ￥2000.00 rather than the ￥26800.00 price on the card.
        waitFor(() -> "￥2000.00".equals(text(deposit, R.id.newsubmit_order_bottom_price)));
        assertEquals("张三", text(deposit, R.id.shop_info_address_name));
        PayUi pay = submit(deposit);
        // An unpaid attempt gives status 2 and leaves the server's pre-order at 1. Paying again on
        // the same PayUi gives 1 and moves it to 2.
        assertEquals("2", pay(pay, false));
        assertEquals("1", server.preOrderStatus(advance));
        assertEquals("1", pay(pay, true));
        assertEquals("2", server.preOrderStatus(advance));

        // After the server opens the balance, the balance order is built directly from
        // pbulidIntent with 4 and 5 instead of from a card. Paying it marks the pre-order done.
        server.openBalance(advance);
        NewSubmitOrderUi balance = Robolectric.buildActivity(NewSubmitOrderUi.class,
                NewSubmitOrderUi.pbulidIntent(chat, 4, 5, advance)).setup().get();
        waitFor(() -> balance.adapter.getItemCount() == 1);
        assertEquals("1", pay(submit(balance), true));
        assertEquals("done", server.preOrderStatus(advance));
    }

    @Test
    public void aCommOrderCardInChatIsSubmittedAndPaid() throws IOException {
        loggedIn("abc12345");
        address();
        ChatHXUi chat = chat();
        String advance = server.offerCommOrder(AppAppliction.until.getString("phone", ""), "10");
        TextView card = receiveCard(chat, "1", advance);
        // A comm order card reads 确认订单 and its order totals the full ￥26800.00; a single paid
        // submission marks it done.
        assertEquals("确认订单", card.getText().toString());
        card.performClick();
        NewSubmitOrderUi order = next(chat, NewSubmitOrderUi.class);
        waitFor(() -> "￥26800.00".equals(text(order, R.id.newsubmit_order_bottom_price)));
        assertEquals("张三", text(order, R.id.shop_info_address_name));
        assertEquals("1", pay(submit(order), true));
        assertEquals("done", server.preOrderStatus(advance));
    }
}
