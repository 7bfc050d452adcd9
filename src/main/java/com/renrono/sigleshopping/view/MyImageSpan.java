package com.renrono.sigleshopping.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the text line instead of on the baseline. The drawable's bounds must
 * be set by the caller.
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            // Grows the line to the image when the image is taller than the font.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int half = Math.max(d.getBounds().height(), fontHeight) / 2;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; the text's centre is halfway between ascent and descent.
        int transY = y + (fm.ascent + fm.descent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
