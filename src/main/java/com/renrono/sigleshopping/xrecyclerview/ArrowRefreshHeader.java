/*
 * Tracks the pull distance as its own layout height. onMove grows or shrinks it, releaseAction
 * decides at the 60dp threshold whether a refresh starts, and refreshComplete collapses it. The
 * comparisons rely on the normal and release states ordering below the refreshing one.
 */
package com.renrono.sigleshopping.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh header: it grows as the list is pulled down past its top, and tells what a
 * release will do.
 */
class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {
    private TextView mStatusText;
    private int mState = STATE_NORMAL;
    private int mMeasuredHeight;

    ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Starts at height 0, so the header takes no space until pulled.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mStatusText = new TextView(context);
        mStatusText.setTextColor(Color.parseColor("#999999"));
        mStatusText.setText("下拉刷新");
        addView(mStatusText);
        // Threshold for release-to-refresh; for example, 120 px at density 2.
        mMeasuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        if (state == STATE_RELEASE_TO_REFRESH) {
            mStatusText.setText("释放立即刷新");
        } else if (state == STATE_REFRESHING) {
            mStatusText.setText("正在刷新...");
        } else if (state == STATE_DONE) {
            mStatusText.setText("刷新完成");
        } else {
            mStatusText.setText("下拉刷新");
        }
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // While hidden, only a downward drag (positive delta) opens it. Once it is open, upward
        // drags shrink it, clamped at 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // The text follows the height only before refreshing starts. While refreshing, moving
            // the header leaves the state alone.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A refresh, new or already running, holds the header at the threshold height; otherwise
        // the header snaps shut. For example, a visible height of 150 with a threshold of 120
        // starts a refresh, sets the height to 120 and returns true.
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        if (mState == STATE_REFRESHING) {
            setState(STATE_DONE);
        }
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
