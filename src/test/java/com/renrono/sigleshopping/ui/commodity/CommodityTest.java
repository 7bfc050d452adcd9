/*
 * Opens the product page the way the home tab does, then checks its details, comments, store link,
 * favourites, cart, buy-now and a web banner. productFromHome() taps home position 1 and waits for
 * the product data; order() drives the spec dialog. Most steps wait on server results before
 * asserting, and next() takes the screen the last tap started.
 */
package com.renrono.sigleshopping.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mafa.MainFourFra;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.ui.web.MyWebUi;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The product page as the home tab opens it: comments, store, favourites, cart and buy now. */
public class CommodityTest extends ShopTest {
    /**
     * Set by productFromHome() or aWebBannerOpensItsPage(); screens are opened from it.
     */
    private MainUi main;

    /** Taps the home page's first goods (轻薄智能手机, goods 1) and waits for its page. */
    private CommodityUi productFromHome() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        // The first fragment of MainUi is the home page, cast to MainFourFra.
        MainFourFra home = (MainFourFra) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.adapter.getItemCount() == 10);
        // Scrolling and idling lay out the row, so position 1 has a holder to tap.
        home.list_recycler.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        home.list_recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        CommodityUi product = next(main, CommodityUi.class);
        assertEquals("1", product.getIntent().getStringExtra("comm_id"));
        waitFor(() -> product.datas != null);
        return product;
    }

    private static String shownMessage() {
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /** Opens the spec dialog, picks the spec whose label contains spec, sets the count and taps button. */
    private static void order(CommodityUi product, String spec, int count, int button) {
        click(product, R.id.shop_info_bnt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup specs = dialog.findViewById(R.id.commodity_dialog_attrs);
        for (int i = 0; i < specs.getChildCount(); i++) {
            // Every spec whose label contains the text is clicked, so the last match stays
            // selected.
            if (((TextView) specs.getChildAt(i)).getText().toString().contains(spec)) {
                specs.getChildAt(i).performClick();
            }
        }
        // The count starts at 1, so add is tapped count - 1 times; for example, count 2 taps once.
        for (int i = 1; i < count; i++) {
            dialog.findViewById(R.id.commodity_dialog_add).performClick();
        }
        dialog.findViewById(button).performClick();
    }

    @Test
    public void theHomeOpensAProductWithItsCommentsAndStore() {
        CommodityUi product = productFromHome();
        assertEquals("轻薄智能手机 6.1英寸", text(product, R.id.shop_info_name));
        assertEquals("￥1999.00", text(product, R.id.shop_info_price));
        assertEquals("数码旗舰店", text(product, R.id.shop_info_names));
        assertEquals("全部评论6条", text(product, R.id.tv_talent_detail_open));

        click(product, R.id.tv_talent_detail_open);
        AllCommentUi comments = next(product, AllCommentUi.class);
        waitFor(() -> comments.adapter.getItemCount() == 6);
        click(product, R.id.shop_info_shops);
        Intent store = shadowOf(product).getNextStartedActivity();
        assertEquals(UserShopUi.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("store_id"));
    }

    @Test
    public void loggedOutTheCartAndFavouriteOpenLogIn() {
        CommodityUi product = productFromHome();
        order(product, "64G", 1, R.id.commodity_dialog_shop);
        Intent login = shadowOf(product).getNextStartedActivity();
        assertEquals(LoginUi.class.getName(), login.getComponent().getClassName());
        // A logged-out cart tap opens login with type 5.
        assertEquals(5, login.getIntExtra("type", 0));
        click(product, R.id.shop_info_collects);
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        assertEquals(LoginUi.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouriteIsUndoneAndTheCartCountsWhatWasAdded() throws IOException {
        loggedIn("abc12345");
        CommodityUi product = productFromHome();
        click(product, R.id.shop_info_collects);
        confirm();
        // The favourite state is read from product.datas as "1" or "0" after each confirm.
        assertEquals("1", product.datas.get("collect_status"));
        click(product, R.id.shop_info_collects);
        confirm();
        assertEquals("0", product.datas.get("collect_status"));
        click(product, R.id.shop_info_kefus);
        assertEquals(MQConversationActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        order(product, "256G", 1, R.id.commodity_dialog_shop);
        // 256G is out of stock, so nothing is added and the cart badge stays invisible.
        assertEquals("库存不足", shownMessage());
        assertEquals(View.INVISIBLE, product.findViewById(R.id.shop_info_count).getVisibility());
        // Two 64G items are added, and the badge then reads 2.
        order(product, "64G", 2, R.id.commodity_dialog_shop);
        confirm();
        assertEquals("2", text(product, R.id.shop_info_count));
    }

    @Test
    public void buyingNowShowsTheAmountPayable() throws IOException {
        loggedIn("abc12345");
        CommodityUi product = productFromHome();
        order(product, "128G", 1, R.id.commodity_dialog_buy);
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        NewSubmitOrderUi confirmOrder = next(product, NewSubmitOrderUi.class);
        // Buy-now finishes the product page as it opens the order screen.
        assertTrue(product.isFinishing());
        TextView price = confirmOrder.findViewById(R.id.newsubmit_order_bottom_price);
        waitFor(() -> !price.getText().toString().isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("￥2299.00", price.getText().toString());
        // The width check shows the price is not clipped.
        assertTrue(price.getWidth() >= price.getPaint().measureText("￥2299.00"));
    }

    @Test
    public void aWebBannerOpensItsPage() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.main_four_head_banner);
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner is moved to page 3, then each held page is clicked until one starts MyWebUi.
        pages.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        Intent web = null;
        for (int i = 0; i < pages.getChildCount() && web == null; i++) {
            pages.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Intents for other screens are taken and dropped; the loop ends at the first web
            // intent.
            web = started != null && started.getComponent().getClassName().equals(MyWebUi.class.getName()) ? started : null;
        }
        assertNotNull(web);
        // The banner's page URL is built on the test server's URL.
        assertEquals(server.url() + "goods/27.html", web.getStringExtra("url"));
        // The web screen is built from that intent; no further assertion follows.
        Robolectric.buildActivity(MyWebUi.class, web).setup();
    }
}
