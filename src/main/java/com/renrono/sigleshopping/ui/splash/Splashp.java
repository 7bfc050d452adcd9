/*
 * Presenter for the splash screen's version check. getVersion sends a request with index 1, and
 * whichever callback answers passes either a data map or null to SplashUi.setInfos. onNext parses
 * the raw JSON itself and forwards the data map only when status is 1 and dialog_type is "1". It
 * forwards null for statuses 0, -1 and -2, for a parse that returns null, and for an exception
 * while reading the data.
 */
package com.renrono.sigleshopping.ui.splash;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.parse.CommonJSONParser;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class Splashp extends BaseP {
    private SplashUi mActivitys;

    public Splashp(SplashUi mActivity) {
        super(mActivity);
        this.mActivitys = mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        switch (indexs) {
            case 1:
                mActivitys.setInfos((Map<String, Object>) data);
                break;
        }
    }

    @Override
    public void onNext(int indexs, String json, boolean backshow) {
        Log.i("json",json);
        Map<String, Object> mm = new CommonJSONParser().parse(json);
        if (mm != null) {
            // Statuses other than 1, 0, -1 and -2 fall through the switch without calling
            // setInfos.
            int s = Integer.parseInt("" + mm.get("status"));
            switch (s) {
                case 0:
                    //失败
                    mActivitys.setInfos(null);
                    break;
                case 1:
                    //成功
                    try {
                        Map<String, Object> info = (Map<String, Object>) mm.get("data");
                        String dtype = "" + info.get("dialog_type");//1 更新;2情况数据弹框;3 正常启动
                        if (dtype.equals("1")) {
                            mActivitys.setInfos(info);
                        } else {
                            mActivitys.setInfos(null);
                        }
                    } catch (Exception e) {
                        mActivitys.setInfos(null);
                    }
                    break;
                case -1:
                    //未登录
                    mActivitys.setInfos(null);
                    break;
                case -2:
                    //登录已失效
                    mActivitys.setInfos(null);
                    break;
            }
        } else {
            //参数异常
            mActivitys.setInfos(null);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // Only failures of request index 1 reset the info; super.onFails still runs for every
        // index.
        switch (indexs) {
            case 1:
                mActivitys.setInfos(null);
                break;
        }
        super.onFails(indexs, e, message, code);
    }

    /**
     * 获取版本号
     */
    public void getVersion() {
        isShow = false;
        backshow = false;
        String c_v = Units.getVersionName();//当前版本号
        // Index 1 matches the case checked in onSuccess and onFails; the resulting subscription is
        // registered with the activity through addDisposable.
        mActivitys.addDisposable(HTTPS(setIndexs(1).getBService().getVersion("453", c_v, "1", tokens())));
    }
}
