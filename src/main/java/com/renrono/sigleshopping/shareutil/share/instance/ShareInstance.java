/*
 * Contract for a share provider. Media, image and text shares each take an int type, the Activity
 * and a ShareListener. Results come back through handleResult as an Intent, and recycle and an
 * install check complete the set.
 */
package com.renrono.sigleshopping.shareutil.share.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrono.sigleshopping.shareutil.share.ShareImageObject;
import com.renrono.sigleshopping.shareutil.share.ShareListener;

public interface ShareInstance {


    void shareMedia(int type, String title, String text, String targetUrl, ShareImageObject imageObject, Activity activity, ShareListener shareListener);

    void shareImage(int type, ShareImageObject imageObject, Activity activity, ShareListener shareListener);

    void shareText(int type, String text, Activity activity, ShareListener shareListener);

    void handleResult(Intent data);

    void recycle();

    boolean isInstall(Context context);
}
