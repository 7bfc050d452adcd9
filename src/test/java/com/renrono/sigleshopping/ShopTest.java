package com.renrono.sigleshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.login.LoginUi;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shopserver.ShopServer;

/**
 * Base of the app's tests: one shop server replacement for the whole run, which the app's
 * server_url setting points at, and helpers to open screens as the app does and wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("server_url", server.url());
        }
    }

    /** The app keeps its reload flags in a static UpdataContent; each test starts with none. */
    @Before
    public void clearFlags() throws ReflectiveOperationException {
        Field ins = UpdataContent.class.getDeclaredField("ins");
        ins.setAccessible(true);
        ins.set(null, null);
    }

    /** The server is shared: a version that a test released is withdrawn, the app's own (1.0) is the shop's again. */
    @After
    public void closeScreens() {
        AppManager.getInstance().AppExit(AppAppliction.applictions);
        server.release("1.0", "");
    }

    private static final AtomicInteger phones = new AtomicInteger();

    protected static String newPhone() {
        return "1380000" + String.format("%04d", phones.incrementAndGet() + 1000 * (int) (System.nanoTime() % 9));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Closes the message dialog that showMess opened, as the user taps 确定. */
    protected static void confirm() {
        waitFor(() -> message() != null);
        message().findViewById(R.id.my_dialogs_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static Dialog message() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.my_dialogs_ok) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The code the server's SMS stand-in sent to this phone, once it has been sent. */
    protected static String code(String phone) {
        waitFor(() -> server.codeFor(phone) != null);
        return server.codeFor(phone);
    }

    /** Posts a form to a route of the server, as another client would, and gives its reply. */
    protected static String post(String route, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "api/" + route).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The logged-in user's token and device fields, for posting as that user. */
    protected static String user() {
        return "&token=" + AppAppliction.until.getString("token", "") + "&divice=d";
    }

    /** Puts goods in the user's cart as the product page does (toShopp). */
    protected static void addToCart(String goodsId, String specId, int amount) throws IOException {
        post("toShopp", "app_id=453&goods_id=" + goodsId + "&goods_num=" + amount + "&sizeattr_id=" + specId + user());
    }

    /** Buys goods 2 (store 1, no freight, 399.00) now, as the product page and checkout do; gives the order id. */
    protected static String placeOrder() throws IOException {
        post("commpelePay", "app_id=453&goods_id=2&goods_num=1&sizeattr_id=21" + user());
        String reply = post("sentOrderInfo", "app_id=453&order_type=1&redeem_id=&voucher_id=&voucher_type=-1&address_id="
                + address() + "&device_id=d" + user());
        Matcher id = Pattern.compile("\"order_ids\":\"(\\d+)\"").matcher(reply);
        assertTrue(reply, id.find());
        return id.group(1);
    }

    protected static String address() throws IOException {
        String reply = post("addAddress", "app_id=453&name=张三&tel=13900001111&sheng=北京市&shi=北京市&qu=朝阳区&info=一号" + user());
        Matcher id = Pattern.compile("\"id\":\"(\\d+)\"").matcher(reply);
        assertTrue(reply, id.find());
        return id.group(1);
    }

    /** Pays the order as the payment gateway's notification does. */
    protected static void payOrder(String order) throws IOException {
        assertEquals("success", post("payNotify", "out_trade_no=" + order + "&total_amount=399.00&trade_status=TRADE_SUCCESS"));
    }

    /** The shown views with this id under root, in screen order. */
    protected static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** A phone registered with the server through its own routes. */
    protected static String registered(String password) throws IOException {
        String phone = newPhone();
        post("sendCode", "app_id=453&type=1&phone=" + phone);
        post("regeisterfirst", "app_id=453&phone=" + phone + "&code=" + server.codeFor(phone));
        post("regeisterTwo", "app_id=453&phone=" + phone + "&password=" + password + "&repassword=" + password);
        return phone;
    }

    /** Registers a new phone with the server and logs it in through LoginUi, as a user does. */
    protected static String loggedIn(String password) throws IOException {
        String phone = registered(password);
        LoginUi login = Robolectric.buildActivity(LoginUi.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pass, password);
        click(login, R.id.login_bnt);
        waitFor(() -> AppAppliction.applictions.islogin());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the screens that logging in opened are not part of the caller's path
        }
        login.finish();
        return phone;
    }

    /** The visible text view under view with this text, or null. */
    protected static TextView shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen that an earlier screen asked for with startActivity. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
