// Stand-in for the AECH crash-helper library, which cannot be had here: its debug log.
package com.mauiie.aech.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("AECH", msg);
    }
}
