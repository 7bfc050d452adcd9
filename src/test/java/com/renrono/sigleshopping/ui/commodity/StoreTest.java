/*
 * Drives the store screen UserShopUi under Robolectric against the test server. The first test
 * opens store "1" for a logged-in user, waits for the header, then follows the store, calls it,
 * browses a category from a popup and searches the store's goods, each step checked through the
 * started intents or the loaded lists. The second test recreates the activity and checks that each
 * pager tab loads again. store() builds the screen and returns only once data has arrived. tap()
 * sends real touches for views that live outside the activity's own layout.
 */
package com.renrono.sigleshopping.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.ui.collect.FollowUi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A store's page, as the product page opens it with the store's id. */
public class StoreTest extends ShopTest {

    private UserShopUi store() {
        // The store's id travels under the "store_id" extra, and setup() runs the activity through
        // create, start and resume so its loading starts.
        UserShopUi store = Robolectric.buildActivity(UserShopUi.class, new Intent().putExtra("store_id", "1")).setup().get();
        // Returning only once the header name is shown means the store's details have arrived, so
        // callers act on loaded data.
        waitFor(() -> "数码旗舰店".equals(text(store, R.id.user_top_name)));
        return store;
    }

    /** A finger's tap on the middle of the view, through its window. */
    private static void tap(View view) {
        // getLocationInWindow fills at with the view's left and top in window coordinates, the
        // same space the root view dispatches touches in.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (100, 400) that is 200 by 60 is tapped at (200, 430).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go to the root rather than the view, so hit-testing picks the target as
            // it would for a finger; down time, event time and meta state are all 0.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Idling lets the click that the view posts on ACTION_UP run before the caller looks for
        // started activities.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theStoreShowsItsGoodsAndIsFollowedCalledAndSearched() throws IOException {
        loggedIn("abc12345");
        addToCart("2", "21", 1);
        UserShopUi store = store();
        BaseListFr hot = null;
        // Keeps the last UserShopFraOne among the attached fragments; hot stays null if there is
        // none.
        for (Fragment fragment : store.getSupportFragmentManager().getFragments()) {
            hot = fragment instanceof UserShopFraOne ? (BaseListFr) fragment : hot;
        }
        // The lambda below can only capture an effectively final variable, hence the copy.
        BaseListFr hotGoods = hot;
        waitFor(() -> hotGoods.adapter.getItemCount() == 6);
        waitFor(() -> "1".equals(text(store, R.id.searcher_result_stat)));

        // Three presses on the follow button, each answered, must leave the store in the follow
        // list as its one entry with obj_id "1".
        click(store, R.id.user_top_love);
        confirm();
        click(store, R.id.user_top_love);
        confirm();
        click(store, R.id.user_top_love);
        confirm();
        FollowUi follows = Robolectric.buildActivity(FollowUi.class).setup().get();
        waitFor(() -> follows.adapter.getItemCount() == 1);
        assertEquals("1", follows.adapter.getList().get(0).get("obj_id"));

        // The permissions are granted on the application's shadow before the call button is
        // pressed, so the press can go on to start the call intent.
        shadowOf(AppAppliction.applictions).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        click(store, R.id.usershop_bottom_tab2);
        Intent call = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-86321458", call.getDataString());

        click(store, R.id.usershop_bottom_tab1);
        // The category button opens a popup window; its first string_item_tv holds the expected
        // category.
        TextView type = shadowOf(AppAppliction.applictions).getLatestPopupWindow().getContentView().findViewById(R.id.string_item_tv);
        assertEquals("手机数码", type.getText().toString());
        // The popup's content is not in the activity's view tree, so it is tapped through its own
        // window root.
        tap(type);
        Intent byType = shadowOf(store).getNextStartedActivity();
        assertEquals("1", byType.getStringExtra("store_id"));
        // The search screen is built from the exact intent the store started, so it carries
        // store_id "1".
        ShopSearcherUi searcher = Robolectric.buildActivity(ShopSearcherUi.class, byType).setup().get();
        waitFor(() -> shown(searcher.list_recyclers, "降噪蓝牙耳机") != null);
        click(searcher, R.id.searcher_result_right);
        waitFor(() -> shown(searcher.list_recyclers, "降噪蓝牙耳机") != null);

        // Pressing the store's search field opens a new ShopSearcherUi, taken from the store's
        // started activities.
        click(store, R.id.searcher_result_ed);
        ShopSearcherUi search = next(store, ShopSearcherUi.class);
        type(search, R.id.searcher_result_ed, "耳机");
        click(search, R.id.searcher_result_right);
        waitFor(() -> shown(search.list_recyclers, "降噪蓝牙耳机") != null);
        // The extra idle lets any late update land, so the phone's absence shows the keyword
        // filtered it out.
        ShadowLooper.idleMainLooper();
        assertEquals(null, shown(search.list_recyclers, "轻薄智能手机 6.1英寸"));
        assertNotNull(shown(search.list_recyclers, "降噪蓝牙耳机"));
    }

    /** The system rebuilds the store's page (a turn of the phone): each tab loads the store's goods again. */
    @Test
    public void aRebuiltStoreLoadsEachTabAgain() {
        // The controller is kept because recreate() is called on it, not on the activity.
        ActivityController<UserShopUi> screen = Robolectric.buildActivity(UserShopUi.class, new Intent().putExtra("store_id", "1")).setup();
        waitFor(() -> "数码旗舰店".equals(text(screen.get(), R.id.user_top_name)));
        // recreate() tears the activity down and builds it again; the pager's fragments come back
        // through the fragment manager.
        UserShopUi store = screen.recreate().get();
        int[] tabs = {R.id.usershop_tab1, R.id.usershop_tab2, R.id.usershop_tab3};
        for (int i = 0; i < tabs.length; i++) {
            click(store, tabs[i]);
            // A FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // tab i's page is found by that tag.
            BaseListFr page = (BaseListFr) store.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.usershop_pager + ":" + i);
            // Each restored page must fill its adapter again; any item at all counts as loaded.
            waitFor(() -> page.adapter.getItemCount() > 0);
        }
        waitFor(() -> "数码旗舰店".equals(text(store, R.id.user_top_name)));
    }
}
