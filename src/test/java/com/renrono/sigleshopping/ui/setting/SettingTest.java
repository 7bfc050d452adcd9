/*
 * Drives the settings screen with Robolectric and checks each flow against the ShopTest server:
 * the about page and feedback, the update check with and without a newer release, and logging out.
 * Every test logs a user in with loggedIn first. It then reaches SettingUi through the main
 * activity's fourth tab and its settings entry, so each flow runs with that login and server
 * state.
 */
package com.renrono.sigleshopping.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.about.AboutMeUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.me_back.MessBackUi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, reached from the 我的 tab: about, feedback, the update check and log out. */
public class SettingTest extends ShopTest {

    /**
     * Builds and sets up a fresh MainUi on each call. The fourth tab must be opened before its
     * settings entry is tapped, and next is relied on to give the SettingUi those taps start.
     */
    private SettingUi settings() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.self_setting);
        return next(main, SettingUi.class);
    }

    /**
     * Reads from whichever dialog was shown last, so call it only after the click that opens the
     * dialog; a later dialog would take its place.
     */
    private static TextView inDialog(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void feedbackIsRefusedEmptyAndStoredWhenSent() throws IOException {
        // The about page must show some text before feedback is tried; both pages are launched
        // from the same settings screen.
        String phone = loggedIn("abc12345");
        SettingUi settings = settings();
        click(settings, R.id.setting_linear2);
        AboutMeUi about = next(settings, AboutMeUi.class);
        assertFalse(text(about, R.id.aboutme_content).isEmpty());

        click(settings, R.id.setting_linear3);
        MessBackUi feedback = next(settings, MessBackUi.class);
        // Sending with an empty box must show the empty-feedback message, and after it is
        // confirmed the server must still hold no feedback for this phone.
        click(feedback, R.id.mess_back_bnt);
        assertEquals("反馈意见不能为空", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
        confirm();
        assertEquals(Collections.emptyList(), server.feedbackOf(phone));

        // Once text is typed, the same button sends it. After the confirm, the server holds
        // exactly that one entry and the feedback screen is finishing.
        type(feedback, R.id.mess_back_mess, "希望增加夜间模式");
        click(feedback, R.id.mess_back_bnt);
        confirm();
        assertEquals(Collections.singletonList("希望增加夜间模式"), server.feedbackOf(phone));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstaller() throws IOException {
        loggedIn("abc12345");
        // The server announces 1.1 before the screen opens, so the check that runs while SettingUi
        // starts sees a version above the 1.0 shown in the row label.
        server.release("1.1", "1. 新增物流消息\n2. 修复已知问题");
        SettingUi settings = settings();
        assertEquals("当前:1.0", text(settings, R.id.setting_linear4_name));
        // The status marker on the update row turns visible only after the asynchronous check
        // answers, so the row is not tapped before then.
        waitFor(() -> settings.findViewById(R.id.setting_linear4_stat).getVisibility() == View.VISIBLE);
        click(settings, R.id.setting_linear4);
        assertTrue(inDialog(R.id.updata_dilog_content).getText().toString().contains("修复已知问题"));
        // The download starts from the update dialog. The test waits for a started activity, which
        // must be a package-installer intent whose content URI uses the update file authority.
        inDialog(R.id.updata_dilog_down).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.renrono.sigleshopping.updatefile", install.getData().getAuthority());
        // The file saved as update.apk in the downloads folder must open as a zip archive whose
        // first entry is version.txt, which shows the served bytes were written out.
        File apk = new File(settings.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(apk.toPath()))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
        }
    }

    @Test
    public void theNewestVersionIsNotOfferedAgain() throws Exception {
        loggedIn("abc12345");
        SettingUi settings = settings();
        // With no release announced, the marker ends up gone and tapping the row shows the
        // already-newest message instead of the update dialog.
        waitFor(() -> settings.findViewById(R.id.setting_linear4_stat).getVisibility() == View.GONE);
        click(settings, R.id.setting_linear4);
        assertEquals("已是最新版本", ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString());
    }

    @Test
    public void logOutClearsTheStoredUserAndTheMessageDots() throws IOException {
        loggedIn("abc12345");
        // The controller is kept so that the same MainUi can later be paused, handed the returned
        // intent and resumed.
        ActivityController<MainUi> host = Robolectric.buildActivity(MainUi.class).setup();
        MainUi main = host.get();
        View tabs = main.getWindow().getDecorView();
        // Both message dots must appear for the logged-in user before logging out, so the later
        // count of zero shows that logging out removed them.
        waitFor(() -> all(tabs, R.id.myself_mess_stat).size() == 2);
        click(main, R.id.main_tab_four);
        click(main, R.id.self_setting);
        SettingUi settings = next(main, SettingUi.class);
        click(settings, R.id.setting_bnt);
        // The first dialog asks for the log-out; confirm() then closes the prompt that follows.
        inDialog(R.id.my_toast_dialog_ok).performClick();
        confirm();
        assertFalse(AppAppliction.applictions.islogin());
        assertEquals("", AppAppliction.until.getString("phone", ""));
        // Logging out must start MainUi again, and that intent is delivered to the kept controller
        // as a new intent.
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainUi.class.getName(), back.getComponent().getClassName());
        host.pause().newIntent(back).resume();
        waitFor(() -> text(main, R.id.fra_self_name).equals("登录"));
        assertEquals(0, all(tabs, R.id.myself_mess_stat).size() + all(tabs, R.id.sorts_mess_stat).size());

        // Logging in again and only pausing and resuming must bring both dots back, so the screen
        // is expected to read the login state again on resume.
        loggedIn("abc12345");
        host.pause().resume();
        waitFor(() -> all(tabs, R.id.myself_mess_stat).size() == 2);
    }
}
