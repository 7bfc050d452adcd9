package com.renrono.sigleshopping.until;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 商品视频: a frame holding a VideoView; stop() ends playback when the goods page is scrolled.
 */
public class MyVedioView extends FrameLayout {
    private VideoView video;

    public MyVedioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void stop() {
        if (video.isPlaying()) {
            video.stopPlayback();
        }
    }
}
