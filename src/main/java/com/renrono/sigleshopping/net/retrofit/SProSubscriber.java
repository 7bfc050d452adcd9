/*
 * Observer that runs the RxJava request held in reqs.observable and passes its result to
 * reqs.listener, with an optional loading toast. create() subscribes this observer with retry, io
 * scheduling and main-thread delivery. onSubscribe shows the toast. onNext, onError and onComplete
 * each hide the toast and clear reqs.observable. When reqs.isCancel allows it, cancelling the
 * toast disposes the subscription.
 */
package com.renrono.sigleshopping.net.retrofit;

import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class SProSubscriber implements Observer<String> {
    private MyToast mToast;
    private SReqs reqs;
    private Disposable mDisposable;

    public SProSubscriber(SReqs reqs) {
        this.reqs = reqs;
        initToast();
    }

    /**
     * The toast is built at most once, and only when isShow is set and a context exists. It is
     * cancelable only if isCancel is set, and only then does it get a cancel listener.
     */
    private void initToast() {
        if (reqs.isShow && mToast == null && reqs.getContext() != null) {
            mToast = new MyToast(reqs.getContext(), new ToastBean("正在加载", MyToast.Types.GO), null);
            mToast.setCancelable(reqs.isCancel);
            if (reqs.isCancel) {
                mToast.setLister(new MyToast.CancelLister() {
                    @Override
                    public void cancel(ToastBean bean) {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        if (reqs.observable != null) {
                            reqs.observable.unsubscribeOn(Schedulers.io());
                            // Once reqs.observable is cleared, later dissToast calls skip this
                            // block.
                            reqs.setObservable(null);
                        }
                    }
                });
            }
        }
    }

    private void showToast() {
        if (mToast != null && reqs.getContext() != null && !mToast.isShow()) {
            mToast.show();
        }
    }

    /**
     * Runs on onNext and on each terminal event. After the first run reqs.observable is null, so a
     * following onComplete only checks the toast.
     */
    private void dissToast() {
        if (mToast != null && mToast.isShow())
            mToast.dissmiss();
        if (reqs.observable != null) {
            reqs.observable.unsubscribeOn(Schedulers.io());
            reqs.setObservable(null);
        }
    }

    @Override
    public void onComplete() {
        dissToast();
    }

    @Override
    public void onError(Throwable e) {
        // Errors arrive here after the retryWhen handler set in create() stops retrying.
        dissToast();
        // Without a context the listener is never called. Timeouts and refused connections share
        // one network message; any other error gets a generic message.
        if (reqs.getContext() != null) {
            if (e instanceof SocketTimeoutException) {
                reqs.listener.onFail(reqs.indexs, new Exception("网络中断，请检查您的网络状态"), reqs.backshow);
            } else if (e instanceof ConnectException) {
                reqs.listener.onFail(reqs.indexs, new Exception("网络中断，请检查您的网络状态"), reqs.backshow);
            } else {
                reqs.listener.onFail(reqs.indexs, new Exception("错误"), reqs.backshow);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is kept so the toast's cancel listener can dispose this subscription.
        mDisposable = d;
        showToast();
    }

    @Override
    public void onNext(String tRespInfo) {
        // The toast is hidden before delivery. If the listener is null, the body is dropped
        // without error.
        dissToast();
        if (reqs.listener != null) {
            reqs.listener.onNext(reqs.indexs, tRespInfo, reqs.backshow);
        }
    }

    public Observable<String> create(SProSubscriber subscriber) {
        // reqs.observable must be non-null here. The subscription starts at once, and the method
        // returns that same reqs.observable, not the scheduled chain.
        reqs.observable.retryWhen(new SRetryNetExce()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return reqs.observable;
    }
}
