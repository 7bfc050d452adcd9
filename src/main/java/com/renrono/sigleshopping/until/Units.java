package com.renrono.sigleshopping.until;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类
 */
public class Units {

    /**
     * 当前版本号
     */
    public static String getVersionName() {
        try {
            AppAppliction app = AppAppliction.applictions;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 保存登录信息; null 退出登录
     */
    public static void saveInfo(Map<String, Object> info) {
        ShareUntil until = AppAppliction.until;
        if (info == null) {
            until.putS("token", "").putS("name", "").putS("path", "").putS("sex", "")
                    .putS("hx_phone", "").commit();
            until.putInt("score", 0);
            until.putInt("is_login", 0);
        } else {
            until.putS("token", "" + info.get("token")).putS("name", "" + info.get("name"))
                    .putS("path", "" + info.get("path")).putS("sex", "" + info.get("sex"))
                    .putS("hx_phone", "" + info.get("hx_phone")).commit();
            until.putInt("score", Integer.parseInt("" + info.get("score")));
            until.putInt("is_login", 1);
        }
    }

    /**
     * 右上角菜单的条目: reason 文字, posi 0 首页 1 消息 2 搜索 3 分享
     */
    public static List<Map<String, Object>> getCommodityTopList() {
        String[] reasons = {"首页", "消息", "搜索", "分享"};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("reason", reasons[i]);
            map.put("posi", i);
            list.add(map);
        }
        return list;
    }

    /**
     * 右上角菜单
     */
    public static PopWindoUntil showPopView(final SActivity context, View v, int type) {
        List<Map<String, Object>> mList = getCommodityTopList();
        final PopWindoUntil[] pop = new PopWindoUntil[1];
        View view = PopViewUntil.getTopRightView(1, type, context, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                pop[0].dismiss();
                if (stat == 0) {
                    UpdataContent.instance().main = 1;
                    context.startActivity(new Intent(context, MainUi.class));
                }
            }
        }, mList);
        pop[0] = new PopWindoUntil(context, view, v);
        float x = context.getResources().getDimension(R.dimen.dimen_140px);
        float y = context.getResources().getDimension(R.dimen.dimen_60px);
        pop[0].setX(x);
        pop[0].setY(mList.size() * y);
        pop[0].bulider();
        pop[0].showPopUp(PopWindoUntil.Positions.BOTTOM);
        return pop[0];
    }
}
