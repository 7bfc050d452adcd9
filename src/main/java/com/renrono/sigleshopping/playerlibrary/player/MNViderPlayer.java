/*
 * Wraps a VideoView in a black FrameLayout whose height is forced from its width by a ratio, or
 * set to the screen height while in full screen. The constructor wires every listener, so the view
 * only needs a data source before taps and long presses act on a video. The MediaPlayer handed out
 * through the net callbacks is captured when the VideoView reports it prepared and cleared by
 * destroyVideo, so those callbacks can receive null. A network receiver is registered only while
 * setIsNeedNetChangeListen(true) is in force, and destroyVideo turns it off, so it should be
 * called when the screen goes away.
 */
package com.renrono.sigleshopping.playerlibrary.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Video player on a VideoView, at a set width to height ratio. A tap pauses or resumes; a long
 * press switches to landscape full screen and back.
 */
public class MNViderPlayer extends FrameLayout {
    private VideoView videoView;
    /**
     * Set only once the VideoView reports it prepared and nulled by destroyVideo; until then every
     * net callback receives null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Last non-empty path given; playVideo compares against it so the same video is not loaded
     * again.
     */
    private String url;
    /**
     * Ratio parts used by onMeasure; while proportionWidth is 0 the parent's height spec is kept
     * as it is.
     */
    private int proportionWidth;
    private int proportionHeight;
    /**
     * Drives both onMeasure and the long-press toggle, so it must change only together with the
     * window flags in setLandscape and setOrientationPortrait.
     */
    private boolean fullScreen;
    private OnCompletionListener onCompletionListener;
    private OnNetChangeListener onNetChangeListener;
    /**
     * Non-null exactly while registered, which makes repeated on or off calls do nothing and stops
     * the receiver from being unregistered twice.
     */
    private BroadcastReceiver netReceiver;

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface OnNetChangeListener {
        void onWifi(MediaPlayer mediaPlayer);

        void onMobile(MediaPlayer mediaPlayer);

        void onNoAvailable(MediaPlayer mediaPlayer);
    }

    /**
     * Only the layout-inflation constructor exists, and the full-screen code casts the context to
     * Activity, so the view must be inflated with an Activity.
     */
    public MNViderPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // Fills this frame and is centred, so the video takes whatever box onMeasure fixes.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (fullScreen) {
                    setProtrait();
                } else {
                    setLandscape();
                }
                // Returning true consumes the long press, so lifting the finger does not also fire
                // the tap listener and pause the video.
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (fullScreen) {
            // In full screen the height becomes the display height exactly, whatever the parent
            // offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels,
                    MeasureSpec.EXACTLY);
        } else if (proportionWidth > 0) {
            // Multiplies before dividing to keep precision: width 1080 at 16:9 gives 1080 * 9 / 16
            // = 607, with the .5 dropped by integer division.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * proportionHeight / proportionWidth,
                    MeasureSpec.EXACTLY);
        }
        // The width spec passes through unchanged; only the height is rewritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWidthAndHeightProportion(int width, int height) {
        proportionWidth = width;
        proportionHeight = height;
        // Re-runs onMeasure so the new ratio takes effect at once.
        requestLayout();
    }

    /**
     * The player shows no battery level, so there is nothing to listen for.
     */
    public void setIsNeedBatteryListen(boolean need) {
    }

    /**
     * While on, every change of the active network is reported to the OnNetChangeListener.
     */
    public void setIsNeedNetChangeListen(boolean need) {
        if (need && netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (onNetChangeListener == null) {
                        return;
                    }
                    // getActiveNetworkInfo returns null when no network is up, which the next
                    // check treats as unavailable.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info == null || !info.isAvailable()) {
                        onNetChangeListener.onNoAvailable(mediaPlayer);
                    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        onNetChangeListener.onWifi(mediaPlayer);
                    } else {
                        // Any available network that is not Wi-Fi lands here, so the mobile
                        // callback covers every other network type.
                        onNetChangeListener.onMobile(mediaPlayer);
                    }
                }
            };
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!need && netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    /**
     * Sets the video without starting it. The player has no title bar, so title is not shown. An
     * empty url means there is no video.
     */
    public void setDataSource(String url, String title) {
        // A null or empty url is ignored and the previous video stays loaded.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            videoView.setVideoPath(url);
        }
    }

    public void playVideo(String url, String title) {
        // url must be non-null; the same url only resumes the current video instead of loading it
        // again.
        if (!url.equals(this.url)) {
            setDataSource(url, title);
        }
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void destroyVideo() {
        // Stops and releases the playback before the player reference and the network receiver are
        // dropped.
        videoView.stopPlayback();
        mediaPlayer = null;
        setIsNeedNetChangeListen(false);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnNetChangeListener(OnNetChangeListener listener) {
        onNetChangeListener = listener;
    }

    private void setLandscape() {
        // The cast needs the view's context to be an Activity; requestLayout then lets onMeasure
        // pick up the screen height.
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        requestLayout();
    }

    /**
     * Leaves full screen.
     */
    public void setOrientationPortrait() {
        Activity activity = (Activity) getContext();
        // Undoes setLandscape step by step: portrait orientation, status bar back, flag cleared,
        // layout redone with the ratio height.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = false;
        requestLayout();
    }

    /**
     * Same as setOrientationPortrait.
     */
    public void setProtrait() {
        setOrientationPortrait();
    }
}
