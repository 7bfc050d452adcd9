/*
 * Checks SearcherMainUi from two entries. From the home search box, the list shows history and hot
 * words and results land in list_recyclers. A brand intent opens straight on that brand's goods.
 * The first test searches twice, reopens the screen to find both keywords listed newest first, and
 * repeats a search by tapping a history cell. The second test toggles price sort and watches the
 * first result change.
 */
package com.renrono.sigleshopping.ui.searcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search from the home page's search box: history and hot words, results, no match. */
public class SearchTest extends ShopTest {

    /**
     * The opening list must be non-empty before words are read from it.
     */
    private SearcherMainUi searchFromHome() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.fr_main_ed);
        SearcherMainUi search = next(main, SearcherMainUi.class);
        waitFor(() -> search.adapter.getItemCount() > 0);
        return search;
    }

    /**
     * String.valueOf turns a missing keys entry into "null" instead of throwing.
     */
    private static String word(SearcherMainUi search, int i) {
        return String.valueOf(search.adapter.getList().get(i).get("keys"));
    }

    private static void search(SearcherMainUi search, String keyword) {
        type(search, R.id.searcher_main_ed, keyword);
        click(search, R.id.searche_main_right);
    }

    @Test
    public void aKeywordFindsGoodsAndJoinsTheHistory() throws IOException {
        loggedIn("abc12345");
        SearcherMainUi search = searchFromHome();
        // Before any search the first word is 手机; the search for 耳机 shows 降噪蓝牙耳机 and not 轻薄智能手机
        // 6.1英寸.
        assertEquals("手机", word(search, 0));
        search(search, "耳机");
        waitFor(() -> shown(search.list_recyclers, "降噪蓝牙耳机") != null);
        assertNull(shown(search.list_recyclers, "轻薄智能手机 6.1英寸"));

        // A keyword with no match shows empt_views and removes the earlier results.
        search(search, "没有这种东西");
        waitFor(() -> search.empt_views.getVisibility() == View.VISIBLE);
        assertNull(shown(search.list_recyclers, "降噪蓝牙耳机"));
        search.finish();

        SearcherMainUi again = searchFromHome();
        // History lists the latest keyword first, 没有这种东西 then 耳机, so even a search without results
        // is kept.
        assertEquals(Arrays.asList("没有这种东西", "耳机"), Arrays.asList(word(again, 0), word(again, 1)));
        // Climbs to the cell that is a direct child of the list and clicks it; the keyword fills
        // the box and the search runs again.
        View cell = shown(again.list_recycler, "耳机");
        while (cell.getParent() != again.list_recycler) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        assertEquals("耳机", text(again, R.id.searcher_main_ed));
        waitFor(() -> shown(again.list_recyclers, "降噪蓝牙耳机") != null);
    }

    @Test
    public void aBrandOpensOnItsGoodsAndPriceSortTogglesItsDirection() {
        // brand_name labels the first tab, and brand_id limits the results to that brand's goods.
        Intent brand = new Intent().putExtra("brand_id", "2").putExtra("brand_name", "星野");
        SearcherMainUi search = Robolectric.buildActivity(SearcherMainUi.class, brand).setup().get();
        assertEquals("星野", text(search, R.id.searcher_tab1_tv));
        waitFor(() -> shown(search.list_recyclers, "降噪蓝牙耳机") != null);
        assertNotNull(shown(search.list_recyclers, "10000毫安移动电源"));
        assertNull(shown(search.list_recyclers, "轻薄智能手机 6.1英寸"));

        // The first tap on searcher_tab4 puts 10000毫安移动电源 first, and a second tap reverses the
        // order and moves it off the top.
        click(search, R.id.searcher_tab4);
        waitFor(() -> firstTitle(search).equals("10000毫安移动电源"));
        click(search, R.id.searcher_tab4);
        waitFor(() -> !firstTitle(search).equals("10000毫安移动电源"));
    }

    /**
     * Position 1 is the first result row. Returning "" while it is unbound lets the waited
     * conditions compare strings rather than throw NullPointerException.
     */
    private static String firstTitle(SearcherMainUi search) {
        View row = search.list_recyclers.findViewHolderForAdapterPosition(1) == null ? null
                : search.list_recyclers.findViewHolderForAdapterPosition(1).itemView;
        return row == null ? "" : ((TextView) row.findViewById(R.id.searcher_result_item_tv)).getText().toString();
    }
}
