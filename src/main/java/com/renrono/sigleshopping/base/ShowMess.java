/*
 * A Handler that sits between MyDialogs and the owning screen. The dialog reports its events
 * through the MyToast.ToastCallBackLister methods, and these queue messages on this Handler. As a
 * result start and stop run only after the dialog callback has returned.
 */
package com.renrono.sigleshopping.base;

import android.os.Handler;
import android.os.Message;

import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.MyDialogs;
import com.renrono.sigleshopping.view.MyToast;

/**
 * What showMess shows: one message dialog at a time. For a flag other than -1, start(bean) runs
 * when it shows and stop(bean) once it is closed.
 */
abstract class ShowMess extends Handler implements MyToast.ToastCallBackLister {
    private MyDialogs mMyDialogs;

    void show(SActivity context, ToastBean bean) {
        // Closes any dialog that is still open, so a new message replaces the old one instead of
        // stacking on top of it.
        if (mMyDialogs != null && mMyDialogs.isShow()) {
            mMyDialogs.dissmiss();
        }
        mMyDialogs = new MyDialogs(context, bean, this);
        mMyDialogs.show();
    }

    @Override
    public void beginClick(ToastBean bean) {
        if (bean.getFlag() != -1) {
            sendMessage(obtainMessage(1, bean));
        }
    }

    @Override
    public void forwordclick(ToastBean bean) {
        // Dropping the reference records that no dialog is open any more.
        mMyDialogs = null;
        if (bean.getFlag() != -1) {
            sendMessage(obtainMessage(2, bean));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 comes from beginClick. Any other value, here 2 from forwordclick, calls stop.
        if (msg.what == 1) {
            start((ToastBean) msg.obj);
        } else {
            stop((ToastBean) msg.obj);
        }
    }

    abstract void start(ToastBean bean);

    abstract void stop(ToastBean bean);
}
