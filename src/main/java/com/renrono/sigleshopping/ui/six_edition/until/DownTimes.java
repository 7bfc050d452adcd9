package com.renrono.sigleshopping.ui.six_edition.until;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown that reports on the main thread. Downs1 counts down a number of seconds left (an
 * order's left_time); downs counts down to a moment given as a Unix time in seconds (a row's
 * open_time). Each tick, every interval ms, reports down with the ms left; reaching zero reports
 * finish once and stops. cansel() stops it without a report.
 */
public class DownTimes {
    public enum DownType {
        down, finish
    }

    public interface DownTimesListener {
        void downListener(DownType downType, long milli);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private DownTimesListener listener;
    private long endTime, interval;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                listener.downListener(DownType.finish, 0);
            } else {
                listener.downListener(DownType.down, left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public DownTimes setListener(DownTimesListener listener) {
        this.listener = listener;
        return this;
    }

    public DownTimes Downs1(String left_time, long interval) {
        return start(Long.parseLong(left_time) * 1000, interval);
    }

    public DownTimes downs(String end_time, long interval) {
        return start(Long.parseLong(end_time) * 1000 - System.currentTimeMillis(), interval);
    }

    private DownTimes start(long left, long interval) {
        cansel();
        this.interval = interval;
        endTime = SystemClock.elapsedRealtime() + left;
        tick.run();
        return this;
    }

    public void cansel() {
        handler.removeCallbacks(tick);
    }
}
