/*
 * Screen where the user enters the four-character code sent to an email. It reads "email" and
 * "type" from the launching intent and shows the notice through Ch_EmTwoPr. The submit button is
 * enabled only at exactly four characters. A resend that succeeds starts a 60-second countdown on
 * the resend label. The submit result leads to CheckOkUi, or for type 1 to Ed_PhTwoUi carrying the
 * auth_code.
 */
package com.renrono.sigleshopping.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.edit.phone.Ed_PhTwoUi;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.view.PinEntryEditText;

public class Ch_EmTwoUi extends SActivity implements PinEntryEditText.OnPinEnteredListener {
  @BindView(R.id.title_name)
  TextView title_name;
  @BindView(R.id.title_right)
  TextView title_right;
  @BindView(R.id.check_emailtwo_mess)
  TextView check_emailtwo_mess;
  @BindView(R.id.check_emailtwo_bnt)
  Button check_emailtwo_bnt;
  @BindView(R.id.check_emailtwo_code)
  PinEntryEditText check_emailtwo_code;
  @BindView(R.id.check_emailtwo_down)
  TextView check_emailtwo_down;
  private MyCounttITime down_time;
  private Ch_EmTwoPr ch_EmTwoPr;
  private String email;
  private int type;
  @Override
  public void initData(Bundle savedInstanceState) {
    title_name.setText("验证邮箱");
    title_right.setVisibility(View.GONE);
    email = getIntent().getStringExtra("email");
    // The default is 0 when the extra is missing, as happens when Bi_EmUi launches this screen.
    type = getIntent().getIntExtra("type", 0);
    ch_EmTwoPr = new Ch_EmTwoPr(this);

    ch_EmTwoPr.setmess(check_emailtwo_mess, email);
    // The countdown runs 60000 ms and ticks every 1000 ms, which gives 60 ticks. It is only built
    // here and does not run until start() gets flag 1.
    down_time = new MyCounttITime(60000, 1000, check_emailtwo_down, this, R.color.yellow_color,
                                  R.color.gray_color);
    check_emailtwo_code.setOnPinEnteredListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_checkemailtwo;
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled so it stops updating check_emailtwo_down after the activity is gone.
    if (down_time != null) {
      down_time.cancel();
    }
    super.onDestroy();
  }

  @OnClick({R.id.title_back, R.id.check_emailtwo_down, R.id.check_emailtwo_bnt})
  void clicks(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.check_emailtwo_down:
        // Resends always pass "1" as the email type to the presenter.
        ch_EmTwoPr.sendEmail(email, "1");
        break;
      case R.id.check_emailtwo_bnt:
        // The current pin text is sent with the type read at start, and the presenter picks the
        // endpoint from that type.
        ch_EmTwoPr.sendCode(type, email, check_emailtwo_code.getText().toString());
        break;
    }
  }

  @Override
  public void start(ToastBean bean) {
    // Only flag 1, a successful resend, starts the countdown; other messages leave it idle.
    if (bean.getFlag() == 1) {
      down_time.start();
    }
  }

  @Override
  public void stop(ToastBean bean) {
    // Flag 2 comes from a successful sendEmailCode reply.
    if (bean.getFlag() == 2) {
      startActivity(new Intent(this, CheckOkUi.class));
    }
  }

  /**
   * Type 0 goes to CheckOkUi and type 1 goes to Ed_PhTwoUi with the auth code; any other type
   * stays on this screen.
   */
  public void setTwings(String auth_code) {
    if (type == 0) {
      startActivity(new Intent(this, CheckOkUi.class));
    } else if (type == 1) {
      Intent intent = new Intent(this, Ed_PhTwoUi.class);
      intent.putExtra("auth_code", auth_code);
      startActivity(intent);
    }
  }

  @Override
  public void onPinEntered(CharSequence s) {
    // The method reads the field's current text rather than s. Exactly 4 characters enables
    // submit; for example, 3 or 5 characters disables it.
    String code = check_emailtwo_code.getText().toString();
    if (code.length() == 4) {
      check_emailtwo_bnt.setBackgroundResource(R.mipmap.yellow_bg);
      check_emailtwo_bnt.setClickable(true);
    } else {
      check_emailtwo_bnt.setBackgroundResource(R.mipmap.nomol_bg);
      check_emailtwo_bnt.setClickable(false);
    }
  }
}
