/*
 * Presenter for the email-verification screen. It builds the notice text, resends the verification
 * email and submits the entered code. Each request is tagged through setIndexs, and onSuccess
 * routes the reply by that tag: 1 is a resend, 2 is a code sent in type 0, and 3 is a code checked
 * in other types. A reply tagged 3 passes its auth_code back to Ch_EmTwoUi.setTwings.
 */
package com.renrono.sigleshopping.ui.check;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.texts.TextBeans;
import com.renrono.sigleshopping.texts.TextsUntil;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class Ch_EmTwoPr extends BaseP {
  Ch_EmTwoUi baseUi;

  public Ch_EmTwoPr(Ch_EmTwoUi baseUi) {
    super(baseUi);
    this.baseUi = baseUi;
  }

  public void setmess(TextView check_emailtwo_mess, String email) {
    String mess1 = "我们即将向";
    String mess2 = "发送验证邮件,请查收验证邮件";
    // The notice is three spans: grey fixed text, the email in yellow, then grey fixed text.
    // setTextSpans joins them in argument order.
    SpannableString beans1 = new TextBeans(baseUi, null, R.color.actionsheet_gray, mess1, 2, null, false).init();
    SpannableString beans2 = new TextBeans(baseUi, null, R.color.yellow_color, true, email, 2, null, false).init();
    SpannableString beans3 = new TextBeans(baseUi, null, R.color.actionsheet_gray, mess2, 2, null, false).init();
    TextsUntil.setTextSpans(check_emailtwo_mess, beans1, beans2, beans3);
  }

  public void sendEmail(String email, String type) {
    if (TextUtils.isEmpty(email)) {
      showMess("请重新输入邮箱地址", MyToast.Types.NOTI);
    } else {
      mActivity.addDisposable(HTTPS(setIndexs(1).getBService().sendEmail("453", email, type, tokens(), divice())));
    }
  }

  @Override
  public void onSuccess(int indexs, String mess, Object data) {
    if (indexs == 1) {
      // Flag 1 is what Ch_EmTwoUi.start checks before starting the resend countdown.
      mActivity.showMess(mess, 1, MyToast.Types.OK, null);
    } else if (indexs == 2) {
      // Flag 2 is what Ch_EmTwoUi.stop checks before opening CheckOkUi.
      mActivity.showMess(mess, 2, MyToast.Types.OK, null);
    } else if (indexs == 3) {
      // This cast is unchecked. If auth_code is absent, "" + null produces the text "null".
      Map<String, Object> da = (Map<String, Object>) data;
      baseUi.setTwings("" + da.get("auth_code"));
    }
  }

  public void sendCode(int type, String email, String code) {
    // Only emptiness is rejected here; the four-character rule is enforced by the screen's button.
    if (TextUtils.isEmpty(code)) {
      showMess("请重新输入验证码", MyToast.Types.NOTI);
    } else {
      // type comes from the launching intent. With type 0 the code goes to sendEmailCode under tag
      // 2, and any other value sends it to checkEmil under tag 3.
      if (type == 0) {
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().sendEmailCode("453", email, code, tokens(), divice())));
      } else {
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().checkEmil("453", email, code, tokens(), divice())));
      }
    }
  }
}
