package com.renrono.sigleshopping.ui.six_edition.porcupine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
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

/** Group-buy goods from the home page: the list, a product, favourite, chat, and a pre-order. */
public class GroupBuyTest extends ShopTest {

    @After
    public void unpaid() {
        PayTask.answerPaid(false);
    }

    private PorcupineInfoUi groupBuyFromHome() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        waitFor(() -> main.findViewById(R.id.main_four_head_two_img) != null && main.findViewById(R.id.main_four_head_two_img).isShown());
        click(main, R.id.main_four_head_two_img);
        PorcupineListUi list = next(main, PorcupineListUi.class);
        waitFor(() -> list.adapter.getItemCount() == 2);
        list.list_recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        PorcupineInfoUi product = next(list, PorcupineInfoUi.class);
        waitFor(() -> !text(product, R.id.porcupineinfo_tab2_tv).isEmpty());
        return product;
    }

    /** Pays what PayUi asks for with the Alipay stand-in answering paid, and gives the result's status. */
    private static String payPaid(PayUi pay) {
        PayTask.answerPaid(true);
        waitFor(() -> pay.adapter.getItemCount() == 2);
        click(pay, R.id.pay_bnt);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, PayResultUi.class).getIntent().getStringExtra("status");
    }

    @Test
    public void theGroupBuyListOpensAProductWhoseFavouriteToggles() throws IOException {
        loggedIn("abc12345");
        PorcupineInfoUi product = groupBuyFromHome();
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
        PorcupineInfoUi product = groupBuyFromHome();
        click(product, R.id.porcupineinfo_bnt2);
        ChatHXUi chat = next(product, ChatHXUi.class);
        click(chat, R.id.hx_chat_controller_send);
        assertEquals(0, chat.getAdapterMsgCount());
        type(chat, R.id.hx_chat_controller_input, "这台空调什么时候开团?");
        click(chat, R.id.hx_chat_controller_send);
        waitFor(() -> chat.getAdapterMsgCount() == 1);
        assertEquals("", text(chat, R.id.hx_chat_controller_input));
    }

    @Test
    public void aPreOrderIsPaidDepositFirstThenBalance() throws IOException {
        loggedIn("abc12345");
        address();
        String advance = server.offerPreOrder(AppAppliction.until.getString("phone", ""), "10");
        PorcupineInfoUi product = Robolectric.buildActivity(PorcupineInfoUi.class, new Intent().putExtra("pid", "10")).setup().get();
        NewSubmitOrderUi deposit = Robolectric.buildActivity(NewSubmitOrderUi.class,
                NewSubmitOrderUi.pbulidIntent(product, 3, 6, advance)).setup().get();
        waitFor(() -> deposit.adapter.getItemCount() == 1);
        click(deposit, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        assertEquals("1", payPaid(next(deposit, PayUi.class)));
        assertEquals("2", server.preOrderStatus(advance));

        server.openBalance(advance);
        NewSubmitOrderUi balance = Robolectric.buildActivity(NewSubmitOrderUi.class,
                NewSubmitOrderUi.pbulidIntent(product, 4, 5, advance)).setup().get();
        waitFor(() -> balance.adapter.getItemCount() == 1);
        click(balance, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertEquals("1", payPaid(next(balance, PayUi.class)));
        assertEquals("done", server.preOrderStatus(advance));
    }
}
