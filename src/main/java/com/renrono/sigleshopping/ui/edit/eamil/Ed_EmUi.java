/*
 * Screen for changing the bound email. It shows the phone number held in BaseContanse.phone, lets
 * the user request a code, and takes an email plus a four-character code that it passes to
 * Ed_EmPr. The submit button is clickable only while the email is non-empty and the code has four
 * characters, and this is rechecked on each email edit and when the pin is entered. Presenter
 * results come back through start, where flag 1 begins the resend countdown, and stop, where flag
 * 2 closes the screen.
 */
package com.renrono.sigleshopping.ui.edit.eamil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.BaseContanse;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

/**
 * 修改邮箱
 */
public class Ed_EmUi extends SActivity implements PinEntryEditText.OnPinEnteredListener {

    @BindView(R.id.edit_email_num)
    ClearEditText edit_email_num;
    @BindView(R.id.edit_email_code)
    PinEntryEditText edit_email_code;
    @BindView(R.id.edit_email_down)
    TextView edit_email_down;
    @BindView(R.id.edit_email_tel)
    TextView edit_email_tel;
    @BindView(R.id.edit_email_bnt)
    Button edit_email_bnt;
    private Ed_EmPr mEd_emPr;
    private MyCounttITime down_time;
    private String tel;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("修改邮箱");
        title_right.setVisibility(View.GONE);
        mEd_emPr = new Ed_EmPr(this);
        // Both inputs start empty, so submitting is blocked until mychange enables it.
        edit_email_bnt.setClickable(false);
        title_right_img.setVisibility(View.VISIBLE);

        // The phone is read once here; later changes to BaseContanse.phone are not seen by this
        // screen.
        tel = BaseContanse.phone;
        String msg = "绑定手机号"+tel;
        edit_email_tel.setText(msg);
        // Counts down 60000 ms in 1000 ms ticks on the resend label, switching between the two
        // given colors.
        down_time = new MyCounttITime(60000, 1000, edit_email_down, this,R.color.gray_color ,R.color.yellow_color );
        edit_email_code.setOnPinEnteredListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editemil;
    }

    /**
     * Every id in this list reaches the switch below; one without a matching case does nothing.
     */
    @OnClick({R.id.title_back, R.id.edit_email_down,R.id.edit_email_bnt,R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.edit_email_down:
                mEd_emPr.sendCode(tel);
                break;
            case R.id.edit_email_bnt:
                String code = edit_email_code.getText().toString();
                mEd_emPr.editEmail(tel,code,edit_email_num.getText().toString());
                break;
        }
    }

    @OnTextChanged(R.id.edit_email_num)
    void change(){
        mychange();
    }

    private void mychange() {
       String um = edit_email_num.getText().toString();
       String yz = edit_email_code.getText().toString();

        if(!TextUtils.isEmpty(um)&&yz.length()==4){
            edit_email_bnt.setBackgroundResource(R.mipmap.yellow_bg);
            edit_email_bnt.setClickable(true);
        }else{
            edit_email_bnt.setBackgroundResource(R.mipmap.nomol_bg);
            edit_email_bnt.setClickable(false);
        }
    }

    @Override
    public void start(ToastBean tag) {
        // Flag 1 means a code was sent, so the countdown starts only after a successful send.
        if(tag.getFlag()==1)down_time.start();
    }

    @Override
    public void stop(ToastBean tag) {
        // Flag 2 follows a successful email change, so the screen closes.
        if (tag.getFlag() == 2) finish();
    }


    @Override
    public void onPinEntered(CharSequence str) {
        mychange();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating views after the activity is gone.
        if (down_time != null) down_time.cancel();
        super.onDestroy();
    }
}
