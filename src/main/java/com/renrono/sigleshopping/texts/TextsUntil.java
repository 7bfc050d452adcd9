package com.renrono.sigleshopping.texts;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Puts TextBeans pieces into a TextView one after another, replacing its text.
 */
public class TextsUntil {

    public static void setTextSpans(TextView textView, SpannableString... spans) {
        textView.setText("");
        for (SpannableString span : spans) {
            textView.append(span);
        }
        // Lets the clickable pieces take taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
