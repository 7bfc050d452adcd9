package com.renrono.sigleshopping.net.xuntil;

public interface ICallBackJson {
    //请求结束: code 1 成功, 0 失败
    void onFinish(int code, String json, int indexs, int po, boolean isTrue);
}
