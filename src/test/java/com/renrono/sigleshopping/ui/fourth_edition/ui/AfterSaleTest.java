/*
 * Walks through after-sales against the test server. A paid order is refunded from the order list,
 * a received order is returned with a photo and its parcel number, and an open request is
 * cancelled. Server-side steps such as shipping and the seller's agreement run through server
 * calls between the screens, and each outcome is checked as a status code read back from the
 * server. received() brings an order to status "4" for the return tests. applyForTheReceivedItem()
 * opens the apply screen from the 售后申请 list, and photo() hands that screen an image as a picker
 * would.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.order.OrderUi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** After-sales from the orders and the 我的 header: a refund, a return with its parcel, a cancel. */
public class AfterSaleTest extends ShopTest {
    private MainUi main;

    private static String shownMessage() {
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /** The user's newest after-sales number, as the progress list shows it. */
    private static String newestRequest() throws IOException {
        // Posts the progress-list request with the user's parameters and takes the first
        // order_after_no in the raw response.
        Matcher no = Pattern.compile("\"order_after_no\":\"(\\d+)\"").matcher(post("getNewAfterTwoList", "app_id=453&keyword=&page=1" + user()));
        assertTrue(no.find());
        return no.group(1);
    }

    /** A received order of goods 2. */
    private static String received() throws IOException {
        // Places, pays and ships the order, then confirms receipt with okorder, after which the
        // server must report status "4".
        String order = placeOrder();
        payOrder(order);
        assertTrue(server.ship(order));
        post("okorder", "app_id=453&id=" + order + user());
        assertEquals("4", server.orderStatus(order));
        return order;
    }

    /** The apply screen for the first order of the 售后申请 list, as its button opens it. */
    private NewApplayGoodsUi applyForTheReceivedItem() {
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.fra_self_order5);
        NewAfterSeUi hub = next(main, NewAfterSeUi.class);
        // The list loads on its own, so the first row's button is pressed only once some button
        // exists.
        waitFor(() -> !all(hub.getWindow().getDecorView(), R.id.fra_afterser_item1_bnts).isEmpty());
        all(hub.getWindow().getDecorView(), R.id.fra_afterser_item1_bnts).get(0).performClick();
        return next(hub, NewApplayGoodsUi.class);
    }

    private static void photo(NewApplayGoodsUi apply) throws IOException {
        // A real 30 by 30 JPEG at quality 90 is written to a temp file, so the upload reads an
        // actual image.
        File photo = File.createTempFile("proof", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // onActivityResult is called directly with request code 100 and the path under
        // "select_result", as the image picker would return it.
        apply.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Whether the courier list NewChangeUi asks for on opening has arrived. */
    private static boolean couriersLoaded(NewChangeUi parcel) {
        try {
            // reasons is private, so it is read by reflection; it turns non-null when the courier
            // list arrives. A missing field fails the test with an AssertionError.
            Field reasons = NewChangeUi.class.getDeclaredField("reasons");
            reasons.setAccessible(true);
            return reasons.get(parcel) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPaidOrderIsRefundedOnceAReasonIsGiven() throws IOException {
        loggedIn("abc12345");
        String order = placeOrder();
        payOrder(order);
        main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.fra_self_order2);
        OrderUi orders = next(main, OrderUi.class);
        waitFor(() -> !all(orders.list_recycler, R.id.order_item_bnt5).isEmpty());
        // The first order's bnt5 opens the refund request screen.
        all(orders.list_recycler, R.id.order_item_bnt5).get(0).performClick();
        NewApplayUi refund = next(orders, NewApplayUi.class);
        click(refund, R.id.new_apply_click);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((ViewGroup) reasons.findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        click(refund, R.id.new_apply_bnt);
        confirm();
        // A submitted refund goes back to OrderUi, and the new request starts at status "1".
        assertEquals(OrderUi.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
        String request = newestRequest();
        assertEquals("1", server.afterSaleStatus(request));

        // Once the server agrees, the order's status must read "0".
        assertTrue(server.afterSaleStep(request, "agree"));
        assertEquals("0", server.orderStatus(order));
    }

    @Test
    public void aReceivedItemIsReturnedWithAPhotoAndItsParcelNumber() throws IOException {
        loggedIn("abc12345");
        received();
        NewApplayGoodsUi apply = applyForTheReceivedItem();
        ViewGroup tags = apply.findViewById(R.id.new_applygoods_selected);
        // The apply screen offers two kinds; the first sets the title to 退货.
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        assertEquals("退货", text(apply, R.id.title_name));
        type(apply, R.id.new_applygoods_content, "尺寸不合适");
        click(apply, R.id.new_applygoods_bnt);
        // Submitting without a photo is refused.
        assertEquals("请上传凭证", shownMessage());
        photo(apply);
        click(apply, R.id.new_applygoods_bnt);
        confirm();
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        NewCustomerListUi progress = next(apply, NewCustomerListUi.class);
        String request = progress.getIntent().getStringExtra("order_after_no");
        // Before the seller agrees, bnt2 shows and bnt3, the parcel entry, stays hidden.
        waitFor(() -> progress.findViewById(R.id.newcustomer_list_bottom_bnt2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.findViewById(R.id.newcustomer_list_bottom_bnt3).getVisibility());

        assertTrue(server.afterSaleStep(request, "agree"));
        // onResume() is called directly so the screen reloads the request, as when the user comes
        // back to it.
        progress.onResume();
        waitFor(() -> progress.findViewById(R.id.newcustomer_list_bottom_bnt3).getVisibility() == View.VISIBLE);
        click(progress, R.id.newcustomer_list_bottom_bnt3);
        NewChangeUi parcel = next(progress, NewChangeUi.class);
        // Waiting for the couriers means the picker below has entries to choose from.
        waitFor(() -> couriersLoaded(parcel));
        click(parcel, R.id.new_change_bnt);
        // Submitting without a parcel number is refused.
        assertEquals("请输入物流单号", shownMessage());
        type(parcel, R.id.new_change_nums, "SF1234567890");
        click(parcel, R.id.new_change_click);
        ListView couriers = shadowOf(AppAppliction.applictions).getLatestPopupWindow().getContentView().findViewById(R.id.applay_dia_list);
        // Picks the first courier of the popup list; the view and id passed are null and 0.
        couriers.performItemClick(null, 0, 0);
        click(parcel, R.id.new_change_bnt);
        confirm();
        // Sending the parcel number moves the request to status "6".
        assertEquals("6", server.afterSaleStatus(request));
    }

    @Test
    public void anOpenRequestIsCancelled() throws IOException {
        loggedIn("abc12345");
        received();
        NewApplayGoodsUi apply = applyForTheReceivedItem();
        type(apply, R.id.new_applygoods_content, "颜色不喜欢");
        photo(apply);
        click(apply, R.id.new_applygoods_bnt);
        confirm();
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        NewCustomerListUi progress = next(apply, NewCustomerListUi.class);
        waitFor(() -> progress.findViewById(R.id.newcustomer_list_bottom_bnt2).getVisibility() == View.VISIBLE);
        click(progress, R.id.newcustomer_list_bottom_bnt2);
        // The confirmation dialog's ok sends the cancel; idling delivers the answer before its
        // message is confirmed. The request must then read "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.my_toast_dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        confirm();
        assertEquals("0", server.afterSaleStatus(progress.getIntent().getStringExtra("order_after_no")));
    }
}
