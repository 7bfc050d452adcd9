package com.renrono.sigleshopping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @After
    public void closeScreens() {
        AppManager.getInstance().AppExit(AppAppliction.applictions);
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
