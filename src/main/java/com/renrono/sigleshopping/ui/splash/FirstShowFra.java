/*
 * One page of the first-run guide: it shows a drawable resource in a full-size image and hides the
 * enter button when position is 0 and shows it when position is 1. newInstance puts the resource
 * id and position into the arguments bundle and saves the activity in a static field; onCreateView
 * reads both back, so pages must be created through newInstance. Tapping enter opens MainUi and
 * finishes the guide activity. onDestroyView releases the image load and drops the static activity
 * once that activity is finishing. The bitmap helpers decode a resource scaled down by a power of
 * two.
 */
package com.renrono.sigleshopping.ui.splash;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.ui.main.MainUi;

public class FirstShowFra extends SFragment implements View.OnClickListener {

    /**
     * -1 means no image to load; position defaults to 1, the value that shows the enter button.
     */
    int resId = -1;
    int position = 1;
    ImageView mImageView;
    TextView mEnterBtn;
    /**
     * Static, so it is shared by every page and holds whatever activity the latest newInstance
     * call passed; Glide and onClick use it rather than getActivity().
     */
    static FirstShowUi mActivity;

    public FirstShowFra() {
        // Required empty public constructor
    }

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the bundle set by newInstance.
        resId = getArguments().getInt("resId", -1);
        position = getArguments().getInt("position", 1);
        View view = inflater.inflate(R.layout.fragment_first_show, container, false);
        mImageView = (ImageView) view.findViewById(R.id.load_bg_img);
        mEnterBtn = (TextView) view.findViewById(R.id.enter_btn);
        mEnterBtn.setOnClickListener(this);
        if (resId != -1)
            Glide.with(mActivity).load(resId).crossFade().into(mImageView);
        // Only 0 and 1 are handled; any other position keeps the button's visibility from the
        // layout.
        switch (position) {
            case 0:
                mEnterBtn.setVisibility(View.GONE);
                break;
            case 1:
                mEnterBtn.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreateView is overridden and inflates its own layout.
        return 0;
    }

    /**
     * 引导页中的一页
     */
    public static FirstShowFra newInstance(FirstShowUi activity, int resId, int position) {
        FirstShowFra firstShowFragment = new FirstShowFra();
        // Overwrites the shared static activity for all pages, so every page must come from the
        // same activity.
        mActivity = activity;
        Bundle args = new Bundle();
        args.putInt("resId", resId);
        args.putInt("position", position);
        firstShowFragment.setArguments(args);
        return firstShowFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_btn:
                // Opens the main screen and then finishes the guide activity held in mActivity, so
                // Back does not lead back to the guide.
                Intent intent = new Intent(getActivity(), MainUi.class);
                startActivity(intent);
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        Glide.clear(mImageView);
        // Clears the static reference only when this page belongs to it and it is finishing, so
        // pages torn down during normal paging keep it.
        if (mActivity == getActivity() && getActivity().isFinishing())
            mActivity = null;
        super.onDestroyView();
    }

    /**
     * 图片的压缩加载
     */
    public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeResource(res, resId, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 1000x2000 image with a 250x500 request gives halves 500x1000; with
        // inSampleSize 1 both exceed the request, so it doubles to 2, then 1000/2 = 500 is not
        // above 500, so it stops at 2 and the image decodes at 500x1000, still no smaller than
        // requested.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
