// Stand-in for the QQ open SDK, which cannot be had here: the answer to a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
