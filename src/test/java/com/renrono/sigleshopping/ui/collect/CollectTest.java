/*
 * Seeds a user who viewed and favourited goods 1 and followed store 1, then checks that the 我的
 * header counts each at 1. Each test then empties one list through its screen. meAfterShopping()
 * sets the shared main field, so both tests call it before anything else.
 */
package com.renrono.sigleshopping.ui.collect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The 我的 header's favourites, followed stores and history show what the user did. */
public class CollectTest extends ShopTest {
    /**
     * Set only by meAfterShopping(); the tabs below open their screens from it.
     */
    private MainUi main;

    /** A user who viewed and favourited goods 1 and followed store 1, on the 我的 tab. */
    private void meAfterShopping() throws IOException {
        loggedIn("abc12345");
        CommodityUi product = Robolectric.buildActivity(CommodityUi.class, new Intent().putExtra("comm_id", "1")).setup().get();
        waitFor(() -> !text(product, R.id.shop_info_name).isEmpty());
        click(product, R.id.shop_info_collects);
        confirm();
        // The store follow goes straight to the server API instead of through a screen.
        post("followShop", "app_id=453&shop_id=1" + user());
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        // Waits on the first counter; the other two are asserted once it reads "1".
        waitFor(() -> "1".equals(text(main, R.id.fra_self_count1)));
        assertEquals("1", text(main, R.id.fra_self_count2));
        assertEquals("1", text(main, R.id.fra_self_count3));
    }

    private static void confirmDialog() {
        // Taps OK on the newest dialog, the two-button ask shown before a delete or clear.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_toast_dialog_ok).performClick();
    }

    @Test
    public void favouritesAreDeletedOnlyWhenSelectedAndConfirmed() throws IOException {
        meAfterShopping();
        click(main, R.id.fra_self_tab1);
        CollectUi favourites = next(main, CollectUi.class);
        waitFor(() -> favourites.adapter.getItemCount() == 1);
        assertEquals("1", favourites.adapter.getList().get(0).get("obj_id"));
        // Edit mode turns the title button's text into 完成.
        click(favourites, R.id.title_right);
        assertEquals("完成", text(favourites, R.id.title_right));
        click(favourites, R.id.colloect_bottom_bnt);
        waitFor(() -> message() != null);
        assertEquals("没有选中项", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        // Adapter position 1 is the single favourite; its check mark is tapped to select it.
        favourites.list_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.collect_item_stat).performClick();
        ShadowLooper.idleMainLooper();
        // With the one item selected, this bottom toggle leaves nothing selected, so the delete is
        // refused again. A second toggle selects it for the real delete.
        click(favourites, R.id.colloect_bottom_click);
        click(favourites, R.id.colloect_bottom_bnt);
        waitFor(() -> message() != null);
        assertEquals("没有选中项", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        click(favourites, R.id.colloect_bottom_click);
        click(favourites, R.id.colloect_bottom_bnt);
        confirmDialog();
        waitFor(() -> favourites.adapter.getItemCount() == 0);
    }

    @Test
    public void aStoreIsUnfollowedAndTheHistoryCleared() throws IOException {
        meAfterShopping();
        click(main, R.id.fra_self_tab2);
        FollowUi follows = next(main, FollowUi.class);
        waitFor(() -> follows.adapter.getItemCount() == 1);
        // Unfollowing from the row empties the list without a dialog.
        follows.list_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.follow_item_follow).performClick();
        waitFor(() -> follows.adapter.getItemCount() == 0);

        click(main, R.id.fra_self_tab3);
        BrowHisUi history = next(main, BrowHisUi.class);
        waitFor(() -> history.adapter.getItemCount() == 1);
        assertEquals("1", history.adapter.getList().get(0).get("gid"));
        // Clearing the history asks first, then empties the list.
        click(history, R.id.title_right);
        confirmDialog();
        waitFor(() -> history.adapter.getItemCount() == 0);
    }
}
