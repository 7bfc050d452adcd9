/*
 * A centred, padded TextView whose frame and text colour follow a checked flag, set by classes in
 * its package such as TagGroup.select.
 */
package com.renrono.sigleshopping.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.renrono.sigleshopping.R;

/**
 * One tag of a TagGroup: its text in a rounded frame, red when selected and gray otherwise.
 */
public class TagView extends TextView {
    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = (int) getResources().getDimension(R.dimen.dimen_30px);
        int v = (int) getResources().getDimension(R.dimen.dimen_10px);
        setPadding(h, v, h, v);
        // Starts unchecked, so a new TagView is gray until TagGroup.select checks it.
        setChecked(false);
    }

    void setChecked(boolean checked) {
        int color = getResources().getColor(checked ? R.color.red_color : R.color.gray_color);
        // A new drawable is built on each call instead of changing the old one, so no two TagViews
        // share a background; the stroke is 2 px and the radius is the 10px dimension.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(getResources().getDimension(R.dimen.dimen_10px));
        bg.setStroke(2, color);
        bg.setColor(getResources().getColor(R.color.white));
        setBackground(bg);
        setTextColor(color);
    }
}
