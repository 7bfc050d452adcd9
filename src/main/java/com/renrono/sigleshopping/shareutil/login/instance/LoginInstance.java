/*
 * Abstract base for one login provider. Subclasses implement starting the login for an Activity,
 * taking an activity result back, fetching user info from a BaseToken, recycle, and an install
 * check against a Context.
 */
package com.renrono.sigleshopping.shareutil.login.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrono.sigleshopping.shareutil.login.LoginListener;
import com.renrono.sigleshopping.shareutil.login.result.BaseToken;

public abstract class LoginInstance {

    /**
     * The body is empty, so any subclass that needs the activity, listener or flag must store them
     * itself.
     */
    public LoginInstance(Activity act, LoginListener loginListener, boolean isFetchUserInfo) {
    }

    public abstract void doLogin(Activity activity, LoginListener loginListener, boolean isFetchUserInfo);

    public abstract void handleResult(int requestCode, int resultCode, Intent data);

    public abstract void fetchUserInfo(BaseToken token);

    public abstract void recycle();

    public abstract boolean isInstall(Context context);
}
