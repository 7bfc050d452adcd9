/*
 * Base class for screens that ties view binding, the AppManager registry, pending Rx requests and
 * the message dialog to the activity lifecycle. Subclasses supply getLayoutId and initData. They
 * override start, stop or callBack to react to message dialogs and callbacks. onDestroy releases
 * what onCreate and addDisposable set up.
 */
package com.renrono.sigleshopping.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.AppManager;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen: sets the layout of getLayoutId (none for 0), binds the views, registers with
 * AppManager and then calls initData. Requests added with addDisposable end with the screen.
 */
public abstract class SActivity extends AppCompatActivity implements CallBackListener {
    public AppAppliction abApplication;
    private Unbinder mUnbinder;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abApplication = AppAppliction.applictions;
        AppManager.getInstance().addActivity(this);
        // A layout id of 0 skips both setContentView and ButterKnife, which leaves mUnbinder null.
        // initData still runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
        }
        // initData runs after binding, so views bound by ButterKnife are already usable inside it.
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    public Drawable getBitmap(int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    /**
     * Routes the dialog's start and stop events to this screen's overridable start and stop.
     */
    private final ShowMess mShowMess = new ShowMess() {
        @Override
        void start(ToastBean bean) {
            SActivity.this.start(bean);
        }

        @Override
        void stop(ToastBean bean) {
            SActivity.this.stop(bean);
        }
    };

    /**
     * 提示信息: a flag of -1 means no callback; otherwise start(bean) runs when the message shows
     * and stop(bean) after it is closed.
     */
    public void showMess(String mess, int flag, MyToast.Types types, Object obj) {
        // No dialog is opened on a screen that is already finishing.
        if (isFinishing()) {
            return;
        }
        mShowMess.show(this, new ToastBean(mess, types, flag, obj));
    }

    public void start(ToastBean bean) {

    }

    public void stop(ToastBean bean) {

    }

    @Override
    public void callBack(long first, long second, Object data, Object extra) {

    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request so none reports to a destroyed screen. The
        // container stays usable afterwards.
        mDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Removing this screen before super.onDestroy stops AppManager.currentActivity from
        // returning it from here on.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
