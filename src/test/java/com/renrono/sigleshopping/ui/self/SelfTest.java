/*
 * Covers MainUi's 我的 tab and the MySelfUi profile screen. meTab() builds MainUi, taps the tab and
 * returns the user-visible MySelfFra. The tests check that a logged-out user is sent to LoginUi
 * from every entry, and that a logged-in user sees name, score and a recommended-goods list. They
 * also check that name, sex and avatar edits reach the stored profile and show on the tab once
 * MainUi resumes. Dialog helpers find a button by its text in the newest showing dialog, and find
 * the first NumberPicker in a view tree.
 */
package com.renrono.sigleshopping.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The 我的 tab and the profile screen it opens. */
public class SelfTest extends ShopTest {
    /**
     * The controller is kept so the profile test can pause and resume MainUi.
     */
    private ActivityController<MainUi> main;

    /** MainUi with the 我的 tab tapped, as the user does. */
    private MySelfFra meTab() {
        main = Robolectric.buildActivity(MainUi.class).setup();
        click(main.get(), R.id.main_tab_four);
        assertTrue(main.get().findViewById(R.id.main_tab_four).isSelected());
        // More than one fragment can be listed; only a MySelfFra whose user-visible hint is true
        // is returned.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySelfFra && fragment.getUserVisibleHint()) {
                return (MySelfFra) fragment;
            }
        }
        throw new AssertionError("the 我的 tab is not shown");
    }

    /**
     * Returns the class name of the next started activity, or null when there is none; the intent
     * is removed as it is read.
     */
    private String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the view that shows this text in the newest open dialog that has one. */
    private static void tapInDialog(String text) {
        // Searches from the newest shown dialog backwards, skipping dismissed ones, and fails the
        // test if none shows the text. Idling the main looper after the click runs the tasks it
        // queued before the test continues.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            TextView view = dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no dialog shows " + text);
    }

    /**
     * Depth-first: the view itself, then each child in order; returns null when the tree holds no
     * NumberPicker.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loggedOutEveryEntryOpensLogIn() {
        MySelfFra me = meTab();
        assertEquals("登录", text(main.get(), R.id.fra_self_name));
        // Each entry must start LoginUi while logged out; started() removes each intent, so every
        // check sees only its own.
        for (int id : new int[]{R.id.self_top, R.id.fra_self_tab1, R.id.fra_self_order1, R.id.fra_self_order4,
                R.id.fra_self_all_order, R.id.self_setting, R.id.self_mess, R.id.self_tel}) {
            click(main.get(), id);
            assertEquals(LoginUi.class.getName(), started(main.get()));
        }
        // Even logged out, the recommended list loads 6 items.
        waitFor(() -> me.adapter.getItemCount() == 6);
    }

    @Test
    public void theTabShowsTheUserAndTheRecommendedGoods() throws IOException {
        String phone = loggedIn("abc12345");
        MySelfFra me = meTab();
        waitFor(() -> me.adapter.getItemCount() == 6);
        // The default name is 用户 followed by the phone number from index 7 on; for an 11-digit
        // number that is its last four digits.
        assertEquals("用户" + phone.substring(7), text(main.get(), R.id.fra_self_name));
        assertEquals("我的积分:0", text(main.get(), R.id.fra_self_score));
        assertEquals("0", text(main.get(), R.id.fra_self_count1));
        // Adapter position 2 is the first goods row and maps to list index 0, whose id is sent as
        // comm_id.
        me.list_recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent goods = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(me.adapter.getList().get(0).get("id"), goods.getStringExtra("comm_id"));
        click(main.get(), R.id.self_top);
        assertEquals(MySelfUi.class.getName(), started(main.get()));
    }

    @Test
    public void theProfileChangesNameSexAndAvatarAndTheTabShowsThem() throws IOException {
        loggedIn("abc12345");
        meTab();
        click(main.get(), R.id.self_top);
        MySelfUi profile = next(main.get(), MySelfUi.class);
        waitFor(() -> !text(profile, R.id.myself_name).isEmpty());

        // An empty nickname is refused with 请输入昵称. After confirming that message, the text is set
        // in whichever showing dialog holds the edit field and submitted again, and the stored
        // name becomes 小明.
        click(profile, R.id.myself_name);
        tapInDialog("确定");
        assertEquals("请输入昵称", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.toast_ed_dialog_et) != null) {
                ((TextView) dialog.findViewById(R.id.toast_ed_dialog_et)).setText("小明");
            }
        }
        tapInDialog("确定");
        waitFor(() -> "小明".equals(AppAppliction.until.getString("name", "")));

        click(profile, R.id.myself_sex_linear);
        // Wheel value 1 picks 女, stored as sex "2", and the message that follows is confirmed.
        NumberPicker wheel = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        wheel.setValue(1);
        tapInDialog("确定");
        confirm();
        assertEquals("2", AppAppliction.until.getString("sex", ""));
        assertEquals("女", text(profile, R.id.myself_sex));

        shadowOf(AppAppliction.applictions).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        click(profile, R.id.myself_linear);
        tapInDialog("相册");
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40x40 JPEG is written to a temp file and returned as the pick result. The stored
        // path must then lie under the server's img/upload/ and serve non-empty content.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        confirm();
        String avatar = AppAppliction.until.getString("path", "");
        assertTrue(avatar, avatar.startsWith(server.url() + "img/upload/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // After the profile closes, resuming MainUi must show the new name 小明 on the tab.
        profile.finish();
        main.pause().resume();
        waitFor(() -> "小明".equals(text(main.get(), R.id.fra_self_name)));
    }
}
