package com.renrono.sigleshopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text folded to three lines with an ellipsis; a tap unfolds it and a second tap folds it again.
 * Each new text starts folded.
 */
public class FolderTextView extends TextView {
    private static final int FOLD_LINES = 3;
    private boolean unfold;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfold = !unfold;
                setMaxLines(unfold ? Integer.MAX_VALUE : FOLD_LINES);
            }
        });
    }

    public void setText(String text) {
        unfold = false;
        setMaxLines(FOLD_LINES);
        super.setText(text);
    }
}
