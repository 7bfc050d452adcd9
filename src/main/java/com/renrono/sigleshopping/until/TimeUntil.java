package com.renrono.sigleshopping.until;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from times in milliseconds (callers multiply the server's seconds by 1000).
 */
public class TimeUntil {

    /**
     * Day only, for comments and coupon validity: 2024-05-01.
     */
    public static String timeStamp(long milli) {
        return format("yyyy-MM-dd", milli);
    }

    /**
     * Day and time, for create, apply and pay times: 2024-05-01 13:45:10.
     */
    public static String timeStampToDate(long milli) {
        return format("yyyy-MM-dd HH:mm:ss", milli);
    }

    /**
     * Day with dots, for card validity shown as "start-end": 2024.05.01.
     */
    public static String timeStamps(long milli) {
        return format("yyyy.MM.dd", milli);
    }

    private static String format(String pattern, long milli) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milli));
    }
}
