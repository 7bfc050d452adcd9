package com.renrono.sigleshopping.ui.six_edition.until;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.renrono.sigleshopping.base.SActivity;

/**
 * Notice dialog of the order forms: shows the given message under 提示 with one 我知道了 button.
 * The message is kept in the arguments, so it survives the fragment being recreated.
 */
@SuppressLint("ValidFragment")
public class PurToastDialog extends DialogFragment {

    public PurToastDialog() {
    }

    public PurToastDialog(SActivity activity, String notice) {
        Bundle args = new Bundle();
        args.putString("notice", notice);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(getArguments().getString("notice"))
                .setPositiveButton("我知道了", null)
                .create();
    }
}
