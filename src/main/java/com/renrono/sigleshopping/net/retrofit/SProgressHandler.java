/*
 * A Handler on the main looper that turns SProces progress messages into CallBackListener calls.
 * sendMessage posts the snapshot as message 1. handleMessage then calls callBack with fixed 1L
 * values and the SProces as the third argument.
 */
package com.renrono.sigleshopping.net.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrono.sigleshopping.until.CallBackListener;

public class SProgressHandler extends Handler {
    private final static int DOWNLOAD_PROGRESS = 1;
    private CallBackListener backListener = null;

    /**
     * Binding to the main looper means callBack always runs on the UI thread, whichever thread
     * calls sendMessage.
     */
    public SProgressHandler(CallBackListener backListener) {
        super(Looper.getMainLooper());
        this.backListener = backListener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Any other what value is ignored.
            case DOWNLOAD_PROGRESS:
                backListener.callBack(1L, 1L, msg.obj, null);
                break;
        }
    }

    protected void sendMessage(SProces progress) {
        obtainMessage(DOWNLOAD_PROGRESS, progress).sendToTarget();
    }
}
