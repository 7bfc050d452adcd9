/*
 * Activity that shows details about an available update and lets the user download it. initData
 * sets up the title bar, builds a NewVersionP and starts the version request at once. When the
 * presenter succeeds it calls setInfos, which fills the views and stores the "version" sub-map in
 * versioninfo. The download button reads download_url from that stored map, so the button does
 * nothing until a response with dialog_type "1" has arrived.
 */
package com.renrono.sigleshopping.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.ApkDownUntil;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

public class NewVersionUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.version_img)
    ImageView version_img;
    @BindView(R.id.version_size)
    TextView version_size;
    @BindView(R.id.newversion_bnt)
    Button newversion_bnt;
    @BindView(R.id.version_content)
    TextView version_content;
    @BindView(R.id.version_title)
    TextView version_title;
    NewVersionP newVersionP;
    /**
     * Holds the "version" sub-map from the latest response whose dialog_type was "1"; any other
     * response sets it back to null.
     */
    Map<String, Object> versioninfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("版本更新");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        newVersionP = new NewVersionP(this);
        // The views stay empty until the presenter's callback reaches setInfos.
        newVersionP.getVersion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newversion;
    }

    @OnClick({R.id.title_back, R.id.title_right_img,R.id.newversion_bnt})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.newversion_bnt:
                if (versioninfo!=null){
                    // The "" + prefix turns whatever value the map holds into text before it is
                    // handed to the downloader.
                    String path=""+versioninfo.get("download_url");
                    new ApkDownUntil(this, path).
                            setDownLoad(null);
                }
                break;
            default:
                break;
        }
    }

    public void setInfos(Map<String, Object> data) {
        if (data != null) {
            //dialog_type 为 1 时显示, 其他不显示
            if (("" + data.get("dialog_type")).equals("1")) {
                // dialog_type is compared by its text form, so a parsed string "1" and an Integer
                // 1 both match.
                versioninfo = (Map<String, Object>) data.get("version");
                String s = "" + data.get("img");
                // The picture is always the app launcher icon from resources.
                version_img.setImageDrawable(getBitmap(R.mipmap.ic_launcher));
                version_size.setText("" + versioninfo.get("size"));
                version_content.setText("" + versioninfo.get("info"));

                // The heading is the version_name value followed by the "new version features"
                // suffix.
                version_title.setText(versioninfo.get("version_name")+"新版本特性");
                newversion_bnt.setVisibility(View.VISIBLE);
            } else {
                // Clearing versioninfo together with hiding the button stops a result from an
                // earlier call from being downloaded.
                versioninfo = null;
                newversion_bnt.setVisibility(View.GONE);
            }
        } else {
            // A null response is handled the same way as a dialog_type other than "1".
            versioninfo = null;
            newversion_bnt.setVisibility(View.GONE);
        }
    }

}
