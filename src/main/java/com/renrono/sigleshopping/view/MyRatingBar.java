package com.renrono.sigleshopping.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;

/**
 * 评分: five stars; a tap on the n-th star lights stars 1..n and reports n. No star is lit at the
 * start, so 0 means not rated yet.
 */
public class MyRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private ImageView[] stars = new ImageView[STARS];
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onChange(View view, int countSelected);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) getResources().getDimension(R.dimen.dimen_45px);
        int gap = (int) getResources().getDimension(R.dimen.dimen_15px);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setPadding(0, 0, gap, 0);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(count);
                    if (listener != null) {
                        listener.onChange(MyRatingBar.this, count);
                    }
                }
            });
            addView(stars[i], new LayoutParams(size + gap, size));
        }
        setRating(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(int count) {
        for (int i = 0; i < STARS; i++) {
            stars[i].setImageDrawable(star(i < count ? R.color.yellow_color : R.color.line_color));
        }
    }

    /**
     * A five-pointed star in a 100 x 100 box, filled with the given colour.
     */
    private ShapeDrawable star(int colorRes) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? 50 : 20;
            double a = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + r * Math.cos(a));
            float y = (float) (52 + r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable d = new ShapeDrawable(new PathShape(path, 100, 100));
        d.getPaint().setColor(getResources().getColor(colorRes));
        // ImageView draws nothing for a drawable without a size; it scales this one to fit.
        d.setIntrinsicWidth(100);
        d.setIntrinsicHeight(100);
        return d;
    }
}
