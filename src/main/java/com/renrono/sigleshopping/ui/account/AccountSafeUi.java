/*
 * Shows whether the user has bound a phone and verified an email, reloading the user info on each
 * resume. The presenter is created in initData and called from onResume, and its reply reaches
 * upDataInfo, which stores the map in data. The click handler reads that map to pick the next
 * screen. upDataInfo also copies phone and email into static fields of BaseContanse, and shows the
 * accountsafe_toast panel when no email is set; the cancel button hides it again.
 */
package com.renrono.sigleshopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.BaseContanse;
import com.renrono.sigleshopping.ui.bind.Bi_EmUi;
import com.renrono.sigleshopping.ui.edit.eamil.Ed_EmUi;
import com.renrono.sigleshopping.ui.edit.phone.Ed_PhOneUi;
import com.renrono.sigleshopping.ui.foget.Re_FoUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class AccountSafeUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.accountsafe_linear2_tv)
    TextView accountsafe_linear2_tv;
    @BindView(R.id.accountsafe_linear3_tv)
    TextView accountsafe_linear3_tv;
    @BindView(R.id.title_right_show)
    View title_right_show;

    AccountSafeP acountp;
    @BindView(R.id.accountsafe_toast)
    RelativeLayout accountsafe_toast;
    /**
     * Latest user-info map from the presenter. It stays null until the first reply, so until then
     * clicks on the phone and email rows do nothing.
     */
    Map<String, Object> data;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("账号安全");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        acountp = new AccountSafeP(AccountSafeUi.this);

    }

    @Override
    protected void onResume() {
        // Requesting on every resume refreshes the labels when the user comes back from the
        // screens started below. This relies on initData having already created acountp.
        acountp.getUserinfo();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accountsafe;
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.accountsafe_canel, R.id.accountsafe_leaner1, R.id.accountsafe_leaner2, R.id.accountsafe_leaner3})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.accountsafe_canel:
                accountsafe_toast.setVisibility(View.GONE);
                break;
            case R.id.title_right_img:
                Units.showPopView(AccountSafeUi.this, title_right_show, 1);
                break;
            case R.id.accountsafe_leaner1:
                // The first row always opens Re_FoUi with type 3; the phone row uses type 4 when
                // no phone is bound.
                Intent intent = new Intent(this, Re_FoUi.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.accountsafe_leaner2:
                if (data != null) {
                    // A missing key becomes the text "null", which the check treats like an empty
                    // value. A bound phone opens Ed_PhOneUi; otherwise Re_FoUi opens with type 4.
                    String phone = "" + data.get("phone");
                    if (!TextUtils.isEmpty(phone) && !phone.equals(null) && !phone.equals("null")) {
                        Intent in = new Intent(AccountSafeUi.this, Ed_PhOneUi.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(this, Re_FoUi.class);
                        in.putExtra("type", 4);
                        startActivity(in);
                    }
                }
                break;
            case R.id.accountsafe_leaner3:
                if (data != null) {
                    // The test is the inverse of the phone row's: an empty or "null" email opens
                    // Bi_EmUi, and any other value opens Ed_EmUi.
                    String email = "" + data.get("email");
                    if (TextUtils.isEmpty(email) || email.equals(null) || email.equals("null")) {
                        Intent in = new Intent(AccountSafeUi.this, Bi_EmUi.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(AccountSafeUi.this, Ed_EmUi.class);
                        startActivity(in);
                    }
                }
                break;
        }
    }

    /**
     * Called by the presenter with the reply map. Example: {phone: missing, email: "x"} gives
     * phone text "null", so the phone row reads 未绑定 in red, the email row reads 已验证 in gray, and
     * the panel is hidden.
     */
    public void upDataInfo(Map<String, Object> data) {
        this.data = data;
        if (data != null) {
            String phone = "" + data.get("phone");
            String email = "" + data.get("email");
            // The values are stored as text, so a missing phone or email is kept as the literal
            // "null" in BaseContanse.
            BaseContanse.email = email;
            BaseContanse.phone = phone;
            Log.i("json", email);
            if (!TextUtils.isEmpty(phone) && !phone.equals(null) && !phone.equals("null")) {
                accountsafe_linear2_tv.setText("已绑定");
                accountsafe_linear2_tv.setTextColor(getResources().getColor(R.color.gray_color));
            } else {
                accountsafe_linear2_tv.setText("未绑定");
                accountsafe_linear2_tv.setTextColor(getResources().getColor(R.color.red_color));
            }
            if (TextUtils.isEmpty(email) || email.equals(null) || email.equals("null")) {
                accountsafe_linear3_tv.setTextColor(getResources().getColor(R.color.red_color));
                accountsafe_linear3_tv.setText("未验证");
                accountsafe_toast.setVisibility(View.VISIBLE);
            } else {
                accountsafe_linear3_tv.setText("已验证");
                accountsafe_linear3_tv.setTextColor(getResources().getColor(R.color.gray_color));
                accountsafe_toast.setVisibility(View.GONE);
            }
        } else {
            // A null map leaves data null and the labels unchanged, and only shows a notice
            // through showMess.
            showMess("数据不对", -1, MyToast.Types.NOTI, null);
        }
    }
}
