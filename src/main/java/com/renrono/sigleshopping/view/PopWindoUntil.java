/*
 * Wraps a PopupWindow. The setters store the size and a close listener, bulider creates the
 * focusable window from them, and showPopUp places it against the anchor. So bulider must run
 * after the setters and before showPopUp. Any way of closing reaches the listener with code 0.
 */
package com.renrono.sigleshopping.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

/**
 * Shows a content view in a popup of setX by setY pixels below (BOTTOM) or above (TOP) its
 * anchor; the listener hears when it closes.
 */
public class PopWindoUntil {
    public enum Positions {
        BOTTOM, TOP
    }

    private View mContent;
    private View mAnchor;
    private float x;
    private float y;
    private PopupWindow mPopupWindow;
    private CallBackListener mListener;

    public PopWindoUntil(SActivity activity, View content, View anchor) {
        this.mContent = content;
        this.mAnchor = anchor;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setListener(CallBackListener listener) {
        this.mListener = listener;
    }

    public PopWindoUntil bulider() {
        // x and y become the window's width and height, truncated to whole pixels.
        mPopupWindow = new PopupWindow(mContent, (int) x, (int) y, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.callBack(0, 0, null, null);
                }
            }
        });
        return this;
    }

    public void showPopUp(Positions positions) {
        if (positions == Positions.TOP) {
            // showAsDropDown puts the popup's top at the anchor's bottom. Shifting it up by the
            // anchor's height plus the popup's height y puts its bottom at the anchor's top. For
            // example, an anchor of 100 and a y of 300 give an offset of -400.
            mPopupWindow.showAsDropDown(mAnchor, 0, -(mAnchor.getHeight() + (int) y));
        } else {
            mPopupWindow.showAsDropDown(mAnchor);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
