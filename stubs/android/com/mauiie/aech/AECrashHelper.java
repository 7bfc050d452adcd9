// Stand-in for the AECH crash-helper library, which cannot be had here: an uncaught-exception
// handler that writes the stack trace to files/crash/ and hands the error to the reporter, as the
// configuration asks, then passes it on to the handler that was there before.
package com.mauiie.aech;

import android.app.Application;

import com.mauiie.aech.utils.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class AECrashHelper {

    public static void initCrashHandler(Application application, final AECHConfiguration config) {
        final File dir = new File(application.getFilesDir(), "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                if (config.saveToLocal) {
                    dir.mkdirs();
                    try (PrintWriter out = new PrintWriter(new FileWriter(
                            new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                        ex.printStackTrace(out);
                    } catch (Exception e) {
                        LogUtil.d("crash log not saved: " + e);
                    }
                }
                if (config.reportToServer && config.reporter != null) {
                    config.reporter.report(ex);
                }
                if (previous != null) {
                    previous.uncaughtException(t, ex);
                }
            }
        });
    }
}
