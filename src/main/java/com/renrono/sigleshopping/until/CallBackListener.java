/*
 * Callback with one method taking two long values and two untyped objects.
 */
package com.renrono.sigleshopping.until;

public interface CallBackListener {
    void callBack(long first, long second, Object data, Object extra);

}
