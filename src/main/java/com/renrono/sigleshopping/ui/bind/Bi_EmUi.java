/*
 * Screen where the user types an email to bind. Typing toggles the submit button, and submitting
 * opens Ch_EmTwoUi with the typed address. A finished message with flag 1 also opens that screen.
 * On start it hides the text on the title's right side and shows the image there instead. A prompt
 * panel appears only when BaseContanse.email holds no usable address, and the cancel control hides
 * that panel again.
 */
package com.renrono.sigleshopping.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;

public class Bi_EmUi extends SActivity {
  @BindView(R.id.title_name)
  TextView title_name;
  @BindView(R.id.title_right)
  TextView title_right;
  @BindView(R.id.bind_email_tv)
  ClearEditText bind_email_tv;
  @BindView(R.id.bind_email_bnt)
  TextView bind_email_bnt;
  @BindView(R.id.title_right_img)
  ImageView title_right_img;
  @BindView(R.id.title_right_show)
  View title_right_show;
  @BindView(R.id.accountsafe_toast)
  RelativeLayout accountsafe_toast;
  private Bi_EmPr mBiEmPr;
  @Override
  public int getLayoutId() {
    return R.layout.activity_bindemail;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The button starts unclickable, because no text has been typed yet; change() turns it on once
    // the field holds text.
    bind_email_bnt.setClickable(false);
    title_name.setText("绑定邮箱");
    title_right.setVisibility(View.GONE);
    mBiEmPr = new Bi_EmPr(this);
    title_right_img.setVisibility(View.VISIBLE);
    String email = BaseContanse.email;
    // The prompt panel shows when the stored address is empty or is the literal text "null"; any
    // other value hides it.
    if (TextUtils.isEmpty(email) || email.equals(null) || email.equals("null")) {
      accountsafe_toast.setVisibility(View.VISIBLE);
    } else {
      accountsafe_toast.setVisibility(View.GONE);
    }
  }

  @OnTextChanged(R.id.bind_email_tv)
  void change() {
    // This holds the typed email text despite the variable name. Any non-empty text counts here,
    // and no format check is made at this point.
    String phone = bind_email_tv.getText().toString();
    if (!TextUtils.isEmpty(phone)) {
      bind_email_bnt.setBackgroundResource(R.mipmap.yellow_bg);
      bind_email_bnt.setClickable(true);
    } else {
      bind_email_bnt.setBackgroundResource(R.mipmap.nomol_bg);
      bind_email_bnt.setClickable(false);
    }
  }

  /**
   * One handler serves four views, and the case is picked by view id.
   */
  @OnClick({R.id.title_back, R.id.bind_email_bnt, R.id.title_right_img, R.id.accountsafe_canel})
  void clicks(View view) {
    switch (view.getId()) {
      case R.id.accountsafe_canel:
        accountsafe_toast.setVisibility(View.GONE);
        break;
      case R.id.title_back:
        finish();
        break;
      case R.id.bind_email_bnt:
        twings();
        break;
      case R.id.title_right_img:
        // The popup is anchored to title_right_show, which is bound only for this purpose and has
        // no listener.
        Units.showPopView(this, title_right_show, 1);
        break;
    }
  }

  /**
   * Flag 1 is the flag Bi_EmPr.onSuccess passes to showMess, so finishing that message moves on
   * the same way the button does.
   */
  @Override
  public void stop(ToastBean bean) {
    if (bean.getFlag() == 1) {
      twings();
    }
  }

  /**
   * The emptiness check is repeated here because stop() can call this without the button's
   * clickable guard.
   */
  private void twings() {
    String email = bind_email_tv.getText().toString();
    if (TextUtils.isEmpty(email)) {
      showMess("请重新输入邮箱地址", -1, MyToast.Types.NOTI, null);
    } else {
      // Only the "email" extra is put, so Ch_EmTwoUi reads its "type" extra as the default 0.
      Intent intent = new Intent(this, Ch_EmTwoUi.class);
      intent.putExtra("email", bind_email_tv.getText().toString());
      startActivity(intent);
    }
  }
}
