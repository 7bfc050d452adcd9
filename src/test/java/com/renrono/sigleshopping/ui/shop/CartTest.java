/*
 * Checks the cart tab of MainUi against the test server. When logged out the tab must open
 * LoginUi; a store name must open that store; a logged-in user can change quantities, delete a
 * line and check out. Goods are put in the server cart with addToCart before the tab is opened.
 * cartTab sets the shared main field, so it must run before counts or any view lookup.
 */
package com.renrono.sigleshopping.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 购物车 tab: the user's cart from the server, edited and checked out. */
public class CartTest extends ShopTest {
    /**
     * Set by cartTab; counts and the tests find their views in this activity's window.
     */
    private MainUi main;

    /**
     * Taps the third tab, then searches the fragment manager's fragments for the ShoppingFra, and
     * fails the test if none is present.
     */
    private BaseListFr cartTab() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_three);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingFra) {
                return (BaseListFr) fragment;
            }
        }
        throw new AssertionError("no 购物车 tab");
    }

    /**
     * Collects the text of every view with this id across the whole window in layout order, so
     * index 1 is the second cart line.
     */
    private List<String> counts(int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(main.getWindow().getDecorView(), id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    @Test
    public void loggedOutTheTabOpensLogIn() {
        cartTab();
        assertEquals(LoginUi.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreNameOpensThatStore() throws IOException {
        loggedIn("abc12345");
        addToCart("7", "71", 1);
        cartTab();
        // After one addToCart call, the first store name in the list must open UserShopUi with
        // store_id 2.
        waitFor(() -> !all(main.getWindow().getDecorView(), R.id.fra_shop_item_tv).isEmpty());
        all(main.getWindow().getDecorView(), R.id.fra_shop_item_tv).get(0).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(UserShopUi.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("store_id"));
    }

    @Test
    public void aUserEditsTheCartAndChecksOut() throws IOException {
        loggedIn("abc12345");
        addToCart("2", "21", 1);
        addToCart("7", "71", 1);
        BaseListFr cart = cartTab();
        // Two lines in the cart must show two titles and 2 on the main count badge.
        waitFor(() -> counts(R.id.shopping_item_item1_title).size() == 2);
        assertEquals("2", text(main, R.id.main_count));

        // The title button switches to edit mode. There, the first line's count is raised, and
        // lowering the second line, which is at 1, is refused with a message and leaves it at 1.
        click(main, R.id.title_right);
        List<View> add = all(main.getWindow().getDecorView(), R.id.shopping_item_item2_add);
        add.get(0).performClick();
        all(main.getWindow().getDecorView(), R.id.shopping_item_item2_remove).get(1).performClick();
        waitFor(() -> message() != null);
        assertEquals("数量不能小于1", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        assertEquals("1", counts(R.id.shopping_item_item2_count).get(1));
        // Leaving edit mode keeps the change, so the first line then shows x2 in its normal view.
        click(main, R.id.title_right);
        confirm();
        waitFor(() -> counts(R.id.shopping_item_item1_count).contains("x2"));

        // In edit mode the second line's tick is set and the delete button removes it, leaving one
        // line.
        click(main, R.id.title_right);
        all(main.getWindow().getDecorView(), R.id.shopping_item_item_stat).get(1).performClick();
        click(main, R.id.shoping_bottom2_bnt);
        confirm();
        waitFor(() -> counts(R.id.shopping_item_item1_title).size() == 1);

        // Checking out with nothing chosen is refused. After the bottom selection control is
        // tapped, checkout opens NewSubmitOrderUi with a submit_order_type extra.
        click(main, R.id.shoping_bottom1_bnt);
        waitFor(() -> message() != null);
        assertEquals("您还没有选择任何商品哦", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        click(main, R.id.shoping_bottom1_click);
        click(main, R.id.shoping_bottom1_bnt);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NewSubmitOrderUi confirmOrder = next(main, NewSubmitOrderUi.class);
        assertTrue(confirmOrder.getIntent().hasExtra("submit_order_type"));
    }
}
