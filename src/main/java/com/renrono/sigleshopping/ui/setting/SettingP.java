/*
 * Presenter for the settings screen, with two request types: logout (index 1) and a background
 * update check (index 2). It overrides onNext to parse the raw JSON itself and branch on the
 * status field, sending results to SettingUi. Every error, parse failure or status -2 on the
 * update check ends in setInfos(null), which clears the stored version info and hides the update
 * dot.
 */
package com.renrono.sigleshopping.ui.setting;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.parse.CommonJSONParser;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class SettingP extends BaseP {
    private SettingUi mUi;

    public SettingP(SettingUi mActivity) {
        super(mActivity);
        mUi = mActivity;
    }

    // 退出
    public void exit() {
        mUi.addDisposable(HTTPS(setIndexs(1).getBService().exit("453", tokens(), divice())));
    }

    // 版本更新
    public void getVersion() {
        // Unlike NewVersionP, this check clears both the inherited isShow and backshow flags
        // before sending the request.
        isShow = false;
        backshow = false;
        String c_v = Units.getVersionName();
        mUi.addDisposable(HTTPS(setIndexs(2).getBService().getVersion("453", c_v, "1", tokens())));
    }

    @Override
    public void onNext(int indexs, String json, boolean backshow) {
        Log.i("json", json);
        Map<String, Object> map = new CommonJSONParser().parse(json);
        if (map != null) {
            // status is parsed from its text form, so a JSON string "1" and a number 1 give the
            // same branch.
            int status = Integer.parseInt("" + map.get("status"));
            if (status == 0) {
                if (indexs == 2) {
                    mUi.setInfos(null);
                }
                // Status 0 shows the message as an error toast for either request type.
                showMess("" + map.get("message"), MyToast.Types.ERREY);
            } else if (status == 1) {
                if (indexs == 2) {
                    mUi.setInfos((Map<String, Object>) map.get("data"));
                } else if (indexs == 1) {
                    // Logout success passes 1 to the activity's showMess; SettingUi.stop clears
                    // the saved login when a toast's flag is 1.
                    mUi.showMess("" + map.get("message"), 1, MyToast.Types.OK, null);
                }
            } else if (status == -1) {
                if (indexs == 2) {
                    mUi.setInfos(null);
                }
                showMess("" + map.get("message"), MyToast.Types.NOTI);
            } else if (status == -2) {
                // Status -2 clears the version info whatever the index, and shows no message.
                mUi.setInfos(null);
            }
        } else {
            if (indexs == 2) {
                mUi.setInfos(null);
            }
            // An unparsable body is sent to onFails with code 1001; for index 2 the override
            // repeats the setInfos(null) call, which has no further effect.
            onFails(indexs, null, "解析数据错误", 1001);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs == 2) {
            mUi.setInfos(null);
        }
        // The version state is cleared before the base class runs its own failure handling.
        super.onFails(indexs, e, message, code);
    }


}
