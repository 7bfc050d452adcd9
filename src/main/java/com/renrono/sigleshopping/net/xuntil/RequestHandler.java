package com.renrono.sigleshopping.net.xuntil;

import org.xutils.common.Callback;

/**
 * xUtils callback that hands the reply text (or the error's message) to an ICallBackJson,
 * together with the request's indexs and flag.
 */
public class RequestHandler implements Callback.CommonCallback<String> {
    private ICallBackJson mCallBack;
    private int indexs;
    private boolean isTrue;

    public RequestHandler(ICallBackJson callBack, int indexs, boolean isTrue) {
        this.mCallBack = callBack;
        this.indexs = indexs;
        this.isTrue = isTrue;
    }

    @Override
    public void onSuccess(String result) {
        mCallBack.onFinish(1, result, indexs, 0, isTrue);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        mCallBack.onFinish(0, "" + ex.getMessage(), indexs, 0, isTrue);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
