/*
 * Drives the first tab of MainUi under Robolectric. Each test builds the activity through home(),
 * which also stores it in main and takes the first fragment as MainFourFra. The tests then check
 * paging, refresh, item clicks, and how lost network or empty and failed replies change the list,
 * the empty view and the status view. Several tests call BaseListP directly with the live fragment
 * as its view, so its onSuccess and onNext results land on the same widgets the user sees. Every
 * test except the one that starts offline waits for the first page of 10 items before acting.
 */
package com.renrono.sigleshopping.ui.mafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The home tab as a user meets it, and the list rules BaseListFr and BaseListP rest on. */
public class HomeTest extends ShopTest {

    /**
     * Set by home(); the tests read views and started intents from it after home() returns.
     */
    private MainUi main;

    /**
     * Fragment index 0 is taken as the home fragment; the cast throws ClassCastException if the
     * fragment manager lists another fragment first.
     */
    private MainFourFra home() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        return (MainFourFra) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Jumps to the last adapter position and runs pending main-looper tasks so the rows are laid
     * out. It then calls onScrollStateChanged with SCROLL_STATE_IDLE itself, as a finished user
     * scroll would, so any end-of-list check keyed to that state runs. An empty adapter would give
     * position -1.
     */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void theHomePageLoadsPageAfterPage() {
        MainFourFra home = home();
        assertTrue(main.findViewById(R.id.main_tab_one).isSelected());
        waitFor(() -> home.adapter.getItemCount() == 10);
        assertEquals("轻薄智能手机 6.1英寸", home.adapter.getList().get(0).get("title"));
        // The banner's ViewPager is the first child of the head container, and its adapter is
        // attached later, so the condition checks for null before counting 4 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_four_head_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);

        // Reaching the end shows a footer row reading 正在加载..., and page 2 is appended after page
        // 1, taking the count from 10 to 20.
        scrollToEnd(home.list_recycler);
        assertTrue(shown(home.list_recycler, "正在加载...") != null);
        waitFor(() -> home.adapter.getItemCount() == 20);
        assertEquals("破壁料理机", home.adapter.getList().get(10).get("title"));

        // Refresh keeps only page 1: the count falls back from 20 to 10 and index returns to 1.
        home.onRefresh();
        waitFor(() -> home.adapter.getItemCount() == 10);
        assertEquals(1, home.index);
    }

    @Test
    public void anInquiryGoodsOpensItsPageAndBackReturnsHome() {
        MainFourFra home = home();
        waitFor(() -> home.adapter.getItemCount() == 10);
        // Finds the first row whose is_giants is "1"; the loop has no bound, so it throws
        // IndexOutOfBoundsException if the first page holds no such row.
        int giant = 0;
        while (!"1".equals(home.adapter.getList().get(giant).get("is_giants"))) {
            giant++;
        }
        // Scrolling a little past the found row gets it bound, so shown can find its 询价 text.
        home.list_recycler.scrollToPosition(giant + 2);
        ShadowLooper.idleMainLooper();
        View item = shown(home.list_recycler, "询价");
        // Climbs from the text view to the row that is a direct child of the RecyclerView, because
        // the test clicks the whole row.
        while (item.getParent() != home.list_recycler) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PorcupineInfoUi.class.getName(), intent.getComponent().getClassName());
        // The clicked row's goods_id travels to PorcupineInfoUi as the pid extra.
        assertEquals(home.adapter.getList().get(giant).get("goods_id"), intent.getStringExtra("pid"));
        ActivityController<PorcupineInfoUi> info = Robolectric.buildActivity(PorcupineInfoUi.class, intent).setup();
        // Back on the detail screen must finish it while MainUi stays running.
        info.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.get().isFinishing());
        info.pause().stop().destroy();
        assertFalse(main.isFinishing());
    }

    @Test
    public void withoutNetworkTheHomeOffersToReload() {
        // The network is cleared before home() builds the fragment, so its first load sees no
        // connection; the saved NetworkInfo is restored before the reload button is tapped.
        ConnectivityManager cm = (ConnectivityManager) AppAppliction.applictions.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainFourFra home = home();
        ShadowLooper.idleMainLooper();
        // With no network the empty view offers 刷新数据; tapping it after the connection returns
        // loads page 1 and swaps the empty view for the list.
        assertEquals(View.VISIBLE, home.empt_view.getVisibility());
        assertEquals("刷新数据", home.empt_bnt.getText().toString());
        shadowOf(cm).setActiveNetworkInfo(network);
        home.empt_bnt.performClick();
        waitFor(() -> home.adapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, home.list_recycler.getVisibility());
        assertEquals(View.GONE, home.empt_view.getVisibility());
    }

    @Test
    public void aListRequestWithoutNetworkShowsNoNetworkAndItsRetryLoads() {
        MainFourFra home = home();
        waitFor(() -> home.adapter.getItemCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) AppAppliction.applictions.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A fresh BaseListP bound to the same activity and fragment requests page 1 while offline,
        // and its failure text appears in the fragment's status_view.
        BaseListP list = new BaseListP(main, home);
        list.setIndexs(1).HTTPS(list.getBService().getMainFourlist("453", "1"));
        TextView noNetwork = shown(home.status_view, "网络连接失败，点击重试");
        shadowOf(cm).setActiveNetworkInfo(network);
        // Clearing the adapter first means the count of 10 proves the retry itself loaded, not the
        // earlier page.
        home.adapter.clear();
        noNetwork.performClick();
        assertEquals(View.GONE, noNetwork.getVisibility());
        waitFor(() -> home.adapter.getItemCount() == 10);
        assertEquals(null, shown(home.status_view, "网络连接失败，点击重试"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        MainFourFra home = home();
        waitFor(() -> home.adapter.getItemCount() == 10);
        // onSuccess with page index 1 and an empty list counts as an empty first page: empty view
        // shown, list hidden, text 没有数据哦.
        new BaseListP(main, home).onSuccess(1, "", new ArrayList<>());
        assertEquals(View.VISIBLE, home.empt_view.getVisibility());
        assertEquals(View.GONE, home.list_recycler.getVisibility());
        assertEquals("没有数据哦", home.empt_tv.getText().toString());
        home.empt_bnt.performClick();
        waitFor(() -> home.adapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, home.list_recycler.getVisibility());
    }

    @Test
    public void aFailedReplyStopsTheLoadingIndicator() {
        MainFourFra home = home();
        waitFor(() -> home.adapter.getItemCount() == 10);
        scrollToEnd(home.list_recycler);
        TextView loading = shown(home.list_recycler, "正在加载...");
        // A reply with status 0 is handled as a failure, and even then the 正在加载... footer must be
        // hidden.
        new BaseListP(main, home).onNext(1, "{\"status\":0,\"message\":\"失败\",\"data\":\"\"}", true);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
