/*
 * Drives the delivery-address screens: adding, editing, making default and deleting addresses, the
 * form's field checks, the region picker and choosing an address for an order. chooseRegion()
 * stands in for the picker's round trip. It reads the intent the edit screen asked for, builds
 * FiterAddressUi from it, picks names level by level with pick(), then hands the picker's result
 * back. In the address lists, adapter position n shows list entry n - 1; for example, position 2
 * is getList().get(1).
 */
package com.renrono.sigleshopping.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.searcherview.SortModel;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.selete.SeleAddresUi;
import com.renrono.sigleshopping.ui.self.MySelfUi;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Delivery addresses, reached from 我的 -> 个人信息 -> 收货地址. */
public class AddressTest extends ShopTest {

    /**
     * Logs in first, so every test that uses it starts with a user.
     */
    private AddressMaUi addresses() throws IOException {
        loggedIn("abc12345");
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.self_top);
        MySelfUi profile = next(main, MySelfUi.class);
        click(profile, R.id.myself_address);
        return next(profile, AddressMaUi.class);
    }

    /**
     * Unlike SafeTest, this one also dismisses the dialog before returning its text.
     */
    private static String shownMessage() {
        waitFor(() -> message() != null);
        String text = ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
        confirm();
        return text;
    }

    /** The names the picker lists now. */
    private static String listed(FiterAddressUi picker) {
        // Joins names with commas and no leading comma, so one entry gives "浙江省" and an empty list
        // gives "".
        ListView list = picker.findViewById(R.id.filter_address_lv);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((SortModel) list.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    /** Taps the listed region with this name and waits for the next level or the result. */
    private static void pick(FiterAddressUi picker, String name) {
        ListView list = picker.findViewById(R.id.filter_address_lv);
        String before = listed(picker);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SortModel) list.getAdapter().getItem(i)).getName().equals(name)) {
                // Uses child index i as if it were adapter position i, which holds only while the
                // list is not scrolled.
                list.performItemClick(list.getChildAt(i), i, i);
                // Waits until the picker either finishes, because a leaf was picked, or shows a
                // different list, because the next level loaded.
                waitFor(() -> picker.isFinishing() || !listed(picker).equals(before));
                return;
            }
        }
        // No match fails with the names that were shown.
        throw new AssertionError(name + " is not listed: " + before);
    }

    /** Opens the region picker from the edit screen, picks the names and hands the result back. */
    private static void chooseRegion(New_EditAdUi edit, String... names) {
        click(edit, R.id.new_address_address);
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is built from the requested intent, so it receives the same extras the edit
        // screen sent.
        FiterAddressUi picker = Robolectric.buildActivity(FiterAddressUi.class, request.intent).setup().get();
        waitFor(() -> !listed(picker).isEmpty());
        for (String name : names) {
            pick(picker, name);
        }
        // The last name must be a leaf; otherwise the picker is still open and this fails.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data as the edit screen's activity result.
        shadowOf(edit).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void fill(New_EditAdUi edit, String name, String tel, String info) {
        type(edit, R.id.new_address_name, name);
        type(edit, R.id.new_address_tel, tel);
        type(edit, R.id.new_address_info, info);
    }

    @Test
    public void aUserAddsEditsMakesDefaultAndDeletesAddresses() throws IOException {
        AddressMaUi addresses = addresses();
        click(addresses, R.id.ma_address_bnt);
        New_EditAdUi first = next(addresses, New_EditAdUi.class);
        chooseRegion(first, "北京市", "北京市", "海淀区");
        // The field shows province, city and district joined without separators.
        assertEquals("北京市北京市海淀区", text(first, R.id.new_address_address));
        fill(first, "张三", "13900001111", "中关村大街1号");
        click(first, R.id.new_address_bnt);
        shownMessage();
        assertTrue(first.isFinishing());

        click(addresses, R.id.ma_address_bnt);
        New_EditAdUi second = next(addresses, New_EditAdUi.class);
        chooseRegion(second, "浙江省", "杭州市", "西湖区");
        fill(second, "李四", "13900002222", "文三路2号");
        click(second, R.id.new_address_bnt);
        shownMessage();
        // The list is reloaded by hand before counting the two addresses.
        addresses.onRefresh();
        waitFor(() -> addresses.adapter.getItemCount() == 2);
        // The first address added becomes the default, marked "Y".
        Map<String, Object> zhang = addresses.adapter.getList().get(0);
        assertEquals("Y", zhang.get("default"));

        // Adapter position 2 is list entry 1, the second address.
        addresses.list_recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ma_address_edit).performClick();
        New_EditAdUi edit = next(addresses, New_EditAdUi.class);
        assertEquals("编辑地址", text(edit, R.id.title_name));
        assertEquals("李四", text(edit, R.id.new_address_name));
        type(edit, R.id.new_address_name, "李四娘");
        click(edit, R.id.new_address_bnt);
        shownMessage();
        addresses.onRefresh();
        waitFor(() -> "李四娘".equals(addresses.adapter.getList().get(1).get("name")));

        // Making the second address the default moves it to list entry 0, with "Y"; the other
        // becomes "N".
        addresses.list_recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ma_address_default).performClick();
        shownMessage();
        waitFor(() -> "李四娘".equals(addresses.adapter.getList().get(0).get("name")));
        assertEquals("Y", addresses.adapter.getList().get(0).get("default"));
        assertEquals("N", addresses.adapter.getList().get(1).get("default"));
        // Position 1 shows list entry 0, now the default; its label reads 默认地址 in yellow_color.
        TextView label = addresses.list_recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ma_address_default_tv);
        assertEquals("默认地址", label.getText().toString());
        assertEquals(addresses.getResources().getColor(R.color.yellow_color), label.getCurrentTextColor());

        // Position 2 is now the first address, so deleting it leaves only the renamed one.
        addresses.list_recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ma_address_delete).performClick();
        shownMessage();
        waitFor(() -> addresses.adapter.getItemCount() == 1);
        assertEquals("李四娘", addresses.adapter.getList().get(0).get("name"));
    }

    @Test
    public void theFormChecksItsFieldsInOrder() throws IOException {
        AddressMaUi addresses = addresses();
        click(addresses, R.id.ma_address_bnt);
        New_EditAdUi edit = next(addresses, New_EditAdUi.class);
        click(edit, R.id.new_address_bnt);
        assertEquals("请填写收货人姓名", shownMessage());
        type(edit, R.id.new_address_name, "张三");
        click(edit, R.id.new_address_bnt);
        assertEquals("请填写收货人电话号码", shownMessage());
        type(edit, R.id.new_address_tel, "13900001111");
        click(edit, R.id.new_address_bnt);
        assertEquals("请选择地址", shownMessage());
        chooseRegion(edit, "北京市", "北京市", "朝阳区");
        click(edit, R.id.new_address_bnt);
        assertEquals("请填写具体地址", shownMessage());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void thePickerSearchesByPinyinAndEndsWhereARegionHasNoChildren() {
        FiterAddressUi picker = Robolectric.buildActivity(FiterAddressUi.class, new Intent()).setup().get();
        waitFor(() -> !listed(picker).isEmpty());
        // Pinyin "zhe" and the character 广 each narrow the provinces to one.
        type(picker, R.id.filter_address_ed, "zhe");
        click(picker, R.id.filter_address_right);
        assertEquals("浙江省", listed(picker));
        type(picker, R.id.filter_address_ed, "广");
        click(picker, R.id.filter_address_right);
        assertEquals("广东省", listed(picker));
        pick(picker, "广东省");
        // A city with no districts ends the picker at the second level, so the result has no
        // dname.
        pick(picker, CITY_WITHOUT_DISTRICTS);
        assertTrue(picker.isFinishing());
        Map<?, ?> datas = (Map<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("datas");
        assertEquals("广东省", datas.get("pname"));
        assertEquals(CITY_WITHOUT_DISTRICTS, datas.get("cname"));
        assertEquals(null, datas.get("dname"));
    }

    @Test
    public void anOrderGetsTheDefaultOrTheChosenAddress() throws IOException {
        loggedIn("abc12345");
        String token = user();
        // Addresses are added straight through the server API. The first one added is the default.
        post("addAddress", "app_id=453&name=张三&tel=13900001111&sheng=北京市&shi=北京市&qu=朝阳区&info=一号" + token);
        post("addAddress", "app_id=453&name=李四&tel=13900002222&sheng=上海市&shi=上海市&qu=徐汇区&info=二号" + token);
        // The same extras open both selection screens below.
        Intent order = new Intent().putExtra("type", 1).putExtra("ty", 2);
        SeleAddresUi choose = Robolectric.buildActivity(SeleAddresUi.class, order).setup().get();
        waitFor(() -> choose.adapter.getItemCount() == 2);
        // Backing out without a choice returns the default address.
        choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("张三", ((Map<?, ?>) shadowOf(choose).getResultIntent().getSerializableExtra("datas")).get("name"));

        SeleAddresUi again = Robolectric.buildActivity(SeleAddresUi.class, order).setup().get();
        waitFor(() -> again.adapter.getItemCount() == 2);
        // Position 2 is the second address. Tapping its default button returns it, closes the
        // screen, and makes it the default on reload.
        again.list_recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sele_address_default).performClick();
        confirm();
        assertTrue(again.isFinishing());
        assertEquals("李四", ((Map<?, ?>) shadowOf(again).getResultIntent().getSerializableExtra("datas")).get("name"));
        again.onRefresh();
        waitFor(() -> "李四".equals(again.adapter.getList().get(0).get("name")));
        assertEquals("Y", again.adapter.getList().get(0).get("default"));
    }

    private static final String CITY_WITHOUT_DISTRICTS = "东莞市";
}
