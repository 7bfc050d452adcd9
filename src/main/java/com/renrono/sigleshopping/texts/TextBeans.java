package com.renrono.sigleshopping.texts;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

/**
 * One styled piece of text for TextsUntil. The text is HTML (plain text works too); colorRes is its
 * colour, which <font color> inside the text overrides. When clickable, a tap calls
 * listener.callBack(flag, 0, obj, text).
 */
public class TextBeans {
    private SActivity context;
    private CallBackListener listener;
    private int colorRes;
    private boolean bold;
    private String text;
    private int flag;
    private Object obj;
    private boolean clickable;

    public TextBeans(SActivity context, CallBackListener listener, int colorRes, String text, int flag,
                     Object obj, boolean clickable) {
        this(context, listener, colorRes, false, text, flag, obj, clickable);
    }

    public TextBeans(SActivity context, CallBackListener listener, int colorRes, boolean bold, String text,
                     int flag, Object obj, boolean clickable) {
        this.context = context;
        this.listener = listener;
        this.colorRes = colorRes;
        this.bold = bold;
        this.text = text;
        this.flag = flag;
        this.obj = obj;
        this.clickable = clickable;
    }

    public SpannableString init() {
        Spanned html = Html.fromHtml(text);
        SpannableString span = new SpannableString(html.toString());
        int len = span.length();
        // The base colour goes in first, so the HTML's own colours, copied after it, win.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, len,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextUtils.copySpansFrom(html, 0, len, null, span, 0);
        if (clickable && listener != null) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.callBack(flag, 0, obj, text);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the colour above instead of the link colour and underline.
                }
            }, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
