/*
 * Defines the callbacks for a login flow. Subclasses must handle failure, cancel and success,
 * while the hook that receives the token before user info is fetched is optional and does nothing
 * by default.
 */
package com.renrono.sigleshopping.shareutil.login;

import com.renrono.sigleshopping.shareutil.login.result.BaseToken;

public abstract class LoginListener {
    /**
     * 登录失败
     */
    public abstract void loginFailure(Exception e);

    /**
     * 登录取消
     */
    public abstract void loginCancel();
    /**
     * 用户信息获取前
     */
    public void beforeFetchUserInfo(BaseToken token) {}

    /**
     * 登录成功
     */
    public abstract void loginSuccess(LoginResult loginResult);


}
