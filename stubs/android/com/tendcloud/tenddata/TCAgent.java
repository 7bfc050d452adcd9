// Stand-in for the TalkingData analytics SDK, which cannot be had here: keeps what it is given and
// sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context, String id, String channelId) {
        appId = id;
        channel = channelId;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
