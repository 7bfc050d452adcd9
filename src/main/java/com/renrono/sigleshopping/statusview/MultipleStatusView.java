package com.renrono.sigleshopping.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content and shows it, or over it a loading, error or no-network state; a tap
 * on the error or no-network state calls the retry listener. The content keeps its own
 * visibility (a list may show its empty view instead).
 */
public class MultipleStatusView extends FrameLayout {
    private View mLoadingView;
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mRetryListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.mRetryListener = listener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(getContext());
            loading.setBackgroundColor(Color.WHITE);
            loading.setClickable(true);
            loading.addView(new ProgressBar(getContext()),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(loading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mLoadingView = loading;
        }
        show(mLoadingView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = stateView("加载失败，点击重试");
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = stateView("网络连接失败，点击重试");
        }
        show(mNoNetworkView);
    }

    public void showContent() {
        show(null);
    }

    private TextView stateView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows the given state view over the content, or none when it is null.
     */
    private void show(View state) {
        View[] states = {mLoadingView, mErrorView, mNoNetworkView};
        for (View view : states) {
            if (view != null) {
                view.setVisibility(view == state ? VISIBLE : GONE);
            }
        }
    }
}
