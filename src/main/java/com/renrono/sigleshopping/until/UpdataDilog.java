package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

/**
 * New-version dialog showing the release notes. 以后再说 closes it and calls back closeCode,
 * 立即更新 closes it and calls back downCode, each with obj as value1. It cannot be cancelled
 * otherwise, so a forced update always hears the answer. width and height are in px; 0 keeps the
 * layout's own size.
 */
public class UpdataDilog {
    private Dialog dialog;

    public UpdataDilog(SActivity activitys, String content, final CallBackListener listener, final Object obj,
                       final int closeCode, final int downCode, int width, int height) {
        View view = LayoutInflater.from(activitys).inflate(R.layout.updata_dilog, null);
        ((TextView) view.findViewById(R.id.updata_dilog_content)).setText(content);
        view.findViewById(R.id.updata_dilog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.callBack(closeCode, 0, obj, null);
            }
        });
        view.findViewById(R.id.updata_dilog_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.callBack(downCode, 0, obj, null);
            }
        });
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }
}
