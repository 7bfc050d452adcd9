/*
 * Checks how Splashp records a version check in the application's shared fields. down_type becomes
 * 1 and versioninfo holds the release for a newer version. down_type becomes 3 and versioninfo is
 * null for the current version, a failed or unreadable answer, or an unreachable server. Each test
 * first lets the splash's own check finish, then feeds Splashp an answer directly.
 */
package com.renrono.sigleshopping.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.service.BService;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The version rules that Splashp and SplashUi.setInfos rest on. */
public class VersionTest extends ShopTest {
    private final AppAppliction app = AppAppliction.applictions;

    /** Opens the splash and waits until its own version check has answered. */
    private Splashp splash() {
        // down_type is emptied first so that the wait ends only on the answer to this launch's own
        // check.
        app.down_type = "";
        SplashUi splash = Robolectric.buildActivity(SplashUi.class).setup().get();
        waitFor(() -> !app.down_type.equals(""));
        return splash.mSplashp;
    }

    /** Sets an update as known, so that a reset shows. */
    private void knownUpdate() {
        // An empty map and 1 mark an update as known, so finding null and 3 afterwards proves the
        // answer reset them.
        app.versioninfo = new HashMap<>();
        app.down_type = "1";
    }

    @Test
    public void anOlderAppGetsTheUpdate() {
        server.release("1.1", "修复已知问题");
        splash();
        assertEquals("1", app.down_type);
        assertEquals("1.1", ((Map<?, ?>) app.versioninfo).get("version_name"));
    }

    @Test
    public void theCurrentAppStartsNormally() {
        splash();
        assertNull(app.versioninfo);
        assertEquals("3", app.down_type);
    }

    @Test
    public void aFailedOrUnreadableAnswerMeansNoUpdate() {
        Splashp splashp = splash();
        knownUpdate();
        // A status of 0 and a body that is not JSON must each reset the fields in the same way.
        splashp.onNext(1, "{\"status\":0,\"message\":\"失败\",\"data\":\"\"}", true);
        assertNull(app.versioninfo);
        assertEquals("3", app.down_type);
        knownUpdate();
        splashp.onNext(1, "<html>", true);
        assertNull(app.versioninfo);
        assertEquals("3", app.down_type);
    }

    @Test
    public void anUnreachableServerMeansNoUpdate() throws IOException {
        Splashp splashp = splash();
        int port;
        // Port 0 makes the system pick a free port, and the socket is closed again, so the request
        // goes to a port that was just released.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BService dead = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(BService.class);
        app.versioninfo = null;
        app.down_type = "3";
        // The request goes through the presenter's HTTPS with index 1. The wait ends when the
        // returned disposable is disposed, after which the 3 and null set just above must be
        // unchanged.
        Disposable request = splashp.setIndexs(1).HTTPS(dead.getVersion("453", "1.0", "1", ""));
        waitFor(request::isDisposed);
        assertNull(app.versioninfo);
        assertEquals("3", app.down_type);
    }
}
