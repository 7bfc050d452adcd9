/*
 * Opens all comments of goods 1 directly by goods_id, checks the tab counts and filters, and likes
 * the first comment. It then reads the like count from the reloaded list. A second test shares the
 * product from its page's top-right menu and expects the not-installed message.
 */
package com.renrono.sigleshopping.ui.commodity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** All comments of a product, as its page opens them, and sharing it. */
public class CommentTest extends ShopTest {

    @Test
    public void theTabsCountAndALikeShowsInTheReloadedComments() throws IOException {
        loggedIn("abc12345");
        AllCommentUi comments = Robolectric.buildActivity(AllCommentUi.class, new Intent().putExtra("goods_id", "1")).setup().get();
        // Goods 1 has six comments in all; tab 5 counts 3, and tab 4 filters the list to one.
        waitFor(() -> comments.adapter.getItemCount() == 6);
        waitFor(() -> "6".equals(text(comments, R.id.allcomment_tab1_tv2)));
        assertEquals("3", text(comments, R.id.allcomment_tab5_tv2));
        click(comments, R.id.allcomment_tab4);
        waitFor(() -> comments.adapter.getItemCount() == 1);

        click(comments, R.id.allcomment_tab1);
        waitFor(() -> comments.adapter.getItemCount() == 6);
        Map<String, Object> first = comments.adapter.getList().get(0);
        // zan is read through String.valueOf, so it parses whether the server gave a number or a
        // string.
        int likes = Integer.parseInt(String.valueOf(first.get("zan")));
        // Adapter position 1 is list entry 0, the comment whose likes were read.
        View row = comments.list_recycler.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.allcomment_love_clicks).performClick();
        confirm();
        // After the like, the reloaded entry has my_zan "1" and zan one higher, for example 4
        // becomes 5.
        waitFor(() -> "1".equals(String.valueOf(comments.adapter.getList().get(0).get("my_zan"))));
        assertEquals(String.valueOf(likes + 1), String.valueOf(comments.adapter.getList().get(0).get("zan")));
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledSaysSo() {
        CommodityUi product = Robolectric.buildActivity(CommodityUi.class, new Intent().putExtra("comm_id", "1")).setup().get();
        waitFor(() -> product.datas != null);
        click(product, R.id.title_right_img);
        ListView menu = shadowOf(AppAppliction.applictions).getLatestPopupWindow().getContentView().findViewById(R.id.top_right_dia_list);
        // Menu item 3 opens the share dialog; the row view is passed as null.
        menu.performItemClick(null, 3, 3);
        GridView apps = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_gv);
        // A fresh view for the first share app is built and clicked. With that app absent from the
        // device, the not-installed message appears.
        apps.getAdapter().getView(0, null, apps).performClick();
        waitFor(() -> message() != null);
        assertEquals("你没有安装应用", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
    }
}
