/*
 * Drives the account-safety screens against the test server: a password change, a phone change and
 * binding and changing an e-mail. accountSafe() reaches the screen through the 我的 tab and
 * settings, then waits for its account data. sendCode() taps a send button and reads back the code
 * the server issued. shownMessage() reads the text of the message dialog but leaves it open, so
 * each test calls confirm() after it.
 */
package com.renrono.sigleshopping.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.bind.Bi_EmUi;
import com.renrono.sigleshopping.ui.check.Ch_EmTwoUi;
import com.renrono.sigleshopping.ui.check.CheckOkUi;
import com.renrono.sigleshopping.ui.edit.eamil.Ed_EmUi;
import com.renrono.sigleshopping.ui.edit.phone.Ed_PhOneUi;
import com.renrono.sigleshopping.ui.edit.phone.Ed_PhTwoUi;
import com.renrono.sigleshopping.ui.foget.Re_FoUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.setting.SettingUi;
import com.renrono.sigleshopping.until.Units;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Account safety, reached from 我的 -> 设置 -> 账号安全: password, phone and e-mail. */
public class SafeTest extends ShopTest {

    /**
     * Each call builds a new MainUi and returns only once data is loaded, so callers may read
     * safe.data at once.
     */
    private AccountSafeUi accountSafe() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        click(main, R.id.main_tab_four);
        click(main, R.id.self_setting);
        SettingUi settings = next(main, SettingUi.class);
        click(settings, R.id.setting_leaner1);
        AccountSafeUi safe = next(settings, AccountSafeUi.class);
        waitFor(() -> safe.data != null);
        return safe;
    }

    private static String shownMessage() {
        // The dialog is not dismissed here; callers follow with confirm().
        waitFor(() -> message() != null);
        return ((TextView) message().findViewById(R.id.my_dialogs_mess)).getText().toString();
    }

    /** Taps the screen's send button and returns the code the server sent to that address. */
    private static String sendCode(Activity screen, int button, String to) {
        // This first codeFor result is discarded. Only the value read after the tap and the dialog
        // confirm is returned.
        server.codeFor(to);
        click(screen, button);
        confirm();
        return server.codeFor(to);
    }

    @Test
    public void aChangedPasswordLogsOutAndTheNewOneLogsIn() throws IOException {
        String phone = loggedIn("abc12345");
        AccountSafeUi safe = accountSafe();
        // A new user starts with the phone shown as bound and the e-mail as not verified.
        assertEquals("已绑定", text(safe, R.id.accountsafe_linear2_tv));
        assertEquals("未验证", text(safe, R.id.accountsafe_linear3_tv));
        click(safe, R.id.accountsafe_leaner1);
        Re_FoUi change = next(safe, Re_FoUi.class);
        assertEquals("修改密码", text(change, R.id.title_name));
        assertEquals(phone, text(change, R.id.re_for_bind_phone));
        String code = sendCode(change, R.id.re_for_bind_down, phone);
        type(change, R.id.re_for_bind_code, code);
        // An all-digit password is rejected with the 8-16 digits-plus-letters rule; "new12345"
        // mixes letters and digits and passes.
        type(change, R.id.re_for_bind_pass, "12345678");
        click(change, R.id.re_for_bind_bnt);
        assertEquals("请输入8-16位数字加英文密码", shownMessage());
        confirm();
        type(change, R.id.re_for_bind_pass, "new12345");
        click(change, R.id.re_for_bind_bnt);
        confirm();
        // A successful change logs the user out and opens LoginUi, where only the new password is
        // tried.
        assertFalse(AppAppliction.applictions.islogin());
        LoginUi login = next(change, LoginUi.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pass, "new12345");
        click(login, R.id.login_bnt);
        waitFor(() -> AppAppliction.applictions.islogin());
    }

    @Test
    public void aPhoneIsChangedAfterTheOldOneIsVerified() throws IOException {
        // Two users are registered. The first one's phone serves as an already-registered number;
        // the second stays logged in.
        String taken = loggedIn("abc12345");
        String phone = loggedIn("abc12345");
        AccountSafeUi safe = accountSafe();
        click(safe, R.id.accountsafe_leaner2);
        Ed_PhOneUi one = next(safe, Ed_PhOneUi.class);
        assertEquals(phone, text(one, R.id.edit_phone_num));
        String code = sendCode(one, R.id.edit_phone_down, phone);
        // Always types a code that differs from the one sent: if the sent code is "0000" it types
        // "1111", otherwise "0000".
        type(one, R.id.edit_phone_code, code.equals("0000") ? "1111" : "0000");
        click(one, R.id.edit_phone_bnt);
        assertEquals("验证码错误", shownMessage());
        confirm();
        type(one, R.id.edit_phone_code, code);
        click(one, R.id.edit_phone_bnt);
        confirm();

        Ed_PhTwoUi two = next(one, Ed_PhTwoUi.class);
        type(two, R.id.edit_phonetwo_num, taken);
        click(two, R.id.edit_phonetwo_down);
        assertEquals("该手机号已注册", shownMessage());
        confirm();
        String newPhone = newPhone();
        type(two, R.id.edit_phonetwo_num, newPhone);
        // The code is requested only after the new number is typed, so it goes to that number.
        type(two, R.id.edit_phonetwo_code, sendCode(two, R.id.edit_phonetwo_down, newPhone));
        click(two, R.id.edit_phonetwo_bnt);
        confirm();
        AccountSafeUi again = next(two, AccountSafeUi.class);
        waitFor(() -> again.data != null);
        // The reloaded account screen must carry the new phone in its data.
        assertEquals(newPhone, again.data.get("phone"));

        Units.saveInfo(null);
        // Logging in with the new phone and the unchanged password shows the change reached the
        // server account.
        LoginUi login = Robolectric.buildActivity(LoginUi.class).setup().get();
        type(login, R.id.login_phone, newPhone);
        type(login, R.id.login_pass, "abc12345");
        click(login, R.id.login_bnt);
        waitFor(() -> AppAppliction.applictions.islogin());
    }

    @Test
    public void anEmailIsBoundChangedAndThenProvesThePhoneChange() throws IOException {
        String phone = loggedIn("abc12345");
        AccountSafeUi safe = accountSafe();
        click(safe, R.id.accountsafe_leaner3);
        Bi_EmUi bind = next(safe, Bi_EmUi.class);
        type(bind, R.id.bind_email_tv, "me@shop.test");
        click(bind, R.id.bind_email_bnt);
        Ch_EmTwoUi check = next(bind, Ch_EmTwoUi.class);
        type(check, R.id.check_emailtwo_code, sendCode(check, R.id.check_emailtwo_down, "me@shop.test"));
        click(check, R.id.check_emailtwo_bnt);
        confirm();
        CheckOkUi ok = next(check, CheckOkUi.class);
        click(ok, R.id.title_back);
        AccountSafeUi bound = next(ok, AccountSafeUi.class);
        waitFor(() -> bound.data != null);
        assertEquals("已验证", text(bound, R.id.accountsafe_linear3_tv));
        // Once the e-mail is verified, the accountsafe_toast view is hidden.
        assertEquals(View.GONE, bound.findViewById(R.id.accountsafe_toast).getVisibility());

        click(bound, R.id.accountsafe_leaner3);
        Ed_EmUi edit = next(bound, Ed_EmUi.class);
        // The e-mail change is confirmed by a code sent to the phone, not to the old address.
        type(edit, R.id.edit_email_code, sendCode(edit, R.id.edit_email_down, phone));
        type(edit, R.id.edit_email_num, "new@shop.test");
        click(edit, R.id.edit_email_bnt);
        confirm();
        assertTrue(edit.isFinishing());

        // The older screen is finished and a new chain built, so the data read next is fetched
        // fresh.
        bound.finish();
        AccountSafeUi changed = accountSafe();
        assertEquals("new@shop.test", changed.data.get("email"));
        click(changed, R.id.accountsafe_leaner2);
        Ed_PhOneUi one = next(changed, Ed_PhOneUi.class);
        // This route proves the phone change by e-mail instead of by the old phone. The second
        // step must receive a non-empty auth_code.
        click(one, R.id.edit_phone_foremail);
        Ch_EmTwoUi byMail = next(one, Ch_EmTwoUi.class);
        type(byMail, R.id.check_emailtwo_code, sendCode(byMail, R.id.check_emailtwo_down, "new@shop.test"));
        click(byMail, R.id.check_emailtwo_bnt);
        waitFor(() -> shadowOf(byMail).peekNextStartedActivity() != null);
        Ed_PhTwoUi two = next(byMail, Ed_PhTwoUi.class);
        assertFalse(two.getIntent().getStringExtra("auth_code").isEmpty());
    }
}
