/*
 * Runs the same web page flow as a full activity instead of a dialog fragment. initData reads the
 * url extra, creates the RceiveDialogTwoP presenter and builds the WebView, and initView loads the
 * url as its last step. Page requests pass through dealurl, which starts the card-info call for
 * status 1 or the close call for status 0. closeDialog finishes the activity. The back key tears
 * down the WebView first, and onDestroy runs the same teardown, which is skipped once the field is
 * null.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyDialogs;
import com.renrono.sigleshopping.until.Units;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RceiveDialogTwo extends SActivity {

    private WebView receive_dialog_web;
    private String is_selected = "0";

    private Disposable mDisposable1;
    private Disposable mDisposable2;

    private MyDialogs mMyDialogs;
    private RceiveDialogTwoP mRceiveDialogP;
    private String url;
    private CallBackListener backListener;
    private SActivity context;

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        // The presenter is created before initView, because loading the url can start requests
        // that reach dealurl.
        mRceiveDialogP = new RceiveDialogTwoP(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fradialog_rceive;
    }

    private void setinfo() {
        receive_dialog_web.loadUrl(url);
    }

    private void initView() {
        receive_dialog_web = (WebView) findViewById(R.id.receive_dialog_web);
        receive_dialog_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches the WebView to software rendering after each page finishes.
                receive_dialog_web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Called on a WebView background thread for each resource; returning null lets the
                // resource load normally.
                Log.i("URL", url);
                dealurl(url);
                return null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load.
                handler.cancel();
            }


            // Both overloads load the target in this WebView and return true, so navigation stays
            // here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    receive_dialog_web.loadUrl(request.getUrl().toString());
                } else {
                    receive_dialog_web.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                receive_dialog_web.loadUrl(url);
                return true;
            }
        });
        receive_dialog_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings websettings = receive_dialog_web.getSettings();
        websettings.setJavaScriptEnabled(true);//WebView是否支持执行Javascript脚本。
        websettings.setSupportZoom(true);//是否支持缩放。
        // LOAD_DEFAULT uses cached content when it is still valid, unlike RceiveDialog, which
        // always goes to the network.
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setDomStorageEnabled(true);//Enable DOM storage in the WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        websettings.setDisplayZoomControls(false); //是否创建屏幕放大和缩小的控件。
        websettings.setDefaultTextEncodingName("utf-8");
        // The url is loaded only after the clients and settings are in place, so the first load
        // already uses them.
        setinfo();
    }

    private void deleteView() {
        if (receive_dialog_web != null) {
            receive_dialog_web.removeAllViews();
            receive_dialog_web.clearHistory();
            receive_dialog_web.clearCache(true);
            // Replaces the current page before the WebView is paused and destroyed.
            receive_dialog_web.loadUrl("about:blank");
            receive_dialog_web.freeMemory();
            receive_dialog_web.onPause();
            receive_dialog_web.destroy();
            receive_dialog_web = null;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down before super. After a back press the field is already null, so this does
        // nothing.
        deleteView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Disposing on pause stops pending responses from reaching the activity.
        if (mDisposable1 != null && !mDisposable1.isDisposed()) {
            mDisposable1.dispose();
        }
        if (mDisposable2 != null && !mDisposable2.isDisposed()) {
            mDisposable2.dispose();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean callback;
        //监控/拦截 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出H5界面
            deleteView();
            closeDialog();
            callback = true;
        } else {
            // 如果不是返回键,则交给系统去处理
            callback = super.onKeyDown(keyCode, event);
        }
        return callback;
    }

    public void closeDialog() {
        //关闭页面
        finish();
    }

    /**
     * Handles parameters the same way as RceiveDialog.dealurl. Status 1 fetches card info for id,
     * status 0 sends is_selected to the close call, and other values do nothing; a missing id
     * becomes the string "null".
     */
    private void dealurl(String url) {
        Map<String, String> url_para = Units.getRequestParamMap(url);
        if (url_para != null && url_para.keySet().size() > 0) {
            String status = url_para.get("status");
            if (!TextUtils.isEmpty(status) && !status.equals("null")) {
                if (status.equals("1")) {
                    String id = url_para.get("id");
                    mDisposable1 = mRceiveDialogP.getCardinfo(id + "");
                } else if (status.equals("0")) {
                    is_selected = url_para.get("is_selected");
                    mDisposable2 = mRceiveDialogP.closeDialog(is_selected);
                } else if (status.equals("-1")) {
                }
            }
        }
    }
}
