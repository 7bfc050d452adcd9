/*
 * Tests login, registration and password reset as reached from the home page's header button,
 * against the test server. Verification codes are read back from the server with code(phone).
 * Other tests check the forms' own field checks, the server's refusals of a taken phone and a
 * wrong code, the WeChat and QQ buttons and the agreement page's URL. loginFromHome() and logIn()
 * hold the steps the tests share.
 */
package com.renrono.sigleshopping.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.account.AgreementUi;
import com.renrono.sigleshopping.ui.foget.Re_FoUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.register.RegisterTwoUi;
import com.renrono.sigleshopping.ui.register.RegisterUi;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and the forgotten password, as a user meets them from the home page. */
public class AccountTest extends ShopTest {
    /** Whether the view can be brought whole onto the screen, as a user scrolls to it. */
    private static boolean reachable(View view) {
        // With immediate set, each scrolling parent brings the whole view into sight; after
        // idling, getGlobalVisibleRect gives what shows. A 48-pixel view with 10 pixels clipped
        // shows 38 and is not reachable.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    private LoginUi loginFromHome() {
        MainUi main = Robolectric.buildActivity(MainUi.class).setup().get();
        // The home header's right button opens the login screen.
        main.findViewById(R.id.fr_main_right).performClick();
        return next(main, LoginUi.class);
    }

    private void logIn(LoginUi login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pass, password);
        click(login, R.id.login_bnt);
    }

    @Test
    public void aNewUserRegistersAndLogsInAgain() {
        LoginUi login = loginFromHome();
        click(login, R.id.title_right);
        RegisterUi register = next(login, RegisterUi.class);
        String phone = newPhone();
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get);
        // The code is read from the server once it is sent, and confirm() answers the sent
        // message.
        String code = code(phone);
        confirm();
        // The send button's label ending "s后重新获取" shows that the resend countdown started.
        assertTrue(text(register, R.id.register_get).endsWith("s后重新获取"));
        type(register, R.id.register_code, code);
        click(register, R.id.register_bnt);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterTwoUi two = next(register, RegisterTwoUi.class);
        type(two, R.id.register_two_pass1, "abc12345");
        type(two, R.id.register_two_pass2, "abc12345");
        click(two, R.id.register_two_bnt);
        confirm();
        // Registration must leave the user logged in with a non-empty token stored.
        assertTrue(AppAppliction.applictions.islogin());
        assertNotEquals("", AppAppliction.until.getString("token", ""));
        next(two, MainUi.class);

        // Clearing the "shoppings" preferences drops the stored session, so the login that follows
        // must succeed on its own.
        AppAppliction.applictions.getSharedPreferences("shoppings", 0).edit().clear().commit();
        LoginUi again = loginFromHome();
        logIn(again, phone, "abc12345");
        waitFor(() -> AppAppliction.applictions.islogin());
        next(again, MainUi.class);
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws IOException {
        String phone = registered("old12345");
        LoginUi login = loginFromHome();
        click(login, R.id.login_forget);
        Re_FoUi reset = next(login, Re_FoUi.class);
        type(reset, R.id.re_for_bind_phone, phone);
        click(reset, R.id.re_for_bind_down);
        String code = code(phone);
        confirm();
        type(reset, R.id.re_for_bind_code, code);
        type(reset, R.id.re_for_bind_pass, "new12345");
        click(reset, R.id.re_for_bind_bnt);
        confirm();
        // A successful reset finishes the reset screen, leaving the login screen underneath.
        assertTrue(reset.isFinishing());

        // The old password is refused with its message shown inside the form, and the new one logs
        // in.
        logIn(login, phone, "old12345");
        waitFor(() -> login.findViewById(R.id.login_to).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", text(login, R.id.login_to_tv));
        logIn(login, phone, "new12345");
        waitFor(() -> AppAppliction.applictions.islogin());
    }

    @Test
    public void theFormsCheckTheirFieldsBeforeSending() {
        LoginUi login = loginFromHome();
        // Empty fields are reported in the form's own text, and no message dialog appears.
        logIn(login, "", "abc12345");
        assertEquals("手机号不能为空", text(login, R.id.login_to_tv));
        logIn(login, "13800000000", "");
        assertEquals("密码不能为空", text(login, R.id.login_to_tv));
        assertNull(message());

        // The second registration step is built directly with a fresh phone under the "phone"
        // extra.
        RegisterTwoUi two = Robolectric.buildActivity(RegisterTwoUi.class,
                new android.content.Intent().putExtra("phone", newPhone())).setup().get();
        // A digits-only password fails the format check.
        type(two, R.id.register_two_pass1, "12345678");
        type(two, R.id.register_two_pass2, "12345678");
        click(two, R.id.register_two_bnt);
        assertEquals("请输入8-16位数字加英文密码", text(two, R.id.register_two_to_tv));
        // The two passwords differ by one trailing digit, so the mismatch check answers.
        type(two, R.id.register_two_pass2, "abc123456");
        type(two, R.id.register_two_pass1, "abc12345");
        click(two, R.id.register_two_bnt);
        assertEquals("两次密码不一致", text(two, R.id.register_two_to_tv));
        assertFalse(AppAppliction.applictions.islogin());
    }

    @Test
    public void theServerRefusesAWrongCodeAndAPhoneTwice() throws IOException {
        String taken = registered("abc12345");
        RegisterUi register = Robolectric.buildActivity(RegisterUi.class).setup().get();
        type(register, R.id.register_phone, taken);
        // Asking for a code for a phone that is already registered is refused at once.
        click(register, R.id.register_get);
        waitFor(() -> register.findViewById(R.id.register_to).getVisibility() == View.VISIBLE);
        assertEquals("该手机号已注册", text(register, R.id.register_to_tv));

        String phone = newPhone();
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get);
        String code = code(phone);
        confirm();
        // The wrong code is chosen to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(register, R.id.register_code, code.equals("0000") ? "1111" : "0000");
        click(register, R.id.register_bnt);
        waitFor(() -> "验证码错误".equals(text(register, R.id.register_to_tv)));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void signInWithoutWeChatAndTheAgreement() {
        LoginUi login = loginFromHome();
        // Both sign-in buttons must scroll fully into view before they are pressed.
        assertTrue(reachable(login.findViewById(R.id.login_weixin)));
        assertTrue(reachable(login.findViewById(R.id.login_qq)));
        click(login, R.id.login_weixin);
        // Without WeChat installed a toast says so, and pressing QQ must not log the user in.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_qq);
        assertFalse(AppAppliction.applictions.islogin());

        click(login, R.id.title_right);
        RegisterUi register = next(login, RegisterUi.class);
        click(register, R.id.register_toast_tv);
        AgreementUi agreement = next(register, AgreementUi.class);
        String url = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.agreeent_web)).getLastLoadedUrl();
        // The agreement page loads from the server's base URL with appid 371.
        assertEquals(server.url() + "index.php?m=home&c=public&a=useragreement&appid=371", url);
    }
}
