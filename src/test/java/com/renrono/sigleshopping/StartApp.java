/*
 * Walks the app from its launcher intent through the splash, the four guide pages and the main
 * tabs. It then seeds a user with orders on the test server and opens each order-related screen.
 * Each screen is captured by save(), which settles the main looper, waits real time for Glide
 * images, draws the view twice and writes a PNG. The screens open in a chain: each next() call
 * takes the activity that the previous screen started, so the order of steps matters.
 */
package com.renrono.sigleshopping;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.fourth_edition.ui.NewAfterSeUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.ui.splash.FirstShowUi;
import com.renrono.sigleshopping.ui.splash.SplashUi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (README): the launcher intent against the shop server replacement, from the
 * splash through the first-run guide to MainUi, then a user's order screens, saving a PNG of each
 * screen under target/screens.
 * Not part of the test run; started with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTest {

    /**
     * Captures the decor view, so the whole window is saved as laid out, not just the content
     * area.
     */
    private static void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws IOException {
        // Runs pending layout and posted callbacks first, so the view has a real width and height.
        // Bitmap.createBitmap rejects a zero width or height.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pictures come on Glide's threads, and Glide times its cross-fade from a view's first
        // draw: a second for them to come, a first draw, then the PNG drawn past the fade
        long arrived = System.currentTimeMillis() + 1000;
        // The wait is on the wall clock, not the looper clock, because the image loads run on real
        // threads that the paused looper does not advance.
        waitFor(() -> System.currentTimeMillis() > arrived);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This first draw is the one Glide times its cross-fade from; its pixels are thrown away.
        view.draw(canvas);
        // Advancing the looper one second lets the started fades run to their end before the frame
        // that is kept.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clears the first frame so the second draw is not laid over half-faded pixels.
        bitmap.eraseColor(Color.TRANSPARENT);
        view.draw(canvas);
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is ignored. The path is
        // relative to the working directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    /** Whether every guide page that the pager holds shows its image. */
    private static boolean imageShown(ViewPager pager) {
        // Only the pages the pager currently holds are checked, not all four guide pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.load_bg_img)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws IOException, InterruptedException {
        // The running application is read from its static field; this test only uses it for the
        // package manager and package name.
        AppAppliction app = AppAppliction.applictions;
        // Uses the package manager's launch intent so the test starts the same activity and intent
        // the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashUi splash = Robolectric.buildActivity(SplashUi.class, launch).setup().get();
        save(splash, "1-splash");
        // Five seconds of looper time let the splash's posted work run, so that next() finds the
        // started guide screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        FirstShowUi guide = next(splash, FirstShowUi.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            // Passing false skips smooth scrolling, so the page is current at once and its image
            // can be checked straight away.
            pager.setCurrentItem(i, false);
            waitFor(() -> imageShown(pager));
            save(guide, "2-guide-" + (i + 1));
        }
        View enter = null;
        // Keeps the last visible enter button among the held pages. If none is visible, enter
        // stays null and performClick throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.enter_btn);
            enter = button.getVisibility() == View.VISIBLE ? button : enter;
        }
        enter.performClick();
        MainUi main = next(guide, MainUi.class);
        // 100 rounds of 100 ms give about 10 s of looper time and 3 s of real sleep. Alternating
        // them lets background results reach the main thread and then run there.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        save(main, "3-main");
        assertTrue(main.findViewById(R.id.main_tab_one).isSelected());
        main.findViewById(R.id.main_tab_two).performClick();
        // 50 rounds give about 5 s of looper time for the category tab to load.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        save(main, "4-category");
        main.findViewById(R.id.main_tab_four).performClick();
        save(main, "5-me");
        assertTrue(main.findViewById(R.id.main_tab_four).isSelected());
        withOrders();
    }

    /** A user with orders: buy now, the unpaid and to-receive lists, after-sales, pre-orders, a store's categories. */
    private void withOrders() throws IOException {
        loggedIn("abc12345");
        address();
        // Two orders are placed. The first stays unpaid for the unpaid list; the second is paid
        // and shipped so it shows under to-receive.
        placeOrder();
        String shipped = placeOrder();
        payOrder(shipped);
        server.ship(shipped);
        // The pre-order goes to the phone stored under "phone" in until, with "" as the default
        // when the key is absent.
        server.offerPreOrder(AppAppliction.until.getString("phone", ""), "10");
        CommodityUi product = Robolectric.buildActivity(CommodityUi.class, new Intent().putExtra("comm_id", "2")).setup().get();
        // A non-empty product name marks that the product details have loaded.
        waitFor(() -> !text(product, R.id.shop_info_name).isEmpty());
        click(product, R.id.shop_info_bnt);
        Dialog specs = ShadowDialog.getLatestDialog();
        ((RadioGroup) specs.findViewById(R.id.commodity_dialog_attrs)).getChildAt(0).performClick();
        specs.findViewById(R.id.commodity_dialog_buy).performClick();
        // Buy-now starts the next screen asynchronously, so next() would find nothing if called
        // before this wait.
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        save(next(product, NewSubmitOrderUi.class), "6-buy-now");

        // A new MainUi is built here rather than reusing the one from start(); each order list is
        // opened from it through next(main, ...).
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.fra_self_order1);
        NewOrderUi unpaid = next(main, NewOrderUi.class);
        waitFor(() -> shown(unpaid.getWindow().getDecorView(), "去付款") != null);
        save(unpaid, "7-unpaid");
        ((TabLayout) unpaid.findViewById(R.id.neworderlist_tab)).getTabAt(1).select();
        waitFor(() -> shown(unpaid.getWindow().getDecorView(), "立即支付") != null);
        save(unpaid, "8-pre-orders");
        click(main, R.id.fra_self_order3);
        OrderUi toReceive = next(main, OrderUi.class);
        waitFor(() -> shown(toReceive.getWindow().getDecorView(), "确认收货") != null);
        save(toReceive, "9-to-receive");
        click(main, R.id.fra_self_order5);
        NewAfterSeUi afterSales = next(main, NewAfterSeUi.class);
        waitFor(() -> !all(afterSales.getWindow().getDecorView(), R.id.fra_afterser_item1_bnts).isEmpty());
        save(afterSales, "10-after-sales");

        UserShopUi store = Robolectric.buildActivity(UserShopUi.class, new Intent().putExtra("store_id", "1")).setup().get();
        // The tab is tapped again on every poll, because the popup only opens once the store's
        // categories have arrived.
        waitFor(() -> {
            click(store, R.id.usershop_bottom_tab1);
            return shadowOf(AppAppliction.applictions).getLatestPopupWindow() != null;
        });
        // The popup has its own window, so its root view is saved rather than the activity's
        // decor.
        save(shadowOf(AppAppliction.applictions).getLatestPopupWindow().getContentView().getRootView(), "11-store-categories");
    }
}
