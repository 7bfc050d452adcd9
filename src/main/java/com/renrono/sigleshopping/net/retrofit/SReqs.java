/*
 * A parameter object for one request, built with addReqs and adjusted by chained setters that
 * return the same instance. The request is carried either by observable or by call. By default
 * isShow is true, isCancel is false and backshow is true.
 */
package com.renrono.sigleshopping.net.retrofit;

import com.renrono.sigleshopping.base.SActivity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * One request: the Observable or Call to run, who hears the result (listener, with the request's
 * indexs), the screen it runs for and whether a loading toast shows and may cancel it.
 */
public class SReqs<T> {
    public Observable<String> observable;
    public Call<T> call;
    public SHttpListener listener;
    public int indexs;
    public int index;
    public boolean isShow = true;
    public boolean isCancel = false;
    public boolean backshow = true;
    public Callback mCallback;
    private SActivity activity;
    private String tag;

    public SReqs(Observable<String> observable, Call<T> call, SHttpListener listener, int indexs,
                 int index, SActivity activity, String tag) {
        this.observable = observable;
        this.call = call;
        this.listener = listener;
        this.indexs = indexs;
        this.index = index;
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Uses raw Call and SReqs types, so the Call's type parameter is not checked against T. A
     * mismatch only shows up where the response is read.
     */
    public static SReqs addReqs(Observable<String> observable, Call call, SHttpListener listener,
                                int indexs, int index, SActivity activity, String tag) {
        return new SReqs<>(observable, call, listener, indexs, index, activity, tag);
    }

    public SActivity getContext() {
        return activity;
    }

    /**
     * Each of these setters returns this, e.g. addReqs(...).setShow(false).setCancel(true).
     */
    public SReqs setShow(boolean show) {
        isShow = show;
        return this;
    }

    public SReqs setCancel(boolean cancel) {
        isCancel = cancel;
        return this;
    }

    public SReqs setBackshow(boolean backshow) {
        this.backshow = backshow;
        return this;
    }

    /**
     * Callback is raw, so its response type goes unchecked.
     */
    public SReqs setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Unlike the other setters, this returns void and cannot be chained.
     */
    public void setObservable(Observable<String> observable) {
        this.observable = observable;
    }
}
