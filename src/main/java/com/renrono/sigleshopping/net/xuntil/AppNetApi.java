package com.renrono.sigleshopping.net.xuntil;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests made with xUtils rather than Retrofit.
 */
public class AppNetApi {

    //微信授权信息
    public static void getWXToken(String url, RequestHandler handler) {
        x.http().get(new RequestParams(url), handler);
    }
}
