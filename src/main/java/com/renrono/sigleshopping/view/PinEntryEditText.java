/*
 * Passes the whole text to the listener set through setOnPinEnteredListener each time a change
 * leaves the field holding exactly the allowed number of characters; until a listener is set,
 * nothing is reported.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Code entry field: once as many characters as android:maxLength allows (4 without one) are in,
 * it hands the code to its OnPinEnteredListener.
 */
public class PinEntryEditText extends EditText {
    private int mMaxLength;
    private OnPinEnteredListener mListener;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxLength = attrs == null ? 4
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The test is equality, not at-least. With maxLength 6, typing the sixth character fires
        // once, and deleting one then typing again fires again.
        if (mListener != null && text.length() == mMaxLength) {
            mListener.onPinEntered(text);
        }
    }
}
