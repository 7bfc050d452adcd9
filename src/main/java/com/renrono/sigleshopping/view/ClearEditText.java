/*
 * Keeps the right-hand compound drawable in step with focus and text: init registers the field as
 * its own focus listener and text watcher, and both callbacks show the icon only when the field is
 * focused and holds text. onTouchEvent treats a finger lifted inside the icon's strip as a clear.
 * hasFocus is the state shared between the focus callback and the text callback.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renrono.sigleshopping.R;

/**
 * Input field with a clear icon on the right while it is focused and not empty; a tap on the icon
 * clears the text.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so an icon set in the layout is
        // used first and the mipmap is only the fallback.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.delete);
        }
        int w_h = (int) getResources().getDimension(R.dimen.dimen_30px);
        // setCompoundDrawables draws a drawable with its own bounds, so they are fixed here to a
        // 30px square before it is ever shown.
        mClearDrawable.setBounds(0, 0, w_h, w_h);
        setDrawableVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon sits between width minus total right padding, which includes the drawable,
            // and width minus plain right padding. For example, with width 600, total right
            // padding 60 and padding 10, an up-event with x from 541 to 589 clears the text.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Clearing fires onTextChanged with length 0, which hides the icon again.
                setText("");
            }
        }
        // The event still goes on to the EditText so that cursor placement and focus keep working.
        return super.onTouchEvent(event);
    }

    protected void setDrawableVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setDrawableVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while the field is unfocused, for example by code, leaves the icon hidden.
        if (hasFocus) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
