package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

/**
 * Confirm dialog with a title, a message and 取消/确定. 确定 closes it and calls back with the code
 * given to the constructor as first argument and obj as value1; 取消, back or a touch outside
 * only close it.
 */
public class MyToastDialog {
    private Dialog dialog;

    public MyToastDialog(SActivity activitys, final CallBackListener listener, final Object obj, final int code, String title, String message) {
        View view = LayoutInflater.from(activitys).inflate(R.layout.my_toast_dialog, null);
        ((TextView) view.findViewById(R.id.my_toast_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.my_toast_dialog_mess)).setText(message);
        view.findViewById(R.id.my_toast_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.my_toast_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.callBack(code, 0, obj, null);
            }
        });
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }
}
