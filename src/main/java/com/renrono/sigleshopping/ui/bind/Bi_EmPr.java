/*
 * Presenter for the bind-email screen. sendEmail checks the address and sends a request through
 * the inherited HTTP helpers, and onSuccess turns the reply into a success message on the hosting
 * activity.
 */
package com.renrono.sigleshopping.ui.bind;

import android.text.TextUtils;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

public class Bi_EmPr extends BaseP {
  private Bi_EmUi baseUi;
  public Bi_EmPr(Bi_EmUi baseUi) {
    super(baseUi);
    this.baseUi = baseUi;
  }

  /**
   * An empty address never reaches the network; only the notice message is shown.
   */
  public void sendEmail(String email, String type) {
    if (TextUtils.isEmpty(email)) {
      baseUi.showMess("请重新输入邮箱地址", -1, MyToast.Types.NOTI, null);
    } else {
      // setIndexs(1) tags this request, so onSuccess can tell its reply apart by indexs == 1.
      mActivity.addDisposable(HTTPS(setIndexs(1).getBService().sendEmail("453", email, type, tokens(), divice())));
    }
  }

  @Override
  public void onSuccess(int indexs, String mess, Object data) {
    if (indexs == 1) {
      // Flag 1 is passed with the message, and the activity's stop callback reacts to that flag.
      mActivity.showMess(mess, 1, MyToast.Types.OK, null);
    }
  }
}
