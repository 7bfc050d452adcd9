/*
 * Follows the message centre from MainUi's 我的 tab: centre() taps the tab and its entry, then
 * builds MessUi from the intent MainUi started. One test reads the system category and checks that
 * both the row's unread dot and the tab dots clear once the screens resume. The other places, pays
 * and ships an order, then checks the logistics message and its parcel details against the goods
 * the server returns for that order.
 */
package com.renrono.sigleshopping.ui.mess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message centre, reached from the 我的 tab: a new user finds the welcome message, a shipped order its parcel. */
public class MessTest extends ShopTest {

    /** How many of the message dots of 首页, 分类 and 我的 show. */
    private static int tabDots(MainUi main) {
        // Counts matches of the two dot ids across the whole window; the reading test expects 3
        // before reading and 0 after.
        View tabs = main.getWindow().getDecorView();
        return all(tabs, R.id.myself_mess_stat).size() + all(tabs, R.id.sorts_mess_stat).size();
    }

    private static ActivityController<MessUi> centre(MainUi main) {
        click(main, R.id.main_tab_four);
        click(main, R.id.self_mess);
        // MessUi is built from MainUi's next started intent, which getNextStartedActivity also
        // removes, so centre() must run right after the two taps.
        return Robolectric.buildActivity(MessUi.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void readingACategoryClearsItsUnreadDot() throws IOException {
        loggedIn("abc12345");
        ActivityController<MainUi> host = Robolectric.buildActivity(MainUi.class).setup();
        MainUi main = host.get();
        waitFor(() -> tabDots(main) == 3);
        ActivityController<MessUi> centre = centre(main);
        MessUi list = centre.get();
        waitFor(() -> list.adapter.getItemCount() == 1);
        // The adapter counts 1 item yet its row sits at adapter position 1, so the RecyclerView
        // holds one extra leading position.
        View row = list.list_recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("系统消息", ((TextView) row.findViewById(R.id.mess_item_title)).getText().toString());
        assertEquals("注册成功", ((TextView) row.findViewById(R.id.mess_item_mess)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mess_item_stat).getVisibility());

        row.performClick();
        MessItemUi items = next(list, MessItemUi.class);
        // The system category row passes type "1" to MessItemUi.
        assertEquals("1", items.getIntent().getStringExtra("type"));
        waitFor(() -> items.adapter.getItemCount() == 1);
        assertEquals("系统消息", text(items, R.id.title_name));
        assertNotNull(shown(items.list_recycler, "注册成功"));
        items.finish();

        // Clearing before pause and resume means the renewed count of 1 comes from the reload on
        // resume, so the hidden dot reflects the server's read state.
        list.adapter.clear();
        centre.pause().resume();
        waitFor(() -> list.adapter.getItemCount() == 1);
        View read = list.list_recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, read.findViewById(R.id.mess_item_stat).getVisibility());
        // Resuming MainUi reloads the tab dots, which must fall from 3 to 0.
        host.pause().resume();
        waitFor(() -> tabDots(main) == 0);
    }

    @Test
    public void aShippedOrderBringsAnUnreadLogisticsMessageWithItsParcel() throws IOException {
        loggedIn("abc12345");
        // A paid and shipped order adds a logistics message beside the welcome one, so the centre
        // lists 2 categories.
        String order = placeOrder();
        payOrder(order);
        server.ship(order);
        MessUi list = centre(Robolectric.buildActivity(MainUi.class).setup().get()).get();
        waitFor(() -> list.adapter.getItemCount() == 2);
        View row = list.list_recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("物流消息", ((TextView) row.findViewById(R.id.mess_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mess_item_stat).getVisibility());

        row.performClick();
        MessItemUi items = next(list, MessItemUi.class);
        waitFor(() -> items.adapter.getItemCount() == 1);
        assertEquals("物流消息", text(items, R.id.title_name));
        View parcel = items.list_recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("顺丰速运", ((TextView) parcel.findViewById(R.id.mess_goods_item_come)).getText().toString());
        assertEquals("1件商品", ((TextView) parcel.findViewById(R.id.mess_goods_item_cou)).getText().toString());
        // The waybill number shown after the 运单编号: prefix must equal the express_number the server
        // returns for the order's goods.
        String number = ((TextView) parcel.findViewById(R.id.mess_goods_item_num)).getText().toString().replace("运单编号:", "");
        assertTrue(post("getGoodslist", "app_id=453&orderid=" + order + user()).contains("\"express_number\":\"" + number + "\""));
    }
}
