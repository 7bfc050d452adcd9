/*
 * Singleton offering three ways to start a request. Http hands reqs to SProSubscriber, which
 * subscribes to reqs.observable. Https wraps reqs.call in SFlowable and returns its Disposable.
 * DOWNS enqueues reqs.call with reqs.mCallback.
 */
package com.renrono.sigleshopping.net.retrofit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SBaseApi {
    private static SBaseApi mBaseApi;

    /**
     * 单例模式用于初始化这个网络请求类
     */

    public static SBaseApi getInstance() {
        //线程安全
        synchronized (SApiNet.class) {
            if (mBaseApi == null) {
                mBaseApi = new SBaseApi();
            }
        }
        return mBaseApi;
    }


    //请求访问接口信息
    public Observable<String> Http(SReqs reqs){
        SProSubscriber mSProSubscriber = new SProSubscriber(reqs);
        Observable<String> observable =mSProSubscriber.create(mSProSubscriber);
        return observable;
    }
    public Disposable Https(SReqs reqs){
        SFlowable sFlowable = new SFlowable(reqs);
        return sFlowable.create();
    }
   public void DOWNS(SReqs reqs){
      new SFlowable(reqs).creates();
    }
}
