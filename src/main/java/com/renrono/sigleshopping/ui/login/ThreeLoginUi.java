/*
 * Abstract base activity that signs a user in through WeChat or QQ, collects the profile into the
 * shared info field and hands it to mLoginPr.loginThree. In the WeChat path, weixinLogin asks the
 * WeChat app for authorization. The authorization code must then be passed to getToken, which
 * exchanges it for a token and openid; getUserInfo fetches the profile and loginForWeiXin submits
 * it with type "2". In the QQ path, qqLogins starts the SDK login, and mListener stores the token
 * and openid, then updateUserInfo fetches the profile and loginForQQ submits it with type "1".
 * Each path copies info into abApplication.info before logging in.
 */
package com.renrono.sigleshopping.ui.login;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ThirdUserInfo;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.net.xuntil.AppNetApi;
import com.renrono.sigleshopping.net.xuntil.ICallBackJson;
import com.renrono.sigleshopping.net.xuntil.RequestHandler;
import com.renrono.sigleshopping.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThreeLoginUi extends SActivity {

    /**
     * Created by qqLogins; updateUserInfo only requests a profile when this is non-null and its
     * session is valid.
     */
    public Tencent mTencent;
    /**
     * Recreated at the start of each attempt (in the getToken callback or in initOpenidAndToken)
     * and filled in by the later profile callback.
     */
    public ThirdUserInfo info;
    /**
     * Never assigned in this class, so it must be set before either login flow reaches loginThree.
     */
    public LoginPr mLoginPr;

    public void  weixinLogin(){
        IWXAPI mApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID", true);
        mApi.registerApp("WX_APP_ID");

        // When WeChat is not installed, no request is sent and only a short toast is shown.
        if (mApi != null && mApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what lets the token be used on the sns/userinfo
            // endpoint in getUserInfo; state is returned unchanged with the authorization
            // response.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            mApi.sendReq(req);
        } else {
            Toast.makeText(ThreeLoginUi.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 获取微信Token
     *
     * @param code 微信授权返回的code
     */
    public void getToken(String code) {
        // The code is concatenated without URL encoding; the response is expected to carry
        // access_token and openid.
        String uil = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=WX_APP_ID" +
                "&secret=WX_APP_SECRET" +
                "&code=" +
                code +
                "&grant_type=authorization_code";

        AppNetApi.getWXToken(uil, new RequestHandler(new ICallBackJson() {
            @Override
            public void onFinish(int code, String json, int indexs, int po, boolean isTrue) {
                try {
                    JSONObject jsonOb = new JSONObject(json);
                    // A response without a token is thrown into the catch below, so it gets the
                    // same failure toast as unparsable JSON.
                    if (TextUtils.isEmpty(jsonOb.optString("access_token"))) {
                        throw new JSONException("no access_token");
                    }
                    // A fresh info object per WeChat attempt; the openid becomes the third-party
                    // ID before the profile is requested.
                    info = new ThirdUserInfo();
                    info.setThirdID(jsonOb.optString("openid"));
                    getUserInfo(jsonOb.optString("access_token"), jsonOb.optString("openid"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ThreeLoginUi.this, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }

        }, 1, true));
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String token, String openID) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                token +
                "&openid=" +
                openID;
        AppNetApi.getWXToken(url, new RequestHandler(new ICallBackJson() {
            @Override
            public void onFinish(int code, String json, int indexs, int po, boolean isTrue) {
                try {
                    JSONObject jsonOb = new JSONObject(json);
                    info.setNickName(jsonOb.optString("nickname"));
                    // optInt yields 0 when sex is absent, so the gender is stored as a numeric
                    // string such as "0", "1" or "2".
                    info.setGender(jsonOb.optInt("sex") + "");

                    info.setIcon(jsonOb.optString("headimgurl"));
                    info.setUnionid(jsonOb.optString("unionid"));
                    info.setOpenid(jsonOb.optString("openid"));
                    // Published to the application before loginThree runs, so it is already set
                    // when the login result arrives.
                    abApplication.info=info;
                    loginForWeiXin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1, true));
    }

    private void loginForWeiXin(){
        // Type "2" identifies WeChat; QQ uses "1" in loginForQQ.
        mLoginPr.loginThree("2", info.getNickName(), info.getGender(), info.getIcon(),info.getOpenid());
    }




    /**
     * Shown when QQ login completes and dismissed by whichever profile callback fires in
     * updateUserInfo.
     */
    private MyToast toast;
    /**
     * Only onComplete acts; an error or cancel during QQ login gives the user no feedback.
     */
    IUiListener mListener=new IUiListener() {
        @Override
        public void onComplete(Object o) {
            toast=new MyToast(ThreeLoginUi.this,new ToastBean("正在获取用户信息", MyToast.Types.OK),null);
            toast.show();
            // The order matters: the token and openid must be set on mTencent first, because
            // updateUserInfo checks the session before requesting the profile.
            initOpenidAndToken((JSONObject) o); // 有效的令牌
            updateUserInfo(); // 获取用户信息
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {

        }
    };
   public void qqLogins(){
       mTencent = Tencent.createInstance("QQ_APP_ID", this);
       mTencent.login(this, "all", mListener);
    }
    /**
     * Replaces info even when parsing fails, in which case it holds no openid. The token, expiry
     * and openid are only applied when all three are non-empty.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        info=new ThirdUserInfo();
        try {
            String token = jsonObject.getString("AccessToken");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);

                info.setThirdID(openId);
                info.setOpenid(openId);
            }
        } catch (Exception e) {
        }
    }
    private void updateUserInfo() {
        Log.i("json","updateUserInfo");
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    if (toast!=null){
                        toast.dissmiss();
                    }
                    Log.i("json","onError:" +"code:" + e.errorCode + ", msg:"
                           + e.errorMessage + ", detail:" + e.errorDetail);
                }

                @Override
                public void onComplete(Object response) {
                    if (toast!=null){
                        toast.dissmiss();
                    }
                   try {
                       JSONObject obj=new JSONObject(response.toString());
                       info.setNickName(obj.optString("nickname"));
                       // QQ returns gender as text, stored as-is, unlike the numeric WeChat sex.
                       // figureurl_qq_2 is taken as the avatar.
                       info.setIcon(obj.optString("figureurl_qq_2"));
                       info.setGender(obj.optString("gender"));
                       abApplication.info=info;
                       loginForQQ();
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }



                }

                @Override
                public void onCancel() {
                    if (toast!=null){
                        toast.dissmiss();
                    }
                }
            };
            // The profile request is signed with the QQ token that initOpenidAndToken set on
            // mTencent.
            UserInfo mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    private void loginForQQ(){
        // The openid comes from initOpenidAndToken; the nickname, gender and icon come from the
        // profile callback above.
        mLoginPr.loginThree("1",info.getNickName(),info.getGender(),info.getIcon(),info.getOpenid());
    }
}
