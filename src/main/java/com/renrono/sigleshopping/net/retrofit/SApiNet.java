/*
 * Process-wide entry point that passes a prepared SReqs to one of SBaseApi's three request styles,
 * chosen by HTTP_TYPE. Only CUSTOM_TWO returns a Disposable the caller can cancel with. The other
 * two types return null.
 */
package com.renrono.sigleshopping.net.retrofit;

import io.reactivex.disposables.Disposable;

public class SApiNet {
   private static SApiNet mBaseApi;
    private SBaseApi mApi;
    public static  SApiNet instance(){
        //线程安全
        synchronized (SApiNet.class){
        if (mBaseApi == null) {
            mBaseApi = new SApiNet();
        }
       }
        return mBaseApi;
    }
    private SApiNet(){
        mApi = SBaseApi.getInstance();
    }
    /**
     * Example: Https(HTTP_TYPE.DOWN, reqs) enqueues reqs.mCallback and returns null.
     */
    public Disposable Https(HTTP_TYPE type, SReqs reqs) {
       Disposable disposable = null;
        if (type == HTTP_TYPE.CUSTOM_ONE){
            mApi.Http(reqs);
        } else if (type == HTTP_TYPE.CUSTOM_TWO) {
           disposable =  mApi.Https(reqs);
        }else if (type ==HTTP_TYPE.DOWN){
            mApi.DOWNS(reqs);
        }
        return disposable;
    }
    public enum HTTP_TYPE {
      CUSTOM_ONE,CUSTOM_TWO,DOWN
    }


}
