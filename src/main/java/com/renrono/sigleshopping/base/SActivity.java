package com.renrono.sigleshopping.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.AppManager;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyDialogs;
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
    private MyDialogs mMyDialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abApplication = AppAppliction.applictions;
        AppManager.getInstance().addActivity(this);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mUnbinder = ButterKnife.bind(this);
        }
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

    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                start((ToastBean) msg.obj);
            } else if (msg.what == 2) {
                stop((ToastBean) msg.obj);
            }
        }
    };

    /**
     * 提示信息: a flag of -1 means no callback; otherwise start(bean) runs when the message shows
     * and stop(bean) after it is closed.
     */
    public void showMess(String mess, int flag, MyToast.Types types, Object obj) {
        if (isFinishing()) {
            return;
        }
        ToastBean bean = new ToastBean(mess, types, flag, obj);
        if (mMyDialogs != null && mMyDialogs.isShow()) {
            mMyDialogs.dissmiss();
            mMyDialogs = null;
        }
        mMyDialogs = new MyDialogs(this, bean, new MyToast.ToastCallBackLister() {
            @Override
            public void beginClick(ToastBean bean) {
                if (bean.getFlag() != -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, bean));
                }
            }

            @Override
            public void forwordclick(ToastBean bean) {
                if (mMyDialogs != null && mMyDialogs.isShow()) {
                    mMyDialogs.dissmiss();
                }
                mMyDialogs = null;
                if (bean.getFlag() != -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, bean));
                }
            }
        });
        mMyDialogs.show();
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
        mDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
