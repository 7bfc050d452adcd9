/*
 * Exercises coupons through MainUi against the test server. One test receives a cash coupon on the
 * home page, applies it to an order and finds it under the used tab, also after a rebuild. Another
 * test redeems a card code into a zero-priced gift order and is refused the second time. A third
 * takes a coupon from the home pop-up's web page. The helpers share the main field: myCoupons()
 * rebuilds MainUi and opens the card screen. couponTab() switches that screen's pager and returns
 * the visible list, while total() and shownMessage() read values off the order screen and the
 * message dialog.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.pay.PayResultUi;
import com.renrono.sigleshopping.ui.pay.PayUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.ui.splash.SplashUi;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Cash coupons and card codes: received on the home page, used on an order, redeemed once. */
public class CouponTest extends ShopTest {
    /**
     * The latest MainUi; myCoupons() and the tests reassign it.
     */
    private MainUi main;

    private static String shownMessage() {
        // The message is read before confirm() answers its dialog.
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /** The order screen writes its total when its last store's row is bound. */
    private static String total(NewSubmitOrderUi order) {
        // The total is written only when the last row binds, so the list is scrolled there; with
        // one store's row that is position 0.
        order.list_recycler.scrollToPosition(order.list_recycler.getAdapter().getItemCount() - 1);
        // Idling lets the RecyclerView lay out and bind the row before the total is read.
        ShadowLooper.idleMainLooper();
        return text(order, R.id.newsubmit_order_bottom_price);
    }

    private MainCardUi myCoupons() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        // The fourth main tab is 我的, and its tab4 entry opens the card screen, taken from main's
        // started activities.
        click(main, R.id.main_tab_four);
        click(main, R.id.fra_self_tab4);
        return next(main, MainCardUi.class);
    }

