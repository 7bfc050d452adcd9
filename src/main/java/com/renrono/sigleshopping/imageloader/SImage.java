/*
 * A static facade over a single SImageLoader, which is a GlideLoader. GlideLoader puts the
 * placeholder, error and final drawables on the view itself through a SimpleTarget rather than
 * giving Glide the ImageView, so the success listener can be told after the image is in place.
 * downloadImage fetches a decoded Bitmap and reports success or failure together with its URL.
 */
package com.renrono.sigleshopping.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载: static access to the app's SImageLoader, which loads with Glide.
 */
public class SImage {
    /**
     * Swapping this loader changes every displayImage call at once.
     */
    private static SImageLoader mLoader = new GlideLoader();

    public static void displayImage(Activity activity, ImageView view, String url, int imgDefault, int imgError,
                                    int imgWidth, int imgHeight, SImageLoader.SDisplayImageListener listener) {
        mLoader.displayImage(activity, view, url, imgDefault, imgError, imgWidth, imgHeight, listener);
    }

    private static class GlideLoader extends SImageLoader {

        @Override
        public void displayImage(Activity activity, final ImageView view, final String url, int imgDefault,
                                 int imgError, int imgWidth, int imgHeight, final SDisplayImageListener listener) {
            // override resizes the decoded image to imgWidth by imgHeight pixels. imgDefault and
            // imgError are drawable resource ids.
            Glide.with(activity).load(url).placeholder(imgDefault).error(imgError).override(imgWidth, imgHeight)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // A SimpleTarget does not touch any view on its own, so each load
                            // state is set on the view by hand.
                            view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            view.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            view.setImageDrawable(resource);
                            // The listener is optional on this path and is told only on success.
                            if (listener != null) {
                                listener.onSuccess(view, url, resource);
                            }
                        }
                    });
        }

        @Override
        public void downloadImage(Context context, final String url, final SDownloadImageListener listener) {
            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                    // Unlike displayImage, listener has no null check here, so callers must pass
                    // one.
                    listener.onSuccess(url, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    listener.onFailed(url);
                }
            });
        }
    }
}
