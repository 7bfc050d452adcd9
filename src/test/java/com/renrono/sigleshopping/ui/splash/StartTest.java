/*
 * Launches the package's launcher activity and follows the splash countdown on the main looper's
 * clock. A first launch leads through a four-page guide to MainUi; a launch with is_first set to
 * false goes straight to MainUi; back on the splash finishes it without starting anything.
 */
package com.renrono.sigleshopping.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.ShopTest;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends ShopTest {

    private SplashUi launch() {
        AppAppliction app = AppAppliction.applictions;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must name SplashUi, and the activity is built with that same
        // intent.
        assertEquals(SplashUi.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashUi.class, intent).setup().get();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToMain() {
        SplashUi splash = launch();
        // After two seconds the countdown text must be below 4; after three more the splash is
        // finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String left = ((TextView) splash.findViewById(R.id.splash_tv)).getText().toString();
        assertTrue("counting down: " + left, Integer.parseInt(left) < 4);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());

        // FirstShowUi must have four pages, and on the last one the indicator group is gone.
        FirstShowUi guide = next(splash, FirstShowUi.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, guide.findViewById(R.id.viewGroup).getVisibility());
        View enter = null;
        // Only the pager's created children are searched. At most one may show the enter button,
        // and tapping it finishes the guide and opens MainUi.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.enter_btn);
            if (button.getVisibility() == View.VISIBLE) {
                assertNull("only the last page has the button", enter);
                enter = button;
            }
        }
        enter.performClick();
        assertTrue(guide.isFinishing());
        next(guide, MainUi.class);
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Clearing the first-launch flag before the launch is what skips the guide.
        AppAppliction.until.putBoolean("is_first", false);
        SplashUi splash = launch();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        next(splash, MainUi.class);
    }

    @Test
    public void backOnTheSplashClosesIt() {
        SplashUi splash = launch();
        // Back is sent before the countdown ends. Idling five seconds afterwards shows that the
        // finished splash starts no activity.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
