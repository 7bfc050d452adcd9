/*
 * Lays out either a single ImageView or a GridView for a list of images, depending on its size. A
 * null or empty list hides both, one entry shows only the image view, and two or more show only
 * the grid. Both take their width from the screen width minus the dimen_30px value and get a top
 * margin of dimen_10px. The views must sit in a LinearLayout because LinearLayout.LayoutParams are
 * set. No image is loaded here.
 */
package com.renrono.sigleshopping.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.R;

import java.util.List;

public class ImageUntil {
    /**
     * 设置图片显示布局
     */
    public static void setImageList(Activity context, List<Object> url_list, GridView gv, ImageView iv) {
        int ws = (int) context.getResources().getDimension(R.dimen.dimen_30px);
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int magin = (int) context.getResources().getDimension(R.dimen.dimen_10px);
        if (url_list == null || url_list.size() == 0) {
            gv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else {
            if (url_list.size() == 1) {
                gv.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                int iv_w = w - ws;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv_w, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, magin, 0, 0);
                iv.setLayoutParams(params);

                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String s = url_list.get(0) + "";
            } else {
                int widht;
                if (url_list.size() == 4) {
                    gv.setNumColumns(2);
                    // Four images use two columns at two thirds of the width plus one margin. With
                    // width 1080 and dimensions of 30 and 10, (1050 / 3) * 2 + 10 = 710.
                    widht = (w - ws) / 3 * 2 + magin;
                } else {
                    widht = w - ws;
                    gv.setNumColumns(3);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widht, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, magin, 0, 0);
                gv.setVerticalSpacing(magin);
                gv.setLayoutParams(params);
                iv.setVisibility(View.GONE);
                gv.setVisibility(View.VISIBLE);
            }
        }
    }
}
