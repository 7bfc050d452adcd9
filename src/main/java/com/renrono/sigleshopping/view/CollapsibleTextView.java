/*
 * Shows the text with no line limit and then, in a task posted after layout, counts its lines.
 * Only when there are more than three does the task reveal the toggle and collapse the text. The
 * toggle's click flips expanded through setExpanded, which sets the line limit and the label
 * together. Every new text goes through the same measure-then-collapse path.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.R;

/**
 * 评论内容: text longer than three lines is cut to three with 展开 under it; 展开 shows it all and
 * turns into 收起.
 */
public class CollapsibleTextView extends LinearLayout {
    private static final int MAX_LINES = 3;
    private TextView content, toggle;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(getResources().getColor(R.color.text_color));
        // The ellipsis only appears while maxLines is cutting the text.
        content.setEllipsize(TextUtils.TruncateAt.END);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggle.setTextColor(getResources().getColor(R.color.red_color));
        toggle.setPadding(0, (int) getResources().getDimension(R.dimen.dimen_10px), 0, 0);
        toggle.setVisibility(GONE);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public void setContentTextView(String text) {
        // Clears any earlier collapse so the posted count covers the whole new text and not the
        // three lines left from the last one.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        // Stays hidden unless the posted check finds more than three lines, so short text never
        // gets a toggle.
        toggle.setVisibility(GONE);
        // The line count is only known once the text has been laid out at this width.
        content.post(new Runnable() {
            @Override
            public void run() {
                if (content.getLineCount() > MAX_LINES) {
                    toggle.setVisibility(VISIBLE);
                    // A long text always starts collapsed, showing 展开.
                    setExpanded(false);
                }
            }
        });
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        content.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
