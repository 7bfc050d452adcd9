/*
 * Activity that shows a page in a WebView. initData reads the "type" and "url" extras, hides the
 * right title view, configures the WebView and then loads the url only for type 1. It uses the
 * bound views, so they must be bound before it runs. Page titles reported by the WebChromeClient
 * replace the title text except for type 3. The title back button and the back key both end in
 * deleteView, which clears and pauses the WebView, drops the reference and finishes the activity.
 */
package com.renrono.sigleshopping.ui.web;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

public class MyWebUi extends SActivity {


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which setUlr treats like any type other than 1, so nothing is
        // loaded.
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");

        title_right.setVisibility(View.GONE);
        initweb();
        setUlr();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myweb;
    }

    private void initweb() {
        myweb_web.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.i("URL", url);
                // Returning null lets the WebView fetch every resource itself; this override only
                // logs the URLs.
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("sda", url);
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }

        });
        myweb_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The null check covers a title view already cleared by the binding's unbind.
                if (type != 3 && app_title_name != null) {
                    app_title_name.setText(title);
                }
            }
        });
        WebSettings websettings = myweb_web.getSettings();
        websettings.setJavaScriptEnabled(true);// 启用JS脚本
        websettings.setSupportZoom(true);// 支持缩放
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用DOM存储API
        websettings.setDomStorageEnabled(true);
        // 不显示缩放控件
        websettings.setDisplayZoomControls(false);
        // 设置的默认文本编码名称使用解码呈现的页面时的默认文本编码名称。
        websettings.setDefaultTextEncodingName("utf-8");
    }

    private void setUlr() {
        if (type == 1) {
            myweb_web.loadUrl(url);
        }
    }

    @BindView(R.id.myweb_web)
    WebView myweb_web;
    private int type;
    private String url;

    @BindView(R.id.title_name)
    TextView app_title_name;

    @BindView(R.id.title_right)
    TextView title_right;

    @OnClick({R.id.title_back})
    void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            deleteView();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first down event counts, so holding the key does not call deleteView
            // repeatedly.
            if (event.getRepeatCount() == 0) {
                deleteView();
            }
        }
        return false;
    }

    private void deleteView() {
        if (myweb_web != null) {
            myweb_web.removeAllViews();
            myweb_web.clearHistory();
            myweb_web.clearCache(true);
            myweb_web.freeMemory();
            // Pauses only this WebView, leaving the JavaScript timers of other WebViews running.
            myweb_web.onPause();
            // Nulling the field makes a second call skip the WebView cleanup and only call finish
            // again.
            myweb_web = null;
        }
        finish();
    }

}
