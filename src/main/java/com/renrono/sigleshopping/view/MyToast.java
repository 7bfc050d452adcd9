/*
 * The constructor builds the dialog from the bean's message and type and installs a cancel
 * listener. That listener reads mLister only when a cancel happens, so setLister can replace it at
 * any time. The remaining methods pass straight through to the dialog.
 */
package com.renrono.sigleshopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.bean.ToastBean;

/**
 * Loading and message toast: a small dialog with the bean's text, and a spinner for Types.GO.
 * Cancelling it (back) tells the CancelLister.
 */
public class MyToast {
    public enum Types {
        OK, NOTI, ERREY, GO
    }

    public interface CancelLister {
        void cancel(ToastBean bean);
    }

    public interface ToastCallBackLister {
        void beginClick(ToastBean bean);

        void forwordclick(ToastBean bean);
    }

    private Dialog mDialog;
    private ToastBean mBean;
    private CancelLister mLister;

    public MyToast(Activity context, ToastBean bean, CancelLister lister) {
        this.mBean = bean;
        this.mLister = lister;
        mDialog = new Dialog(context);
        // Removes the title bar so that only the my_toast layout shows.
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.my_toast);
        ((TextView) mDialog.findViewById(R.id.my_toast_mess)).setText(bean.getMess());
        mDialog.findViewById(R.id.my_toast_progress)
                .setVisibility(bean.getType() == Types.GO ? View.VISIBLE : View.GONE);
        // A touch outside does not cancel the dialog, but back still does unless
        // setCancelable(false) is called.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // This runs only on a cancel; dissmiss() closes the dialog without reaching the
                // listener.
                if (mLister != null) {
                    mLister.cancel(mBean);
                }
            }
        });
    }

    public void setLister(CancelLister lister) {
        this.mLister = lister;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void dissmiss() {
        mDialog.dismiss();
    }
}
