/*
 * Shows the user agreement page in a WebView inside a screen with a title bar. initData sets the
 * title, hides the right-hand title button, configures the WebView through initweb and only then
 * loads the URL built by Units.checkUlr, so the settings already apply to the first load. The back
 * title button and the hardware back key both go through deleteView, which tears the WebView down
 * before finishing the activity.
 */
package com.renrono.sigleshopping.ui.account;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.renrono.sigleshopping.until.Units;

public class AgreementUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    /**
     * Presenter created in initData with this screen as its view; upDataInfo is the entry point
     * that puts text into agreeent_tv.
     */
    AgreementP agreementP;
    @BindView(R.id.agreeent_tv)
    TextView agreeent_tv;
    @BindView(R.id.agreeent_web)
    WebView agreeent_web;

    /**
     * Full URL returned by Units.checkUlr for the agreement path, kept after loading.
     */
    String loadUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("用户协议");
        title_right.setVisibility(View.GONE);
        agreementP = new AgreementP(this);
        // Must run before loadUrl so JavaScript, DOM storage and the layout settings are active
        // for the first page.
        initweb();
        loadUrl = Units.checkUlr("index.php?m=home&c=public&a=useragreement&appid=371");
        agreeent_web.loadUrl(loadUrl);
    }

    private void initweb() {
        // Returning null from shouldInterceptRequest lets the WebView fetch each resource itself,
        // and returning false from shouldOverrideUrlLoading keeps link navigation inside this
        // WebView; each URL is only logged.
        agreeent_web.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("sda", url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }
        });
        agreeent_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings websettings = agreeent_web.getSettings();
        //支持js
        websettings.setJavaScriptEnabled(true);
        //缩放操作
        websettings.setSupportZoom(false);     //不支持缩放

        agreeent_web.setScrollContainer(false);
        agreeent_web.setScrollbarFadingEnabled(false);//滚动条不渐隐
        agreeent_web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//设置滚动条的样式
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局算法
        //其他细节操作
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        // DOM storage is turned on so pages that use localStorage can work.
        websettings.setDomStorageEnabled(true);
        // With wide viewport off and overview mode on, the page is laid out to the WebView's own
        // width instead of a desktop-width viewport.
        websettings.setUseWideViewPort(false);
        websettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 隐藏缩放按钮
        websettings.setDisplayZoomControls(false);
        //图片加载
        websettings.setBlockNetworkImage(false);//允许加载网络上的图片
        //设置编码
        websettings.setDefaultTextEncodingName("utf-8");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @OnClick({R.id.title_back})
    void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            deleteView();
        }
    }


    /**
     * Any object is shown through string concatenation, so a null argument appears as the text
     * "null".
     */
    public void upDataInfo(Object data) {
        agreeent_tv.setText(data + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听键盘的返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            // Only the first down event of a back press triggers teardown; repeats and the key-up
            // are ignored here.
            deleteView();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
    private void deleteView() {
        // The null check and the clearing of the field make a second call skip the teardown, while
        // finish still runs each time.
        if (agreeent_web != null) {
            agreeent_web.removeAllViews();
            agreeent_web.clearHistory();
            agreeent_web.clearCache(true);
            agreeent_web.freeMemory();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one.
            agreeent_web.pauseTimers();
            agreeent_web = null;
        }
        finish();
    }
}
