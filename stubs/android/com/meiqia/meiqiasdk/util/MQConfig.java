// Stand-in for the Meiqia customer-service SDK, which cannot be had here: init keeps the app key
// and, as a local offline SDK, reports success with a newly made client id; the ui settings are kept.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {
    public static boolean isShowClientAvatar;

    private static String appKey;
    private static String clientId;

    public static void init(Context context, String key, OnInitCallback callback) {
        appKey = key;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        callback.onSuccess(clientId);
    }

    public static class ui {
        public static MQTitleGravity titleGravity;
        public static int backArrowIconResId;
        public static int titleBackgroundResId;
        public static int titleTextColorResId;

        public enum MQTitleGravity {
            CENTER
        }
    }
}
