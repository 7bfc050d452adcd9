/*
 * Builds the dialog once in the constructor from the toast_ed_dialog layout. show and dismiss only
 * toggle it, so the same instance can be shown again with whatever text was last typed.
 */
package com.renrono.sigleshopping.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

/**
 * One-line input dialog. 确定 calls back code 10 with the entered text (trimmed) as value1 and
 * leaves closing to the caller; with nothing entered it shows the hint instead. 取消 closes it.
 */
public class ToastEDDialog {
    /**
     * Assigned at the end of the constructor. The cancel listener reads it only on a click, and by
     * then it is set.
     */
    private Dialog dialog;

    public ToastEDDialog(final SActivity activitys, final String hint, String text, final CallBackListener listener) {
        View view = LayoutInflater.from(activitys).inflate(R.layout.toast_ed_dialog, null);
        final EditText toast_ed_dialog_et = view.findViewById(R.id.toast_ed_dialog_et);
        toast_ed_dialog_et.setHint(hint);
        toast_ed_dialog_et.setText(text);
        view.findViewById(R.id.toast_ed_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.toast_ed_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and shows the hint as a
                // notice instead of calling back.
                String s = toast_ed_dialog_et.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    activitys.showMess(hint, -1, MyToast.Types.NOTI, null);
                } else {
                    // The dialog stays open here; the caller closes it with dismiss once it
                    // accepts the value.
                    listener.callBack(10, 0, s, null);
                }
            }
        });
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
