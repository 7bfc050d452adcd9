/*
 * Runs the first step of changing the account phone number. It shows the stored number read-only,
 * lets the user request a code for it or switch to email verification, and submits a
 * four-character code through Ed_PhOnePr. Replies arrive as ToastBean flags: flag 1 (code sent)
 * starts the 60-second countdown on the resend view, and flag 2 (check passed) opens Ed_PhTwoUi
 * with the returned auth_code. The submit button is clickable only while the number is non-empty
 * and the code has four characters. myChange re-checks this on each number edit and on each
 * completed PIN.
 */
package com.renrono.sigleshopping.ui.edit.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.BaseContanse;
import com.renrono.sigleshopping.ui.check.Ch_EmTwoUi;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PinEntryEditText;

/**
 * 修改电话号码
 */
public class Ed_PhOneUi extends SActivity implements PinEntryEditText.OnPinEnteredListener {
    private Ed_PhOnePr mEd_phOnePr;

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.edit_phone_num)
    ClearEditText edit_phone_num;
    @BindView(R.id.edit_phone_code)
    PinEntryEditText edit_phone_code;
    @BindView(R.id.edit_phone_down)
    TextView edit_phone_down;
    @BindView(R.id.accountsafe_toast)
    RelativeLayout accountsafe_toast;
    @BindView(R.id.edit_phone_foremail)
    TextView edit_phone_foremail;
    @BindView(R.id.edit_phone_bnt)
    Button edit_phone_bnt;


    private MyCounttITime down_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editphone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("修改号码");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mEd_phOnePr = new Ed_PhOnePr(this);

        // The button starts disabled; myChange enables it once both fields qualify.
        edit_phone_bnt.setClickable(false);
        // The countdown runs 60000 ms with a 1000 ms tick, which gives 60 steps shown on
        // edit_phone_down, and switches between the gray and yellow colours.
        down_time = new MyCounttITime(60000, 1000, edit_phone_down, this, R.color.gray_color, R.color.yellow_color);
        edit_phone_code.setOnPinEnteredListener(this);
        // The current number comes from BaseContanse.phone and is locked against focus and clicks,
        // so this step can only verify the existing number.
        edit_phone_num.setText(BaseContanse.phone);
        edit_phone_num.setFocusable(false);
        edit_phone_num.setClickable(false);
        // A blank email or the text "null" counts as no bound email, and in that case the
        // accountsafe_toast notice is shown.
        if (TextUtils.isEmpty(BaseContanse.email) || BaseContanse.email.equals(null) || BaseContanse.email.equals("null")) {
            accountsafe_toast.setVisibility(View.VISIBLE);
        } else {
            accountsafe_toast.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.title_back, R.id.title_right_img, R.id.edit_phone_down, R.id.edit_phone_foremail, R.id.accountsafe_canel, R.id.edit_phone_bnt})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.edit_phone_down:
                // Status 4 asks for a code for the change flow. The presenter refuses an empty
                // number without sending anything.
                mEd_phOnePr.sendCode(edit_phone_num.getText().toString(), 4);

                break;

            case R.id.accountsafe_canel:
                accountsafe_toast.setVisibility(View.GONE);
                break;
            //通过已绑定的邮箱验证
            case R.id.edit_phone_foremail:
                // Appending "" turns a null email into the text "null", which the check below
                // rejects just like an empty one.
                final String email = BaseContanse.email+"";
                if (!TextUtils.isEmpty(email) && !email.equals(null) && !email.equals("null")) {
                    Intent intent = new Intent(Ed_PhOneUi.this, Ch_EmTwoUi.class);
                    intent.putExtra("email", email);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // Flag -1 matches neither 1 nor 2, so start and stop here take no action for
                    // this notice.
                    showMess("请先绑定邮箱", -1, MyToast.Types.NOTI, null);
                }

                break;
            case R.id.edit_phone_bnt:
                final String num3 = edit_phone_code.getText().toString();
                // An empty auth_code is sent in this step; the auth_code needed for step two comes
                // back in the flag 2 reply.
                mEd_phOnePr.editPhone("", edit_phone_num.getText().toString(), num3);
                break;
        }
    }

    @OnTextChanged(R.id.edit_phone_num)
    void change() {
        myChange();
    }

    @Override
    public void start(ToastBean bean) {
        // Flag 1 comes only from a successful sendCode, so the countdown starts only after the
        // server accepts the request.
        if (bean.getFlag() == 1) {
            down_time.start();
        }
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            // Appending "" turns the message object into a string; the presenter already replaced
            // a missing auth_code with "".
            Intent in = new Intent(this, Ed_PhTwoUi.class);
            in.putExtra("auth_code", bean.getObj() + "");
            startActivity(in);
        }

    }

    private void myChange() {
        final String num1 = edit_phone_num.getText().toString();
        final String num3 = edit_phone_code.getText().toString();
        // Example: with number "13800000000" and code "12" the button stays gray and unclickable,
        // and typing a fourth character enables it.
        if (!TextUtils.isEmpty(num1) && num3.length() == 4) {
            edit_phone_bnt.setBackgroundResource(R.mipmap.yellow_bg);
            edit_phone_bnt.setClickable(true);
        } else {
            edit_phone_bnt.setBackgroundResource(R.mipmap.nomol_bg);
            edit_phone_bnt.setClickable(false);
        }
    }

    @Override
    public void onPinEntered(CharSequence str) {
        // Completing the PIN re-runs the check, because only edit_phone_num has a text watcher on
        // this screen.
        myChange();
    }

    @Override
    protected void onDestroy() {
        if (down_time != null) {
            // Cancelling the countdown keeps it from ticking and updating edit_phone_down after
            // the activity is destroyed.
            down_time.cancel();
        }
        super.onDestroy();
    }
}
