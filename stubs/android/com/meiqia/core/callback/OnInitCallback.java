// Stand-in for the Meiqia customer-service SDK, which cannot be had here: the init result callback.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