    /** The list of the coupon tab (1 未使用, 2 已使用) of the 我的 tab's 卡券 screen. */
    private BaseListFr couponTab(MainCardUi mine, int tab) {
        ((ViewPager) mine.findViewById(R.id.afterse_pager)).setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        // The pager keeps neighbouring pages attached, so several MainCardListFra can exist; the
        // user-visible hint marks the current one. If no fragment matches, the result is null.
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainCardListFra && fragment.getUserVisibleHint()) {
                return (BaseListFr) fragment;
            }
        }
        return null;
    }

    @Test
    public void aReceivedCouponIsUsedOnAnOrderAndThenListedAsUsed() throws IOException {
        loggedIn("abc12345");
        address();
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        // The entry is pressed only once it is visible, after the home page has loaded.
        waitFor(() -> main.findViewById(R.id.fr_main_clicks).getVisibility() == View.VISIBLE);
        click(main, R.id.fr_main_clicks);
        CardReceiveUi receive = next(main, CardReceiveUi.class);
        waitFor(() -> receive.adapter.getItemCount() == 3);
        // Receiving the offer at position 1 must take it off the list, dropping three offers to
        // two.
        receive.list_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_receive_item_bnt).performClick();
        confirm();
        waitFor(() -> receive.adapter.getItemCount() == 2);

        NewSubmitOrderUi order = Robolectric.buildActivity(NewSubmitOrderUi.class,
                NewSubmitOrderUi.cbulidIntent(receive, 1, 1, "1", "1", "11")).setup().get();
        // Both conditions sit in one wait because total() only finds a value once the order's row
        // has loaded; before any coupon it is ￥1999.00.
        waitFor(() -> order.adapter.getItemCount() == 1 && "￥1999.00".equals(total(order)));
        all(order.list_recycler, R.id.newsubmit_order_item_bottom_linear1_card).get(0).performClick();
        // The card row starts the coupon picker for a result, and the picker is then built from
        // that very intent, as the system would.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        UserCardUi coupons = Robolectric.buildActivity(UserCardUi.class, pick.intent).setup().get();
        waitFor(() -> coupons.adapter.getItemCount() == 1);
        coupons.list_recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The picker's result code and intent are handed back to the order as its activity result,
        // which must lower the total from ￥1999.00 to ￥1899.00.
        shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        waitFor(() -> "￥1899.00".equals(total(order)));

        click(order, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The pay screen gets the discounted total as a plain number, without the currency sign.
        assertEquals("1899.00", next(order, PayUi.class).getIntent().getStringExtra("all_price"));

        // Tab 2 is the used list; the coupon there must carry status "2".
        BaseListFr used = couponTab(myCoupons(), 2);
        waitFor(() -> used.adapter.getItemCount() == 1);
        assertEquals("2", String.valueOf(used.adapter.getList().get(0).get("status")));
        // The system rebuilds the screen (a turn of the phone): the tab still lists it as used.
        BaseListFr rebuilt = couponTab(Robolectric.buildActivity(MainCardUi.class).setup().recreate().get(), 2);
        waitFor(() -> shown(rebuilt.list_recycler, "已使用") != null);
    }

    @Test
    public void aCardCodeIsRedeemedIntoAGiftOrderOnlyOnce() throws IOException {
        loggedIn("abc12345");
        address();
        MainCardUi mine = myCoupons();
        click(mine, R.id.card_coupons_right);
        // Pressing redeem with an empty field gives a message instead of a request.
        assertEquals("请输入兑换码", shownMessage());
        type(mine, R.id.card_coupons_ed, "GIFT-2024-0001");
        click(mine, R.id.card_coupons_right);
        confirm();
        // After the first answer, the card-code dialog's ok button opens the gift order.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardcoupons_dialog_ok).performClick();
        NewSubmitOrderUi gift = next(mine, NewSubmitOrderUi.class);
        waitFor(() -> gift.adapter.getItemCount() == 1 && "￥0".equals(total(gift)));
        click(gift, R.id.newsubmit_order_bottom_bnt);
        confirm();
        waitFor(() -> shadowOf(gift).peekNextStartedActivity() != null);
        // A zero-priced order skips PayUi and lands on PayResultUi with status "3", and the server
        // records the redemption.
        assertEquals("3", next(gift, PayResultUi.class).getIntent().getStringExtra("status"));
        assertTrue(!server.redeemedOrders("GIFT-2024-0001").isEmpty());

        // The same code is still in the field, so a second press must be refused.
        click(mine, R.id.card_coupons_right);
        assertEquals("该兑换码已使用", shownMessage());
    }

    @Test
    public void theHomePopUpReceivesTheCouponItsPageLinks() throws IOException {
        loggedIn("abc12345");
        // Clearing is_first keeps the splash screen from taking its first-launch path.
        AppAppliction.until.putBoolean("is_first", false);
        SplashUi splash = Robolectric.buildActivity(SplashUi.class).setup().get();
        // Five seconds of looper time let the splash screen's delayed move to MainUi run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main = next(splash, MainUi.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("receive_dialog_fragment") != null);
        DialogFragment popUp = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("receive_dialog_fragment");
        WebView page = popUp.getView().findViewById(R.id.receive_dialog_web);
        // Robolectric's WebView renders nothing, so the page the pop-up loaded is fetched from its
        // URL and read as UTF-8.
        String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Looks for the link whose href ends in status=1&id=1.
        Matcher receive = Pattern.compile("href=\"([^\"]*status=1&id=1)\"").matcher(html);
        assertTrue(html, receive.find());
        // Instead of a click, the link is handed to the web client's shouldInterceptRequest as if
        // the page requested it; that call must receive the coupon.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, receive.group(1));
        confirm();
        // The pop-up removes itself once the coupon is received.
        waitFor(() -> !popUp.isAdded());
        BaseListFr unused = couponTab(myCoupons(), 1);
        waitFor(() -> unused.adapter.getItemCount() == 1);
        assertEquals("数码满1000减100", unused.adapter.getList().get(0).get("name"));
    }
}
