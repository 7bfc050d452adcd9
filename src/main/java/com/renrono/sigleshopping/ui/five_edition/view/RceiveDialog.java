/*
 * Shows a web page inside a DialogFragment and turns the page's own requests into server calls.
 * The constructor stores the host SActivity, the page url and a CallBackListener, and it creates a
 * RceiveDialogP presenter. onCreateView inflates and configures the WebView once,
 * onActivityCreated loads the url, and onStart sizes the dialog window. Requests the page makes
 * pass through dealurl, which reads the status parameter and starts either the card-info call or
 * the close call on the presenter. The presenter answers through showMess or closeDialog; toast
 * clicks are relayed through mHandler to start or stop, and a flag of 1 ends in the listener's
 * callBack.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyDialogs;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.disposables.Disposable;

import java.util.Map;

@SuppressLint("ValidFragment")
public class RceiveDialog extends DialogFragment {
    /**
     * init fills x1, y1, w1 and h1 as the small box and the 2 set as the full box. sx, sy, sw, sh
     * and salpha hold the current values that the animators write; setAttr reads only sw and sh.
     */
    private int w1, h1, x1, y1;
    private int w2, h2, x2, y2;
    private int sw, sh, sx, sy;
    /**
     * The two alpha end points that the enter and exit animations move between.
     */
    private float alpha1 = 1.0f, alpha2 = 0.1f;
    private float salpha;

    private BaseDialogListener mBaseDialogListener;
    private WebView receive_dialog_web;
    /**
     * Starts as "0" and is replaced by the page's is_selected parameter just before it is sent to
     * the close call.
     */
    private String is_selected = "0";

    /**
     * Held so onPause can dispose the pending requests.
     */
    private Disposable mDisposable1;
    private Disposable mDisposable2;

    private RceiveDialogP mRceiveDialogP;
    private String url;
    SActivity activity;
    private CallBackListener lsi;

    /**
     * The no-argument constructor lets the framework recreate the fragment; it leaves url, lsi and
     * mRceiveDialogP null.
     */
    public RceiveDialog() {

    }

    public RceiveDialog(SActivity activity, String url, CallBackListener lsi) {
        this.activity = activity;
        this.url = url;
        this.lsi = lsi;
        // The presenter keeps this fragment and calls back into showMess and closeDialog with its
        // results.
        mRceiveDialogP = new RceiveDialogP(activity, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the activity given to the constructor with the one the fragment attaches to;
        // the cast throws ClassCastException if the host is not an SActivity.
        activity = (SActivity) context;
    }

    // 初始化控件信息
    private void init() {

        // getDimension returns pixels as a float, and the int cast truncates any fraction.
        w1 = (int) getResources().getDimension(R.dimen.dimen_45px);
        h1 = (int) getResources().getDimension(R.dimen.dimen_35px);
        x1 = (int) getResources().getDimension(R.dimen.dimen_400px);
        y1 = (int) getResources().getDimension(R.dimen.dimen_343px);

        w2 = (int) getResources().getDimension(R.dimen.dimen_416px);
        h2 = (int) getResources().getDimension(R.dimen.dimen_385px);

        // The full box sits at the origin.
        x2 = 0;
        y2 = 0;
    }

    /**
     * Cached so a later onCreateView returns the same view and WebView instead of inflating again.
     */
    View mView;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉View上面的小标题小图标
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 触摸外部不消失
        getDialog().setCanceledOnTouchOutside(false);
        // The back key can still cancel the dialog, even though outside touches cannot.
        setCancelable(true);
        // 设置背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 加载布局
        if (mView != null) {
            // A reused view may still hang on its old parent and must be detached before it is
            // returned, since a view can have only one parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Inflated with a null root, so the layout's root params are not applied; the window
            // size comes from setAttr.
            mView = inflater.inflate(R.layout.fradialog_rceive, null);
            initView(mView);
        }
        return mView;
    }

    private void setinfo() {
        // Runs from onActivityCreated, after initView has created the WebView.
        receive_dialog_web.loadUrl(url);
    }

    private void initView(View view) {
        receive_dialog_web = (WebView) view.findViewById(R.id.receive_dialog_web);
        receive_dialog_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The WebView calls this on a background thread for each resource the page
                // requests, so dealurl and the presenter calls it starts run there too. Returning
                // null lets the resource load normally.
                Log.i("URL", url);
                dealurl(url);
                return null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads links in this same WebView; returning true tells the WebView the
                // navigation was handled here.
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
        // LOAD_NO_CACHE fetches every page from the network.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setDomStorageEnabled(true);//Enable DOM storage in the WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            // This setting exists only from API 21; it blocks http resources on https pages.
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        websettings.setDisplayZoomControls(false); //是否创建屏幕放大和缩小的控件。
        websettings.setDefaultTextEncodingName("utf-8");
        // A wide viewport lets the page's viewport meta tag set its layout width.
        websettings.setUseWideViewPort(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setinfo();
    }

    /**
     * Works on the map from Units.getRequestParamMap. Status 1 fetches card info for id, status 0
     * sends is_selected to the close call, and any other value, -1 included, does nothing. For
     * example, a map holding status=1 and id=7 calls getCardinfo("7").
     */
    private void dealurl(String url) {
        Map<String, String> url_para = Units.getRequestParamMap(url);
        if (url_para != null && url_para.keySet().size() > 0) {
            String status = url_para.get("status");
            // A literal "null" string counts as a missing status.
            if (!TextUtils.isEmpty(status) && !status.equals("null")) {
                if (status.equals("1")) {
                    String id = url_para.get("id");
                    // id + "" turns a missing id into the string "null".
                    mDisposable1 = mRceiveDialogP.getCardinfo(id + "");
                } else if (status.equals("0")) {
                    is_selected = url_para.get("is_selected");
                    mDisposable2 = mRceiveDialogP.closeDialog(is_selected);
                } else if (status.equals("-1")) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every start and re-reads the dimensions. The current values are then set to
        // the full box and alpha2 before setAttr applies them.
        init();
        sx = x2;
        sy = y2;
        sw = w2;
        sh = h2;
        salpha = alpha2;
        setAttr();
    }

    private void setAttr() {
        // Only width and height, from sw and sh, are written to the window; position and alpha are
        // not.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = sw;
        lp.height = sh;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Clears the WebView's children, history and cache, then pauses and destroys it. Nulling the
     * field afterwards makes a repeat call skip.
     */
    private void deleteView() {
        if (receive_dialog_web != null) {
            receive_dialog_web.removeAllViews();
            receive_dialog_web.clearHistory();
            receive_dialog_web.clearCache(true);
            receive_dialog_web.freeMemory();
            receive_dialog_web.clearView();
            receive_dialog_web.onPause();
            receive_dialog_web.destroy();
            receive_dialog_web = null;
        }
    }

    private MyDialogs mMyDialogs;
    /**
     * Bound to the looper of the thread that constructs the fragment. what 1 routes the ToastBean
     * in obj to start, and what 2 routes it to stop.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastBean mToastBean = (ToastBean) msg.obj;
                start(mToastBean);

            } else if (msg.what == 2) {
                ToastBean mToastBean = (ToastBean) msg.obj;
                stop(mToastBean);
            }
        }
    };

    /**
     * Returns at once if the fragment is detached. Otherwise it dismisses any toast dialog still
     * showing, so only one is tracked, and then shows a new one for the message.
     */
    public void showMess(String mess, int flag, MyToast.Types types, Object obj) {
        if (this.isDetached()) {
            return;
        }
        ToastBean bean = new ToastBean(mess, types, flag, obj);
        if (mMyDialogs != null && mMyDialogs.isShow()) {
            mMyDialogs.dissmiss();
            mMyDialogs = null;
        }
        mMyDialogs = new MyDialogs(activity, bean, new MyToast.ToastCallBackLister() {
            @Override
            public void beginClick(ToastBean bean) {
                // Flag -1 suppresses the relay; any other flag posts a what=1 message.
                if (bean.getFlag() != -1) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = bean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void forwordclick(ToastBean bean) {
                // The toast is dismissed before the relay, so stop runs with no toast on screen.
                if (mMyDialogs != null && mMyDialogs.isShow()) {
                    mMyDialogs.dissmiss();
                    mMyDialogs = null;
                }
                if (bean.getFlag() != -1) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = bean;
                    mHandler.sendMessage(message);
                }
            }
        });
        mMyDialogs.show();
    }

    public void start(ToastBean bean) {

    }

    /**
     * Flag 1, used by the presenter on card-info success, closes through the listener. Flag 2 and
     * the failure flag -11 do nothing.
     */
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 1) {
            closeDialog();
        } else if (bean.getFlag() == 2) {
        }

    }

    /**
     * Asks the owner to close through callBack(1L, 1L, null, null); the fragment does not dismiss
     * itself here.
     */
    public void closeDialog() {
        //关闭页面
        if (lsi != null) {
            lsi.callBack(1L, 1L, null, null);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Dismisses the toast so it does not outlive the fragment's view.
        if (mMyDialogs != null && mMyDialogs.isShow()) {
            mMyDialogs.dissmiss();
            mMyDialogs = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Disposing on pause stops pending responses from reaching showMess or closeDialog.
        if (mDisposable1 != null && !mDisposable1.isDisposed()) {
            mDisposable1.dispose();
        }
        if (mDisposable2 != null && !mDisposable2.isDisposed()) {
            mDisposable2.dispose();
        }
        super.onPause();
    }

    /**
     * Builds one-second position, size and alpha animators, with alpha going from alpha1 to
     * alpha2, and plays them together through startAnima.
     */
    private void setExitAnimation() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator xAnim = getSizeAnim(new int[]{x1, x2}, 1000, 0, 0, 1);
        ValueAnimator yAnim = getSizeAnim(new int[]{y2, y2}, 1000, 0, 0, 1);
        ValueAnimator wAnim = getSizeAnim(new int[]{w1, w2}, 1000, 0, 0, 1);
        ValueAnimator hAnim = getSizeAnim(new int[]{h1, h2}, 1000, 0, 0, 1);
        ValueAnimator alphpAnim = getAlphpAnim(new float[]{alpha1, alpha2}, 1000, 0, 0);
        set.play(xAnim).with(yAnim).with(wAnim).with(hAnim).with(alphpAnim);
        startAnima(AnimStatus.START, set);
    }


    /**
     * Same as the exit set, except y runs from y1 to y2 and alpha goes from alpha2 back to alpha1.
     */
    private void setEnterAnimation() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator xAnim = getSizeAnim(new int[]{x1, x2}, 1000, 0, 0, 1);
        ValueAnimator yAnim = getSizeAnim(new int[]{y1, y2}, 1000, 0, 0, 1);
        ValueAnimator wAnim = getSizeAnim(new int[]{w1, w2}, 1000, 0, 0, 1);
        ValueAnimator hAnim = getSizeAnim(new int[]{h1, h2}, 1000, 0, 0, 1);
        ValueAnimator alphpAnim = getAlphpAnim(new float[]{alpha2, alpha1}, 1000, 0, 0);
        set.play(xAnim).with(yAnim).with(wAnim).with(hAnim).with(alphpAnim);
        startAnima(AnimStatus.START, set);
    }

    /**
     * Builds a float animator that runs for time ms and repeats repet extra times after a delay of
     * delays ms; 0 plays it once. Each frame is stored in salpha, and the animator is started here
     * before it is returned.
     */
    public ValueAnimator getAlphpAnim(float[] values, int time, final int repet, int delays) {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(values);
        scaleAnim.setDuration(time);// 动画执行的时间
        scaleAnim.setRepeatCount(repet);// 设置动画执行的次数
        scaleAnim.setStartDelay(delays);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                salpha = (Float) animation.getAnimatedValue();
            }
        });
        scaleAnim.start();
        return scaleAnim;
    }

    public ValueAnimator getSizeAnim(int[] values, int time, final int repet, int delays,
                                     final int index) {
        // Each frame stores the current int in sx, sy, sw or sh for index 1 to 4; any other index
        // stores nothing.
        ValueAnimator transX = ValueAnimator.ofInt(values);// 两个值
        transX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // 按index记录当前的位置或尺寸
                if (index == 1) {
                    sx = (Integer) animation.getAnimatedValue();
                } else if (index == 2) {
                    sy = (Integer) animation.getAnimatedValue();
                } else if (index == 3) {
                    sw = (Integer) animation.getAnimatedValue();
                } else if (index == 4) {
                    sh = (Integer) animation.getAnimatedValue();
                }
            }
        });
        transX.setDuration(time);
        transX.setStartDelay(delays);
        transX.setRepeatCount(repet);
        // With linear timing, values run evenly: from 0 to 400 over 1000 ms gives 200 at 500 ms.
        transX.setInterpolator(new LinearInterpolator());
        transX.start();
        return transX;
    }


    /**
     * Acts only on a change of state. START starts a set that is not running, and END or CANCEL
     * act only on a running set. END jumps to the final values, while CANCEL stops where the set
     * is.
     */
    public void startAnima(AnimStatus status, AnimatorSet mAnimators) {
        boolean isRunning = mAnimators.isRunning();
        switch (status) {
            case START:
                if (!isRunning) {
                    mAnimators.start();
                }
                break;
            case END:
                if (isRunning) {
                    mAnimators.end();
                }
                break;
            case CANCEL:
                if (isRunning) {
                    mAnimators.cancel();
                }
                break;
            default:
        }
    }

    public enum AnimStatus {
        START, END, CANCEL
    }

    /**
     * Callback pair with two int arguments each.
     */
    public interface BaseDialogListener {
        void cancel(int l, int l2);

        void ok(int l, int l2);
    }
}
