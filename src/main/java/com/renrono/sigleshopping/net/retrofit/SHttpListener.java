/*
 * Result callbacks. SFlowable and SProSubscriber pass reqs.indexs as type and reqs.backshow as
 * backShow.
 */
package com.renrono.sigleshopping.net.retrofit;

public interface SHttpListener {
    //成功返回
    void onNext(int type, String body, boolean backShow);

    //错误返回
    void onFail(int type, Exception e, boolean backShow);
}
