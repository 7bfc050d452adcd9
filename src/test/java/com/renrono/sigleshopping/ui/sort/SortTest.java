/*
 * Tests the category tab of MainUi and the SortsUi opened from the home grid. After each sort or
 * filter, it compares the goods ids held by the list adapters with the orders the server is
 * expected to return. Sorts are tab buttons; filters are pop-up windows whose rows are tapped
 * through their adapters. reloaded waits until the adapter's ids change before they are read.
 * categoryTab sets the shared main field and waits for ten goods, so it runs first.
 */
package com.renrono.sigleshopping.ui.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 分类 tab and a category's goods from the home grid: sort and filter against the server. */
public class SortTest extends ShopTest {
    /**
     * Set by categoryTab or by the home-grid test; every tab button is clicked on this activity.
     */
    private MainUi main;

    /** The 分类 tab's goods list (MainSortFra names its filter adapter adapter too). */
    private BaseListFr categoryTab() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_two);
        assertTrue(main.findViewById(R.id.main_tab_two).isSelected());
        // Returns only once the fragment's adapter holds ten goods, so each test starts from the
        // same full list; a missing MainSortFra fails the test.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainSortFra) {
                BaseListFr tab = (BaseListFr) fragment;
                waitFor(() -> tab.adapter.getItemCount() == 10);
                return tab;
            }
        }
        throw new AssertionError("no 分类 tab");
    }

    /**
     * Keeps list order and uses String.valueOf, so a map lacking the key yields the text "null"
     * rather than throwing.
     */
    private static List<String> ids(List<Map<String, Object>> goods, String key) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            ids.add(String.valueOf(g.get(key)));
        }
        return ids;
    }

    /**
     * Goes through String.valueOf, so a number or a string price such as "99.00" both parse. A
     * missing price becomes "null" and throws NumberFormatException.
     */
    private static double price(Map<String, Object> goods) {
        return Double.parseDouble(String.valueOf(goods.get("price")));
    }

    /** Taps row i of the list in the open filter pop-up. */
    private static void tapRow(int list, int i) {
        // The row is created fresh from the adapter and clicked, so only a click listener that the
        // adapter sets on the row itself reacts.
        ListView rows = popup().getContentView().findViewById(list);
        rows.getAdapter().getView(i, null, rows).performClick();
    }

    private static PopupWindow popup() {
        // Pop-ups are tracked on the application's shadow, so this returns whichever filter pop-up
        // was opened last.
        return shadowOf(AppAppliction.applictions).getLatestPopupWindow();
    }

    /** Waits until the list shows goods other than before, and gives their ids. */
    private static List<String> reloaded(BaseListFr tab, List<String> before) {
        // Only a change in ids ends the wait, so a reload that returns the same goods would time
        // out; callers pass a list they expect to differ.
        waitFor(() -> !ids(tab.adapter.getList(), "goods_id").equals(before));
        return ids(tab.adapter.getList(), "goods_id");
    }

    @Test
    public void theTabSortsByPriceBothWaysAndBySales() {
        BaseListFr tab = categoryTab();
        List<String> first = ids(tab.adapter.getList(), "goods_id");
        // The price tab sorts ascending on the first tap and descending on the second. Each wait
        // compares with the previous order, so the second reload is not mistaken for the first.
        click(main, R.id.sorts_tab5);
        List<String> ascending = reloaded(tab, first);
        for (int i = 1; i < tab.adapter.getList().size(); i++) {
            assertTrue(price(tab.adapter.getList().get(i - 1)) <= price(tab.adapter.getList().get(i)));
        }
        click(main, R.id.sorts_tab5);
        reloaded(tab, ascending);
        for (int i = 1; i < tab.adapter.getList().size(); i++) {
            assertTrue(price(tab.adapter.getList().get(i - 1)) >= price(tab.adapter.getList().get(i)));
        }
        // The sales tab must put goods 27 first, and tapping the row at adapter position 1 must
        // open CommodityUi with comm_id 27.
        click(main, R.id.sorts_tab4);
        waitFor(() -> "27".equals(tab.adapter.getList().get(0).get("goods_id")));

        tab.list_recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityUi.class.getName(), goods.getComponent().getClassName());
        assertEquals("27", goods.getStringExtra("comm_id"));
    }

    @Test
    public void aFilterNarrowsTheGoodsAndDismissingThePopUpKeepsIt() {
        BaseListFr tab = categoryTab();
        List<String> all = ids(tab.adapter.getList(), "goods_id");
        // Confirming the first row of the brand pop-up narrows the list to six goods: 1, 4, 5, 7,
        // 10 and 11.
        click(main, R.id.sorts_tab1);
        tapRow(R.id.sorts_one_pop_lv, 0);
        popup().getContentView().findViewById(R.id.sorts_one_pop_bnt).performClick();
        List<String> brand = reloaded(tab, all);
        assertEquals(Arrays.asList("1", "4", "5", "7", "10", "11"), brand);

        // A row tapped in the third pop-up that is then dismissed without its button must not
        // apply. Clearing the adapter forces a reload, which must return the brand list.
        click(main, R.id.sorts_tab3);
        tapRow(R.id.sorts_one_pop_lv, 0);
        popup().dismiss();
        tab.adapter.clear();
        waitFor(() -> tab.adapter.getItemCount() > 0);
        assertEquals(brand, ids(tab.adapter.getList(), "goods_id"));

        // In the second pop-up, the second row of the first list and the first and third rows of
        // the second list are chosen, and the button narrows the list to goods 7 and 10.
        click(main, R.id.sorts_tab2);
        tapRow(R.id.sorts_two_pop_lv1, 1);
        tapRow(R.id.sorts_two_pop_lv2, 0);
        tapRow(R.id.sorts_two_pop_lv2, 2);
        popup().getContentView().findViewById(R.id.sorts_two_pop_bnt).performClick();
        assertEquals(Arrays.asList("7", "10"), reloaded(tab, brand));
    }

    @Test
    public void aBrandAndAnOriginGiveTheGoodsOfBothAndTheBrandReconfirmedKeepsThem() {
        BaseListFr tab = categoryTab();
        List<String> all = ids(tab.adapter.getList(), "goods_id");
        // The second brand row together with the first row of the third pop-up leaves goods 2 and
        // 15.
        click(main, R.id.sorts_tab1);
        tapRow(R.id.sorts_one_pop_lv, 1);
        popup().getContentView().findViewById(R.id.sorts_one_pop_bnt).performClick();
        List<String> brand = reloaded(tab, all);
        click(main, R.id.sorts_tab3);
        tapRow(R.id.sorts_one_pop_lv, 0);
        popup().getContentView().findViewById(R.id.sorts_one_pop_bnt).performClick();
        List<String> both = reloaded(tab, brand);
        assertEquals(Arrays.asList("2", "15"), both);

        // Reopening the brand pop-up and confirming without a tap keeps the chosen brand, so the
        // reload still reflects both filters.
        click(main, R.id.sorts_tab1);
        tab.adapter.clear();
        popup().getContentView().findViewById(R.id.sorts_one_pop_bnt).performClick();
        waitFor(() -> tab.adapter.getItemCount() > 0);
        assertEquals(both, ids(tab.adapter.getList(), "goods_id"));
    }

    @Test
    public void aCategoryFromTheHomeGridShowsItsGoodsBestSellersFirst() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.main_four_head_two_rv);
        // The grid fills asynchronously. The 家用电器 label is climbed up to the grid's direct child,
        // because that item view is the one that is clicked.
        waitFor(() -> shown(grid, "家用电器") != null);
        View item = shown(grid, "家用电器");
        while (item.getParent() != grid) {
            item = (View) item.getParent();
        }
        item.performClick();
        BaseListUi sorts = next(main, SortsUi.class);
        // SortsUi must load six goods in the order 10, 9, 8, 7, 12, 11.
        waitFor(() -> sorts.adapter.getItemCount() == 6);
        assertEquals(Arrays.asList("10", "9", "8", "7", "12", "11"), ids(sorts.adapter.getList(), "goods_id"));
    }
}
