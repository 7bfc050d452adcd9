/*
 * AnimationDrawable that can stop after a set number of loops and report it. setRepeatCount turns
 * loops into a frame budget, so the frames must be added first. run, called for each frame, spends
 * the budget; when it reaches 1, run unschedules the next frame and calls the end listener.
 */
package com.renrono.sigleshopping.view;

import android.graphics.drawable.AnimationDrawable;

public class MyAnimationDrawable extends AnimationDrawable {
    private int repeatCount = 0;
    private boolean isRepeat = true;

    @Override
    public void run() {
        super.run();
        if (!isRepeat) {
            repeatCount--;
            // With 3 frames and 2 loops the budget is 6, so the stop comes on the fifth run.
            if (repeatCount == 1) {
                super.unscheduleSelf(this);
                if (listener != null)
                    listener.onEnd();
            }
        }
    }

    /**
     * 设置动画 重复次数   0 无限重复
     */
    public void setRepeatCount(int num) {
        if (num == 0)
            isRepeat = true;
        else {
            isRepeat = false;
            repeatCount = getNumberOfFrames() * num;
        }
    }

    private AnimationEndListener listener;

    public void setAnimationEndListener(AnimationEndListener ls) {
        this.listener = ls;
    }

    public interface AnimationEndListener {
        void onEnd();
    }
}
