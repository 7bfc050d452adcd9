/*
 * Shows the message of a ToastBean in a title-less dialog with one button, and hands the same bean
 * to both callbacks of a MyToast.ToastCallBackLister. The constructor only builds the dialog.
 * show() opens it, and isShow and dissmiss let the owner check or close it from code.
 */
package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.view.MyToast;

/**
 * The message dialog behind showMess: beginClick runs when it shows, forwordclick once it is
 * closed (确定, back or a touch outside).
 */
public class MyDialogs {
    private Dialog mDialog;
    private ToastBean mBean;
    private MyToast.ToastCallBackLister mLister;

    public MyDialogs(SActivity context, ToastBean bean, MyToast.ToastCallBackLister lister) {
        this.mBean = bean;
        this.mLister = lister;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.my_dialogs);
        ((TextView) mDialog.findViewById(R.id.my_dialogs_mess)).setText(bean.getMess());
        mDialog.findViewById(R.id.my_dialogs_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        // Closing is reported from the dismiss listener rather than the button, so a close through
        // dissmiss() also reaches forwordclick.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mLister.forwordclick(mBean);
            }
        });
    }

    public void show() {
        mDialog.show();
        // beginClick runs only after the dialog is already on screen.
        mLister.beginClick(mBean);
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void dissmiss() {
        mDialog.dismiss();
    }
}
