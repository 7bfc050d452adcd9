/*
 * Presenter with no behaviour of its own; CheckEmUi creates one to get BaseP's setup for its
 * activity.
 */
package com.renrono.sigleshopping.ui.check;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;

public class Ch_EmPr extends BaseP {
  public Ch_EmPr(SActivity mContext) {
    super(mContext);
  }
}
