/*
 * Splash screen: it shows a start image, counts down five seconds in a text view, and meanwhile
 * asks Splashp for version data, whose answer arrives in setInfos. When the timer ends, toWings
 * opens the guide on the first launch or MainUi after that, then finishes. Pressing Back during
 * the countdown only stops the timer and finishes. initData also resets several shared flags and
 * stored values on the application object at every launch. setInfos stores on the application
 * object either the version map with download type "1", or null with type "3".
 */
package com.renrono.sigleshopping.ui.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;

import java.util.Map;

public class SplashUi extends SActivity {
    @BindView(R.id.splash_img)
    ImageView splash_img;
    @BindView(R.id.splash_tv)
    TextView splash_tv;
    Splashp mSplashp;

    /**
     * Five-second timer ticking once a second; integer division truncates, so 4999 ms left shows
     * "4".
     */
    CountDownTimer mDownTimer = new CountDownTimer(5000, 1 * 1000) {
        @Override
        public void onTick(long mill) {
            splash_tv.setText("" + mill / 1000);
        }

        @Override
        public void onFinish() {
            // Hands off to toWings, which also cancels the timer.
            toWings();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The timer starts before the image load and the version request, so the five seconds run
        // whether or not either of them finishes.
        mDownTimer.start();
        // Loads into a SimpleTarget and sets the result as the view's background, not its image
        // source.
        Glide.with(this).load(R.mipmap.start).centerCrop().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                splash_img.setBackgroundDrawable(resource);
            }
        });
        mSplashp = new Splashp(SplashUi.this);
        // The reply reaches setInfos through Splashp's callbacks.
        mSplashp.getVersion();
        UpdataContent.instance().main = 0;//是否是第一次加载界面
        UpdataContent.instance().shops = 0;//是否是第一次加载门店界面
        AppAppliction.applictions.until.putS("new_afterse_toast", "0").commit();//是否有新的美折款
        AppAppliction.applictions.until.putS("is_load_refual", "0").commit();//是否已经加载了商品详情的页面
        AppAppliction.applictions.until.putString("custom_json", "");//生成小菊花所需要的json，为空时就生成默认的小菊花，不为空时就生成指定的样式
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * 到引导页或者到首页
     */
    void toWings() {
        mDownTimer.cancel();
        // "is_first" reads as true when unset, so the first launch goes to the guide, and the flag
        // is cleared at once so later launches go to MainUi.
        if (AppAppliction.applictions.until.getBoolean("is_first", true)) {
            AppAppliction.applictions.until.putBoolean("is_first", false);
            startActivity(new Intent(this, FirstShowUi.class));
        } else {
            startActivity(new Intent(this, MainUi.class));
        }
        Glide.clear(splash_img);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //来替换到退出点击事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    mDownTimer.cancel();
                    Glide.clear(splash_img);
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * 处理更新信息
     */
    public void setInfos(Map<String, Object> info) {
        // Only dialog_type "1" keeps the version map; null input or any other type clears it and
        // sets down_type to "3". Because of the "" concatenation, a dialog_type of 2 becomes "2"
        // and a missing key becomes "null", and both lead to type "3".
        if (info != null) {
            String dtype = "" + info.get("dialog_type");//1 更新;2情况数据弹框;3 正常启动
            if (dtype.equals("1")) {
                AppAppliction.applictions.versioninfo = (Map<String, Object>) info.get("version");
                AppAppliction.applictions.down_type = "" + dtype;
            } else {
                AppAppliction.applictions.versioninfo = null;
                AppAppliction.applictions.down_type = "3";
            }
        } else {
            AppAppliction.applictions.versioninfo = null;
            AppAppliction.applictions.down_type = "3";
        }
    }

    /**
     * Recycles the bitmap behind a view's background only when it is a BitmapDrawable whose bitmap
     * is not yet recycled; a null view and other drawable types are ignored. The view must not
     * draw that background afterwards.
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
