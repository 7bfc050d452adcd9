package com.renrono.sigleshopping.shareutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renrono.sigleshopping.shareutil.share.ShareListener;

/**
 * Shares a link to another app. Platforms: 1 QQ, 2 QQ zone, 3 Weibo, 4 WeChat, 5 WeChat moments.
 * The platforms' share SDKs are not part of the app, so the text goes to the platform's app as a
 * plain send; the app gives no result back, so no success is reported.
 */
public class ShareUtil {

    public static void shareMedia(Activity activity, int platform, String title, String summary, String targetUrl,
                                  String thumbUrl, ShareListener listener) {
        String pkg = getPackage(platform);
        if (!isInstall(activity, pkg)) {
            listener.shareNotInstall();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + targetUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.shareFailure(e);
        }
    }

    private static String getPackage(int platform) {
        if (platform == 1 || platform == 2) {
            return "com.tencent.mobileqq";
        } else if (platform == 3) {
            return "com.sina.weibo";
        }
        return "com.tencent.mm";
    }

    private static boolean isInstall(Activity activity, String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
