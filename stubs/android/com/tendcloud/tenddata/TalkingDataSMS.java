// Stand-in for the TalkingData SMS-verification SDK, which cannot be had here: keeps what it is
// given and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSMS {
    private static String appId;
    private static String secretId;

    public static void init(Context context, String id, String secret) {
        appId = id;
        secretId = secret;
    }
}
