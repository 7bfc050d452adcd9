/*
 * Shows a full-screen pager of images whose URLs or file paths come in the intent, opening at a
 * given index and keeping an "n/total" counter in step with the page. Each page is a fresh
 * ImageView filled by Glide and removed from the pager when it scrolls away.
 */
package com.renrono.sigleshopping.pre_img;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

import java.util.ArrayList;

/**
 * Full-screen pager of the images in "DATAS_PHOTO_URLS" (URLs or file paths), starting at
 * "DATAS_PHOTO_INDEX". A tap on an image closes it.
 */
public class PreviewActivity extends SActivity {
    private ArrayList<String> urls;
    private TextView preview_index;

    @Override
    public int getLayoutId() {
        return R.layout.preview_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The adapter and counter read this list on every call, so the intent must carry it.
        urls = getIntent().getStringArrayListExtra("DATAS_PHOTO_URLS");
        // Defaults to the first image when no index is passed.
        int index = getIntent().getIntExtra("DATAS_PHOTO_INDEX", 0);
        preview_index = (TextView) findViewById(R.id.preview_index);
        ViewPager pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // right match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PreviewActivity.this);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page is added to the container before it is returned, as PagerAdapter
                // requires; destroyItem removes the same view.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(PreviewActivity.this).load(urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire when the pager is already on the index, as with 0, so the
        // counter is set directly after.
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows a 1-based position: position 0 of 5 images reads "1/5".
        preview_index.setText((position + 1) + "/" + urls.size());
    }
}
