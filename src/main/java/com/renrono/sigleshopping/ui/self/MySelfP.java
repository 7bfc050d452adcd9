/*
 * Acts as the presenter for MySelfUi: it sends profile requests and routes each server reply back
 * to the screen by request index. Index 1 loads the profile. Index 2 updates it, after compressing
 * a photo when one is given. Index 3 updates it after converting a non-empty path. The index 3
 * reply stores the name, avatar path or sex according to the activity's public tp field, using sid
 * as the sex value, so the activity must set those before calling sendInfos.
 */
package com.renrono.sigleshopping.ui.self;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.until.CompressPhotoUtils;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.Map;

public class MySelfP extends BaseP {

    /**
     * Same object as the base-class activity, kept with its concrete type so onSuccess can reach
     * upDataInfo, tp, sid and myself_name.
     */
    private MySelfUi mActivitys;

    public MySelfP(MySelfUi activity) {
        super(activity);
        mActivitys = activity;
    }

    public void getUserinfo() {
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getUserInfo("453", tokens(), divice())));
    }

    /**
     * indexs is the value given to setIndexs when the request was sent. data is cast to a map
     * without checking, so every branch expects a map reply.
     */
    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            mActivitys.upDataInfo((Map<String, Object>) data);
        } else if (indexs == 2) {
            // The avatar path is passed with the message and flag 2; MySelfUi.stop handles a
            // ToastBean whose flag is 2 and reads its object as the avatar path.
            String path = "" + ((Map<String, Object>) data).get("avatar");
            mActivity.showMess("修改成功", 2, MyToast.Types.OK, path);
        } else if (indexs == 3) {
            String path = "" + ((Map<String, Object>) data).get("avatar");
            if (mActivitys.tp == 1) {
                AppAppliction.applictions.until.putS("name", mActivitys.myself_name.getText().toString()).commit();
            } else if (mActivitys.tp == 2) {
                AppAppliction.applictions.until.putS("path", "" + path).commit();
            } else if (mActivitys.tp == 3) {
                AppAppliction.applictions.until.putS("sex", mActivitys.sid).commit();
            }
            UpdataContent.instance().self = 1;
        }
    }

    public void sendInfo(Context context, String path, String name, String sex) {
        isShow = true;
        // With a photo, the request waits for the compression callback and sends the compressed
        // value. Without one it is sent at once with an empty avatar.
        if (!TextUtils.isEmpty(path)) {
            ArrayList<String> sa = new ArrayList<>();
            sa.add(path);
            new CompressPhotoUtils().CompressPhoto(context, sa, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(String value) {
                    mActivity.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453", "" + value, name, sex, tokens(), divice())));
                }
            });
        } else {
            mActivity.addDisposable(HTTPS(setIndexs(2).getBService().updataUserInfo("453", "", name, sex, tokens(), divice())));
        }

    }


    public void sendInfos(String path, String name, String sex) {
        if (!TextUtils.isEmpty(path)) {
            // Only a non-empty path goes through Units.getImageStr; an empty path is sent
            // unchanged.
            path = Units.getImageStr(path);
            Log.i("json", "ph" + path);
        }
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().updataUserInfo("453", path, name, sex, tokens(), divice())));
    }
}
