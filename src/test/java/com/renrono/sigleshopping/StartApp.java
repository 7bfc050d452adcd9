package com.renrono.sigleshopping;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.splash.FirstShowUi;
import com.renrono.sigleshopping.ui.splash.SplashUi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (README): the launcher intent against the shop server replacement, from the
 * splash through the first-run guide to MainUi, saving a PNG of each screen under target/screens.
 * Not part of the test run; started with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTest {

    private static void save(Activity activity, String name) throws IOException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    /** Whether every guide page that the pager holds shows its image. */
    private static boolean imageShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.load_bg_img)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws IOException, InterruptedException {
        AppAppliction app = AppAppliction.applictions;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashUi splash = Robolectric.buildActivity(SplashUi.class, launch).setup().get();
        save(splash, "1-splash");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        FirstShowUi guide = next(splash, FirstShowUi.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            waitFor(() -> imageShown(pager));
            save(guide, "2-guide-" + (i + 1));
        }
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.enter_btn);
            enter = button.getVisibility() == View.VISIBLE ? button : enter;
        }
        enter.performClick();
        MainUi main = next(guide, MainUi.class);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        save(main, "3-main");
        assertTrue(main.findViewById(R.id.main_tab_one).isSelected());
        main.findViewById(R.id.main_tab_two).performClick();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        save(main, "4-category");
        main.findViewById(R.id.main_tab_four).performClick();
        save(main, "5-me");
        assertTrue(main.findViewById(R.id.main_tab_four).isSelected());
    }
}
