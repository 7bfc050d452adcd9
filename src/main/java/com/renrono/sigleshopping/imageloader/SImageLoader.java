/*
 * Abstract contract for image loading with two entry points. displayImage puts a URL's image into
 * an ImageView, using a placeholder, an error drawable and a target size. downloadImage fetches a
 * Bitmap without any view. Each method reports its result through its own nested listener
 * interface.
 */
package com.renrono.sigleshopping.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

public abstract class SImageLoader {
    public interface SDownloadImageListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFailed(String url);
    }

    public interface SDisplayImageListener {
        void onSuccess(View view, String url, Drawable bitmap);
    }

    public abstract void displayImage(Activity activity, ImageView view, String url,
                                      @DrawableRes int imgDefault,
                                      @DrawableRes int imgError,
                                      int imgWidth,
                                      int imgHeight,
                                      SDisplayImageListener listener);

    /**
     * The listener gets onSuccess with the URL and decoded Bitmap, or onFailed with the URL alone.
     */
    public abstract void downloadImage(Context context, String url,
                                       SDownloadImageListener listener);
}
