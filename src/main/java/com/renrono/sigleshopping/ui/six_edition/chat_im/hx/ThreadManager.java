/*
 * Lazily created singleton around a single-thread executor: tasks run one at a time, in the order
 * they are added, off the calling thread.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程
 */
public class ThreadManager {
    private static ThreadManager instance = null;
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void addNewRunnable(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
