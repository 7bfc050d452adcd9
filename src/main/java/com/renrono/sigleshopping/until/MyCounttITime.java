package com.renrono.sigleshopping.until;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renrono.sigleshopping.base.SActivity;

/**
 * 验证码倒计时: while it runs the button shows the seconds left in the first colour and takes no
 * taps; at the end it reads 重新获取 in the second colour again.
 */
public class MyCounttITime extends CountDownTimer {
    private TextView mView;
    private SActivity mActivity;
    private int downColor;
    private int normalColor;

    public MyCounttITime(long millisInFuture, long countDownInterval, TextView view, SActivity activity,
                         int downColor, int normalColor) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        this.mActivity = activity;
        this.downColor = downColor;
        this.normalColor = normalColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        mView.setText(millisUntilFinished / 1000 + "s后重新获取");
        mView.setTextColor(mActivity.getResources().getColor(downColor));
    }

    @Override
    public void onFinish() {
        mView.setClickable(true);
        mView.setText("重新获取");
        mView.setTextColor(mActivity.getResources().getColor(normalColor));
    }
}
