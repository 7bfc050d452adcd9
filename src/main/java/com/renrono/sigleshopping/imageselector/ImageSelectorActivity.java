/*
 * Reads the image file paths from MediaStore once in initData and keeps them in images. The inner
 * ImageAdapter shows them in the GridView. selected is the one state shared by the click handler,
 * the check marks and the title counter, and every change to it is followed by showCount and
 * notifyDataSetChanged. Paths are compared as strings, so a path passed in matches a gallery cell
 * only when it is spelled identically.
 */
package com.renrono.sigleshopping.imageselector;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.view.MyToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to MAX_COUNT images from the device's gallery, newest first. The photos already picked
 * come in under EXTRA_DEFAULT_LIST and start checked; 完成 returns the picked paths under
 * EXTRA_RESULT with RESULT_OK.
 */
public class ImageSelectorActivity extends SActivity {
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MAX_COUNT = 9;

    private TextView title_right;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private ImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_selector_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paths passed in are kept as given, even ones that are not in the gallery, and they count
        // toward MAX_COUNT.
        selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_LIST);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.title_name)).setText("选择图片");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // title_right must be assigned before showCount, which writes the counter into it.
        title_right = (TextView) findViewById(R.id.title_right);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns selected in the order the paths were picked. The back button finishes
                // without setResult, so the caller gets RESULT_CANCELED.
                data.putStringArrayListExtra(EXTRA_RESULT, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        showCount();

        // images is filled before the adapter is created, so the grid shows the full list on its
        // first layout.
        loadImages();
        GridView grid = (GridView) findViewById(R.id.image_selector_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // Tapping a checked image always unchecks it, even at the limit. An unchecked one
                // is added only while fewer than MAX_COUNT are chosen. For example, with 9 of 9
                // chosen, tapping a tenth shows a notice and changes nothing.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < MAX_COUNT) {
                    selected.add(path);
                } else {
                    showMess("最多只能选择" + MAX_COUNT + "张图片", -1, MyToast.Types.NOTI, null);
                    // Nothing changed, so the counter and the grid are not redrawn.
                    return;
                }
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showCount() {
        // Example: three picked images give 完成(3/9).
        title_right.setText("完成(" + selected.size() + "/" + MAX_COUNT + ")");
    }

    private void loadImages() {
        // Only the DATA column, the file path, is read. Sorting by DATE_ADDED descending puts the
        // newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested.
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled cell is reused as it is. Its children stay in the order image then mark,
            // and getChildAt below relies on that.
            FrameLayout item = (FrameLayout) view;
            if (item == null) {
                float density = getResources().getDisplayMetrics().density;
                item = new FrameLayout(ImageSelectorActivity.this);
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDisplayMetrics().widthPixels / 3));
                ImageView image = new ImageView(ImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(ImageSelectorActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundResource(R.color.title_bg);
                // 24 dp converted to pixels, e.g. 72 px at density 3.0.
                int size = (int) (24 * density);
                item.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
            }
            String path = images.get(position);
            // Loads from the local file path and crops the image to fill the cell.
            Glide.with(ImageSelectorActivity.this).load(new File(path)).centerCrop().into((ImageView) item.getChildAt(0));
            // The mark's visibility is reset on every bind, so a recycled cell never keeps another
            // image's check.
            item.getChildAt(1).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return item;
        }
    }
}
