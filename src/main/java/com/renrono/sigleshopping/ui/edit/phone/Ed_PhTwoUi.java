/*
 * Runs the second step of the phone change. The user types a new number, requests a code for it
 * with status 6, and submits the number and a four-character code together with the auth_code
 * handed over by Ed_PhOneUi. Replies arrive through Ed_PhOnePr as ToastBean flags: flag 1 starts
 * the 60-second resend countdown, and flag 3 (bind succeeded) opens AccountSafeUi. The submit
 * button is enabled only while the number is non-empty and the code has exactly four characters.
 * This is re-checked on edits to either field and on PIN completion.
 */
package com.renrono.sigleshopping.ui.edit.phone;

import android.content.Intent;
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
import com.renrono.sigleshopping.ui.account.AccountSafeUi;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

/**
 * 修改电话号码
 */
public class Ed_PhTwoUi extends SActivity implements PinEntryEditText.OnPinEnteredListener {
    private Ed_PhOnePr mEd_phOnePr;

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.edit_phonetwo_num)
    ClearEditText edit_phonetwo_num;
    @BindView(R.id.edit_phonetwo_code)
    PinEntryEditText edit_phonetwo_code;
    @BindView(R.id.edit_phonetwo_down)
    TextView edit_phonetwo_down;
    @BindView(R.id.edit_phonetwo_bnt)
    Button edit_phonetwo_bnt;


    private MyCounttITime down_time;
    /**
     * This comes from the intent and holds the value Ed_PhOneUi received in its flag 2 reply; it
     * may be "" when the server returned none.
     */
    private String auth_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editphtwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("修改号码");
        title_right.setVisibility(View.GONE);
        auth_code = getIntent().getStringExtra("auth_code");
        mEd_phOnePr = new Ed_PhOnePr(this);

        edit_phonetwo_bnt.setClickable(false);
        // The countdown is the same 60-step, one-second timer as in the first step, shown on
        // edit_phonetwo_down.
        down_time = new MyCounttITime(60000, 1000, edit_phonetwo_down, this, R.color.gray_color, R.color.yellow_color);
        edit_phonetwo_code.setOnPinEnteredListener(this);


    }


    @OnClick({R.id.title_back, R.id.edit_phonetwo_down, R.id.edit_phonetwo_bnt})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.edit_phonetwo_down:
                // Status 6 asks for a code for the binding flow, sent to the new number the user
                // typed.
                mEd_phOnePr.sendCode(edit_phonetwo_num.getText().toString(), 6);

                break;
            case R.id.edit_phonetwo_bnt:
                final String num3 = edit_phonetwo_code.getText().toString();
                // The first step's auth_code is passed along with the new number. The presenter
                // rejects an empty number or a code that is not four characters before sending.
                mEd_phOnePr.bindphone(auth_code, edit_phonetwo_num.getText().toString(), num3);
                break;
        }
    }

    /**
     * Both fields are watched here, whereas Ed_PhOneUi watches only the number.
     */
    @OnTextChanged({R.id.edit_phonetwo_num, R.id.edit_phonetwo_code})
    void change() {
        mychange();
    }

    private void mychange() {
        final String num1 = edit_phonetwo_num.getText().toString();
        final String num3 = edit_phonetwo_code.getText().toString();

        // Example: an empty number with code "1234" keeps the button gray and unclickable until a
        // number is typed.
        if (!TextUtils.isEmpty(num1) && num3.length() == 4) {
            edit_phonetwo_bnt.setBackgroundResource(R.mipmap.yellow_bg);
            edit_phonetwo_bnt.setClickable(true);
        } else {
            edit_phonetwo_bnt.setBackgroundResource(R.mipmap.nomol_bg);
            edit_phonetwo_bnt.setClickable(false);
        }
    }

    @Override
    public void start(ToastBean bean) {
        if (bean.getFlag() == 1) {
            down_time.start();
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Only flag 3, the bindphone success reply, leaves this screen; flag 1 is handled in
        // start.
        if (bean.getFlag() == 3) {
            Intent in = new Intent(this, AccountSafeUi.class);
            startActivity(in);
        }

    }

    @Override
    public void onPinEntered(CharSequence str) {
        mychange();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops it from touching edit_phonetwo_down after the activity is
        // destroyed.
        if (down_time != null) {
            down_time.cancel();
        }
        super.onDestroy();
    }
}
