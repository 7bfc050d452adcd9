/*
 * One screen serves four flows chosen by the "type" extra: 1 register, 2 forgot password, 3 change
 * password and 4 bind phone. initData adjusts the title, hints and title-bar items for the type,
 * and each input change re-checks whether the submit button is enabled. Clicks hand sending the
 * code and submitting to Re_FoPr. Server results come back through start and stop with a flag that
 * uses the same numbers Re_FoPr.onSuccess passes to showMess, and these drive the countdown, the
 * saved phone, the saved info and navigation.
 */
package com.renrono.sigleshopping.ui.foget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.BaseContanse;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

public class Re_FoUi extends SActivity implements PinEntryEditText.OnPinEnteredListener {
    @BindView(R.id.title_name)
    TextView title_name;
    private Re_FoPr mRe_bi_foPr;

    @BindView(R.id.re_for_toast_linear)
    LinearLayout re_for_toast_linear;

    @BindView(R.id.re_for_toast_tv)
    TextView re_for_toast_tv;

    @BindView(R.id.re_for_toast)
    TextView re_for_toast;

    @BindView(R.id.re_for_bind_phone)
    ClearEditText re_for_bind_phone;

    @BindView(R.id.re_for_bind_code)
    PinEntryEditText re_for_bind_code;

    @BindView(R.id.re_for_bind_pass)
    ClearEditText re_for_bind_pass;

    @BindView(R.id.re_for_bind_bnt)
    Button re_for_bind_bnt;

    @BindView(R.id.re_for_bind_down)
    TextView re_for_bind_down;

    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.title_right_img)
    ImageView title_right_img;

    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.accountsafe_toast)
    RelativeLayout accountsafe_toast;

    private MyCounttITime down_time;

    /**
     * Selects the flow from the intent and must be 1 to 4. It indexes titles with type - 1, so the
     * default 0, or any value above 4, throws ArrayIndexOutOfBoundsException.
     */
    private int type;

    private String[] titles;

    /**
     * Set only when submit is tapped, so flag 3 saves the phone that was actually submitted, not
     * whatever the field holds later.
     */
    private String phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        titles = new String[]{"用户注册", "忘记密码", "修改密码", "绑定手机号码"};
        title_name.setText(titles[type - 1]);
        // Starts unclickable, and myChange enables it once all three inputs are filled.
        re_for_bind_bnt.setClickable(false);
        mRe_bi_foPr = new Re_FoPr(this);
        if (type == 2) {
            re_for_bind_phone.setHint("输入已注册手机号");
        } else if (type == 3) {
            // The change-password flow pre-fills the saved phone, which is empty when none is
            // stored.
            re_for_bind_phone.setText(AppAppliction.until.getString("phone", ""));
            title_right_img.setVisibility(View.VISIBLE);
            title_right.setVisibility(View.GONE);
        } else if (type == 4) {
            title_right_img.setVisibility(View.VISIBLE);
            title_right.setVisibility(View.GONE);
        }
        // A 60-second countdown that ticks once a second on the resend-code text, given two colour
        // resources. Only flag 1 starts it.
        down_time = new MyCounttITime(60000, 1000, re_for_bind_down, this, R.color.gray_color, R.color.yellow_color);

        // Pin completion is the only hook that re-checks the button for the code field, because
        // the text-change binding below covers just the phone and password.
        re_for_bind_code.setOnPinEnteredListener(this);

        // The change and bind flows show the account-safety notice when no email is set, counting
        // an empty value or the literal text "null" as none.
        if (type == 4 || type == 3) {
            if (TextUtils.isEmpty(BaseContanse.email) || BaseContanse.email.equals(null) || BaseContanse.email.equals("null")) {
                accountsafe_toast.setVisibility(View.VISIBLE);
            } else {
                accountsafe_toast.setVisibility(View.GONE);
            }
        } else {
            accountsafe_toast.setVisibility(View.GONE);
        }
        setVis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_for_reg;
    }


    private void setVis() {
        mRe_bi_foPr.setTextToast(type, re_for_toast, re_for_toast_linear, re_for_toast_tv);
        if (type == 4) {
            re_for_bind_bnt.setText("完成绑定");
            // For type 4, title_right gets its text but keeps the GONE visibility set in initData,
            // and every other type hides it here.
            title_right.setText("跳过");
        } else {
            title_right.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.re_for_bind_down, R.id.re_for_bind_bnt, R.id.title_back, R.id.title_right_img, R.id.title_right, R.id.accountsafe_canel})
    void clicks(View view) {

        switch (view.getId()) {
            case R.id.accountsafe_canel:
                accountsafe_toast.setVisibility(View.GONE);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.re_for_bind_down:
                // Re_FoPr checks the phone and shows a notice instead of sending when it is empty.
                mRe_bi_foPr.sendCode(re_for_bind_phone.getText().toString(), type);
                break;
            case R.id.re_for_bind_bnt:
                String code = re_for_bind_code.getText().toString();
                phone = re_for_bind_phone.getText().toString();
                mRe_bi_foPr.editPass(phone, re_for_bind_pass.getText().toString(), type, code);
                break;
        }
    }

    @OnTextChanged({R.id.re_for_bind_phone, R.id.re_for_bind_pass})
    void change() {
        myChange();
    }

    private void myChange() {
        String phone = re_for_bind_phone.getText().toString();
        String per_code = re_for_bind_code.getText().toString();
        String pass = re_for_bind_pass.getText().toString();
        // Enabled only when the phone and password are non-empty and the code is exactly four
        // characters, so a three-character code keeps the button on the plain background and
        // unclickable.
        if (!TextUtils.isEmpty(phone) && per_code.length() == 4 && !TextUtils.isEmpty(pass)) {
            re_for_bind_bnt.setBackgroundResource(R.mipmap.yellow_bg);
            re_for_bind_bnt.setClickable(true);
        } else {
            re_for_bind_bnt.setBackgroundResource(R.mipmap.nomol_bg);
            re_for_bind_bnt.setClickable(false);
        }
    }

    @Override
    public void start(ToastBean bean) {
        // Flag 1 starts the resend countdown, flag 3 stores the submitted phone and flag 4 calls
        // Units.saveInfo(null), while flag 2 has no effect here.
        if (bean.getFlag() == 1) {
            down_time.start();
        } else if (bean.getFlag() == 2) {
            if (type == 1) {

            }
        } else if (bean.getFlag() == 3) {
            AppAppliction.until.putString("phone", phone);
        } else if (bean.getFlag() == 4) {
            Units.saveInfo(null);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 closes the screen only for register and forgot password. Flags 3 and 5 always
        // close it, and flag 4 opens LoginUi with type 1 before closing.
        if (bean.getFlag() == 2) {
            if (type == 1) {
                finish();
            } else if (type == 2) {
                finish();
            }
        } else if (bean.getFlag() == 3) {
            finish();
        } else if (bean.getFlag() == 4) {
            Intent intent = new Intent(Re_FoUi.this, LoginUi.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else if (bean.getFlag() == 5) {
            finish();
        }
    }

    @Override
    public void onPinEntered(CharSequence text) {
        myChange();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the countdown stops ticking against the destroyed screen's text view.
        if (down_time != null) {
            down_time.cancel();
        }
        super.onDestroy();
    }
}
