/*
 * Screen with an email field and four separate code fields. It enables its submit button only when
 * the email field is non-empty and the four code fields together hold exactly four characters. A
 * message with flag 1 starts a 60-second countdown on the resend label, and onDestroy cancels that
 * countdown.
 */
package com.renrono.sigleshopping.ui.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.view.ClearEditText;

public class CheckEmUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.check_email_num)
    ClearEditText check_email_num;
    @BindView(R.id.check_email_code1)
    ClearEditText check_email_code1;
    @BindView(R.id.check_email_code2)
    ClearEditText check_email_code2;
    @BindView(R.id.check_email_code3)
    ClearEditText check_email_code3;
    @BindView(R.id.check_email_code4)
    ClearEditText check_email_code4;
    @BindView(R.id.check_email_bnt)
    Button check_email_bnt;
    @BindView(R.id.check_email_down)
    TextView check_email_down;
    private MyCounttITime down_time;
    private Ch_EmPr mCh_emPr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkemail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("修改号码");
        title_right.setVisibility(View.GONE);
        // The presenter only gives BaseP's setup for this activity; it adds no calls of its own.
        mCh_emPr = new Ch_EmPr(this);
        // Submit starts unclickable until change() finds both inputs filled.
        check_email_bnt.setClickable(false);

        // The countdown runs 60000 ms with 1000 ms ticks. It is built here but starts only in
        // start() on flag 1.
        down_time = new MyCounttITime(60000, 1000, check_email_down, this, R.color.yellow_color,
                R.color.gray_color);
    }

    /**
     * An edit in any of the five fields re-runs the same check over all of them.
     */
    @OnTextChanged({R.id.check_email_num, R.id.check_email_code1, R.id.check_email_code2, R.id.check_email_code3, R.id.check_email_code4})
    void change() {
        String phone = check_email_num.getText().toString();
        // The four fields are checked by their joined length, not one character each. For example,
        // "1","2","","3" gives "123" (length 3) and disables submit, while "12","","3","4" gives
        // length 4 and enables it.
        String code = check_email_code1.getText().toString() + check_email_code2.getText().toString() + check_email_code3.getText().toString() +
                check_email_code4.getText().toString();
        if (!TextUtils.isEmpty(phone) && code.length() == 4) {
            check_email_bnt.setBackgroundResource(R.drawable.login_bnt_bgs1);
            check_email_bnt.setClickable(true);
        } else {
            check_email_bnt.setBackgroundResource(R.drawable.login_bnt_bgs2);
            check_email_bnt.setClickable(false);
        }
    }

    @OnClick({R.id.title_back, R.id.check_email_down, R.id.check_email_bnt})
    void clicks(View view) {
        // Clicks are dispatched by view id.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.check_email_bnt:
                // The code is joined the same way change() does it.
                String code = check_email_code1.getText().toString() + check_email_code2.getText().toString() + check_email_code3.getText().toString() +
                        check_email_code4.getText().toString();

                break;
        }
    }

    @Override
    public void start(ToastBean bean) {
        // Only flag 1 starts the countdown.
        if (bean.getFlag() == 1) {
            down_time.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick touches check_email_down after destruction.
        if (down_time != null) {
            down_time.cancel();
        }
        super.onDestroy();
    }
}
