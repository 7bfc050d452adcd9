package com.renrono.sigleshopping.view;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.bean.BitmapPhoto;
import com.renrono.sigleshopping.imageselector.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking photos for upload and showing them as thumbnails in a FlowLayout, with the add button
 * last.
 */
public class PhotoUtils {

    /**
     * Size of a thumbnail and of the add button: four to a row of the screen's width.
     */
    public static ViewGroup.MarginLayoutParams getParams(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int margin = (int) (5 * dm.density);
        int size = dm.widthPixels / 4 - margin * 2;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Opens the selector with the photos already picked; its result comes back under
     * "select_result".
     */
    public static void setectImage(Activity activity, Class<?> cls, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_DEFAULT_LIST, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Replaces the thumbnails and photos with the paths. The add button must sit in the
     * FlowLayout; it is put back last, and hidden once the selector's most are picked.
     */
    public static void showimages(Activity activity, ImageView addBtn, FlowLayout flow, List<BitmapPhoto> photos,
                                  ArrayList<String> paths) {
        flow.removeAllViews();
        photos.clear();
        if (paths != null) {
            for (String path : paths) {
                photos.add(new BitmapPhoto(path));
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                flow.addView(image, getParams(activity));
                Glide.with(activity).load(new File(path)).centerCrop().into(image);
            }
        }
        if (addBtn.getParent() == null) {
            flow.addView(addBtn);
        }
        addBtn.setVisibility(photos.size() < ImageSelectorActivity.MAX_COUNT ? View.VISIBLE : View.GONE);
    }
}
