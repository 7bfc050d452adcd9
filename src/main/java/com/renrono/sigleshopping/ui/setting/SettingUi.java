/*
 * Settings screen: it shows the current version, opens the sub-pages and handles logout. initData
 * starts a background update check through SettingP. The result comes back through setInfos, which
 * stores versioninfo and shows or hides the CircleView dot. Tapping the version row opens
 * UpdataDilog when versioninfo is set, and otherwise shows a "latest version" toast. Logout runs
 * as confirmation dialog, then SettingP.exit, then a success toast with flag 1, then stop, which
 * clears the stored credentials and opens MainUi.
 */
package com.renrono.sigleshopping.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.AppManager;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.about.AboutMeUi;
import com.renrono.sigleshopping.ui.account.AccountSafeUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.me_back.MessBackUi;
import com.renrono.sigleshopping.until.ApkDownUntil;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.until.UpdataDilog;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class SettingUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.setting_linear4_name)
    TextView setting_linear4_name;
    @BindView(R.id.setting_linear4_stat)
    CircleView setting_linear4_stat;

    private SettingP mSettingP;
    /**
     * A null value means no update is offered; this is the state showNewVersionDialog branches on.
     */
    public Map<String, Object> versioninfo = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("设置");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mSettingP = new SettingP(this);
        // Shows the installed version name after the "current:" prefix.
        setting_linear4_name.setText("当前:" + Units.getVersionName());
        mSettingP.getVersion();
    }

    /**
     * Shows the dot when Units.checkVersion accepts the stored newVersion value, which defaults to
     * "1.0.0" when none is saved.
     */
    private void setStat() {

        String new_version = AppAppliction.until.getString("newVersion", "1.0.0");
        boolean istrues = Units.checkVersion("" + new_version);
        if (istrues) {
            setting_linear4_stat.setVisibility(View.VISIBLE);
        } else {
            setting_linear4_stat.setVisibility(View.GONE);
        }

    }

    public void setInfos(Map<String, Object> data) {
        // The binding's unbind sets this field to null, so a response that arrives after that only
        // resets versioninfo and touches no view.
        if (setting_linear4_stat != null) {
            if (data != null) {
                //dialog_type 为 1 时显示, 其他不显示
                if (("" + data.get("dialog_type")).equals("1")) {
                    // The dot is shown only for dialog_type "1"; any other value or a null
                    // response hides it and clears versioninfo.
                    versioninfo = (Map<String, Object>) data.get("version");
                    setting_linear4_stat.setVisibility(View.VISIBLE);
                } else {
                    versioninfo = null;
                    setting_linear4_stat.setVisibility(View.GONE);
                }
            } else {
                versioninfo = null;
                setting_linear4_stat.setVisibility(View.GONE);
            }
        } else {
            versioninfo = null;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.setting_linear4, R.id.setting_bnt, R.id.title_back, R.id.title_right_img, R.id.setting_leaner1, R.id.setting_linear2, R.id.setting_linear3})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.setting_leaner1:// 帐户安全
                toTwings(AccountSafeUi.class);
                break;
            case R.id.setting_linear2:// 关于我们
                toTwings(AboutMeUi.class);
                break;
            case R.id.setting_linear4:// 新版本
                showNewVersionDialog();
                break;
            case R.id.setting_linear3:// 意见反馈
                toTwings(MessBackUi.class);
                break;
            case R.id.setting_bnt:// 退出
                // Any callBack from the confirmation dialog sends the logout request; its
                // arguments are not checked.
                MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        mSettingP.exit();
                    }
                }, null, 1, "提示", "你确定退出登录吗?");
                dialog.show();
                break;
        }
    }

    /**
     * Starts the home-screen intent first, then has AppManager close the app's activities.
     */
    private void ex() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        AppManager.getInstance().AppExit(this);
    }


    private void showNewVersionDialog() {

        if (versioninfo != null) {
            // The type is read as text when the dialog opens. With "2", a callback with code 1
            // calls ex() and leaves the app; with any other type, code 1 does nothing further.
            final String type = "" + versioninfo.get("type");
            String content = "" + versioninfo.get("info");
            // A missing info value becomes the text "null" through concatenation, so it is
            // replaced with an empty string here.
            if (TextUtils.isEmpty(content) || content.equals("null")) {
                content = "";
            }

            // The dimension resource is converted to whole pixels by truncation before it is
            // passed to the dialog.
            int x = (int) getResources().getDimension(R.dimen.dimen_360px);
            UpdataDilog dialog = new UpdataDilog(this,
                    content, new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    if (code == 1) {
                        if (type.equals("2")) {
                            ex();
                        }
                    } else if (code == 2) {
                        // download_url is read when code 2 arrives, from whatever versioninfo
                        // holds at that moment.
                        String path = "" + versioninfo.get("download_url");
                        new ApkDownUntil(SettingUi.this, path).
                                setDownLoad(null);
                    }

                }
            }, null, 1, 2, x, 0);
            dialog.show();
        } else {
            // Shown when no update info is stored, either because the check has not finished or
            // because it reported no update.
            showMess("已是最新版本", -1, MyToast.Types.NOTI, null);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // A toast with flag 1 comes from a successful logout. The stored user info, the device id,
        // the phone and the password are cleared, the self and shop flags are set to 1, and MainUi
        // is opened.
        if (bean.getFlag() == 1) {
            Units.saveInfo(null);
            AppAppliction.until.putS("divice", "").commit();
            AppAppliction.until.putS("phone", "").putS("pass", "").commit();
            UpdataContent.instance().self = 1;
            UpdataContent.instance().shop = 1;
            toTwings(MainUi.class);
        }
        // The base handling runs for every toast, whether or not its flag is 1.
        super.stop(bean);
    }

    /**
     * Opens the given activity with a plain explicit intent and no extras.
     */
    private void toTwings(Class clas) {
        startActivity(new Intent(this, clas));
    }
}
