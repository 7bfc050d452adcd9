/*
 * Shows the after-sales progress of one service request as a timeline list with a header and a row
 * of bottom action buttons. The request number comes from the launching intent and is passed to
 * NewCustomerListP on every onResume. The map delivered through setHeadInfo is kept in info and
 * drives the header, a remaining-attempts banner and which buttons appear, chosen by service_type
 * and status. Each timeline row is coloured by its own color field and may carry a live countdown;
 * its CountDownTimer is tracked in timers, cancelled on rebind and on destroy, and reloads the
 * list when it expires.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.NewCustomMess;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.texts.TextBeans;
import com.renrono.sigleshopping.texts.TextsUntil;
import com.renrono.sigleshopping.ui.order.OrderInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewCustomerListUi extends BaseListUi {
  /**
   * Presenter that loads the list for order_after_no and cancels the request; created in initData,
   * so every call that reaches it must come after that.
   */
  NewCustomerListP mCustomerListP;
  /**
   * Header row added above the timeline; setHeadInfo forwards the detail map to it before the
   * buttons are updated.
   */
  NewCustomerListHead head;
  /**
   * Request number read from the intent extra of the same name, refreshed in onNewIntent, and sent
   * on every reload and on cancel.
   */
  String order_after_no;
  @BindView(R.id.title_name) TextView title_name;
  @BindView(R.id.title_right) TextView title_right;
  @BindView(R.id.title_right_img) ImageView title_right_img;
  @BindView(R.id.title_right_show) View title_right_show;
  @BindView(R.id.newcustomer_list_bottom_bnt1) Button newcustomer_list_bottom_bnt1;
  @BindView(R.id.newcustomer_list_bottom_bnt2) Button newcustomer_list_bottom_bnt2;
  @BindView(R.id.newcustomer_list_bottom_bnt3) Button newcustomer_list_bottom_bnt3;
  @BindView(R.id.newcustomer_list_bottom_bnt4) Button newcustomer_list_bottom_bnt4;
  @BindView(R.id.newcustomer_list_bottom_bnt5) Button newcustomer_list_bottom_bnt5;
  @BindView(R.id.newcustomer_list_bottom_bnt6) Button newcustomer_list_bottom_bnt6;
  @BindView(R.id.newcustomer_list_bottom_bnt7) Button newcustomer_list_bottom_bnt7;
  /**
   * Detail map for the whole request, null until setHeadInfo runs; bindItemHolders, getSpannStr,
   * setStat and the click handlers all read fields from it.
   */
  Map<String, Object> info;
  @BindView(R.id.afterse_count_toast_linear) RelativeLayout afterse_count_toast_linear;
  @BindView(R.id.afterse_count_toast_tv) TextView afterse_count_toast_tv;
  /**
   * Every countdown started by bindItemHolders, so each can be stopped on rebind or in onDestroy;
   * without this, finished timers could still reload the list after the screen is gone.
   */
  private final List<CountDownTimer> timers = new ArrayList<>();

  @Override public int getLayoutId() {
    return R.layout.activity_newcustomer_list;
  }

  /**
   * Sets up the title bar, attaches the header, creates the presenter and hides the count banner;
   * no data is requested here because onResume does the first load.
   */
  @Override public void initData(Bundle savedInstanceState) {
    // Assigned before super.initData runs, so the base list setup sees the new value from the
    // start.
    isShowEmpt = false;
    super.initData(savedInstanceState);
    title_name.setText("售后服务");
    title_right.setVisibility(View.GONE);
    title_right_img.setVisibility(View.VISIBLE);
    head = new NewCustomerListHead(this);
    // The header is attached before any data arrives, so setHeadInfo can fill it whenever the
    // detail map is delivered.
    list_recycler.addHeaderView(head.getItemView());
    mCustomerListP = new NewCustomerListP(this, this);
    afterse_count_toast_linear.setVisibility(View.GONE);
    // Reads the request number once now; onResume, which follows in the Android lifecycle, uses it
    // for the first load.
    processExtraData();
  }

  /**
   * When the activity is reused with a new intent, setIntent makes getIntent return it, so
   * processExtraData picks up the new request number; the reload itself happens in the onResume
   * that Android calls next.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    processExtraData();
  }

  private void processExtraData() {
    order_after_no = getIntent().getStringExtra("order_after_no");
  }

  /**
   * Pull-to-refresh and load-more are both off; the list is reloaded only through
   * getNewCustomerList, from onResume, an expiring countdown or stop.
   */
  @Override public void setIsResh() {
    list_recycler.setPullRefreshEnabled(false);
    list_recycler.setLoadingMoreEnabled(false);
  }

  /**
   * Reloads on every return to the foreground, including after the follow-up screens opened by the
   * buttons, so the status and buttons reflect any change made there.
   */
  @Override protected void onResume() {
    getNewCustomerList();
    super.onResume();
  }

  private void getNewCustomerList() {
    mCustomerListP.getNewCustomerList(order_after_no);
  }

  /**
   * Stops every live countdown before the activity is destroyed, so no onFinish can call
   * getNewCustomerList on a dead screen; the list is cleared afterwards.
   */
  @Override protected void onDestroy() {
    for (CountDownTimer t : timers) {
      t.cancel();
    }
    timers.clear();
    super.onDestroy();
  }

  @Override public int getItemLayoutId() {
    return R.layout.newcustomer_item;
  }

  /**
   * Binds one timeline step: text colour, status title, date, message, optional remark, an
   * optional countdown, and the timeline marker that depends on the row's position.
   */
  @Override public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
    // The colour code is read as a string; "1" gives red, "2" yellow, and anything else, including
    // "null" when the key is absent, gives gray.
    String color = "" + data.get("color");
    if (color.equals("1")) {
      holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.red_color));
      holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.red_color));
      holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.red_color));
    } else if (color.equals("2")) {
      holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.yellow_color));
      holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.yellow_color));
      holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.yellow_color));
    } else {
      holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.gray_color));
      holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.gray_color));
      holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.gray_color));
    }
    String statuss = "" + data.get("status");
    String names = Units.getPrpgressTitle(statuss);
    holder.setText(R.id.newcustomer_item_name, "" + names);
    // The times field is treated as seconds and multiplied by 1000 before
    // TimeUntil.timeStampToDate, e.g. 1700000000 becomes 1700000000000 ms.
    String time = TimeUntil.timeStampToDate(Long.parseLong("" + data.get("times")) * 1000);
    holder.setText(R.id.newcustomer_item_time, "" + time);
    holder.setText(R.id.newcustomer_item_mess, "" + data.get("content"));
    String step_status = "" + data.get("step_status");
    // A remark line is shown only when step_status is "1", prefixed by the label and the step_mess
    // value; otherwise it is hidden so a recycled row keeps no old remark.
    if (step_status.equals("1")) {
      holder.setVisible(R.id.newcustomer_item_content, true);
      holder.setText(R.id.newcustomer_item_content, "备注:" + data.get("step_mess"));
    } else {
      holder.setVisible(R.id.newcustomer_item_content, false);
    }
    final TextView mess_time = holder.getView(R.id.newcustomer_item_mess_time);
    // Recycled holders keep the timer of their previous row in the view tag; it is cancelled and
    // dropped from timers here so one TextView never has two timers writing to it.
    Object oldTimer = mess_time.getTag(R.id.newcustomer_item_mess_time);
    if (oldTimer instanceof CountDownTimer) {
      ((CountDownTimer) oldTimer).cancel();
      timers.remove(oldTimer);
      mess_time.setTag(R.id.newcustomer_item_mess_time, null);
    }
    // Whether this row counts down depends on the row's status, the request's service_type from
    // info and the row colour; info has to be set before rows are bound.
    boolean ist = isTrue("" + data.get("status"), "" + info.get("service_type"), color);
    if (ist) {
      mess_time.setVisibility(View.VISIBLE);
      try {
        // deadline is seconds remaining, scaled to milliseconds and used directly as the timer
        // length, e.g. 3600 becomes 3,600,000 ms, ticking once a second for an hour.
        final long times = Long.parseLong("" + data.get("deadline")) * 1000;
        // Zero or negative deadlines hide the countdown instead of starting a timer; a value that
        // does not parse as a long ends in the catch below, which also hides it.
        if (times > 0) {
          String timeStr = Units.getTimeStr(times);
          mess_time.setText(timeStr);
          // The text shown is rebuilt as three spans: a leading phrase, the red remaining time and
          // a trailing phrase, all chosen by getSpannStr.
          SpannableString[] s = getSpannStr(timeStr, data);
          TextsUntil.setTextSpans(mess_time, s);
          CountDownTimer timer = new CountDownTimer(times, 1000) {
            // Each tick rebuilds the spans from the remaining milliseconds, so the displayed time
            // follows the timer rather than the value first read from data.
            @Override public void onTick(long mill) {
              String timeStrs = Units.getTimeStr(mill);
              SpannableString[] ss = getSpannStr(timeStrs, data);
              TextsUntil.setTextSpans(mess_time, ss);
            }

            // When the deadline passes, the whole list is reloaded so the server's new status and
            // buttons replace the expired countdown.
            @Override public void onFinish() {
              getNewCustomerList();
            }
          };
          // Stored both in the view tag, for cancellation on rebind, and in timers, for
          // cancellation in onDestroy.
          mess_time.setTag(R.id.newcustomer_item_mess_time, timer);
          timers.add(timer);
          timer.start();
        } else {
          mess_time.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        mess_time.setVisibility(View.GONE);
      }
    } else {
      mess_time.setVisibility(View.GONE);
    }
    ImageView stat_img = holder.getView(R.id.newcustomer_item_stat);
    View view = holder.getView(R.id.newcustomer_item_step1);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
    // d is the dimen_15px value in pixels; the top margin below uses integer division, e.g. d = 15
    // gives a margin of 5.
    int d = (int) getResources().getDimension(R.dimen.dimen_15px);
    // Timeline marker rules: a lone row gets a small gray dot and no connector line; the first of
    // several gets the blue dot at twice the size with a line; the last gets a gray dot, no line
    // and zero margin; middle rows get a gray dot with a line.
    if (adapter.getItemCount() == 1) {
      holder.setVisible(R.id.newcustomer_item_line, false);
      stat_img.setImageResource(R.mipmap.step_gray);
      stat_img.setMaxHeight(d);
      stat_img.setMaxWidth(d);
      params.setMargins(0, (int) (d / 3), 0, 0);
      view.setLayoutParams(params);
    } else if (position == 0) {
      holder.setVisible(R.id.newcustomer_item_line, true);
      stat_img.setImageResource(R.mipmap.new_customer_blue);
      stat_img.setMaxHeight(d * 2);
      stat_img.setMaxWidth(d * 2);
      params.setMargins(0, (int) (d / 3), 0, 0);
      view.setLayoutParams(params);
    } else if (position == (adapter.getItemCount() - 1)) {
      holder.setVisible(R.id.newcustomer_item_line, false);
      stat_img.setImageResource(R.mipmap.step_gray);
      stat_img.setMaxHeight(d);
      stat_img.setMaxWidth(d);
      params.setMargins(0, 0, 0, 0);
      view.setLayoutParams(params);
    } else {
      holder.setVisible(R.id.newcustomer_item_line, true);
      stat_img.setImageResource(R.mipmap.step_gray);
      stat_img.setMaxHeight(d);
      stat_img.setMaxWidth(d);
      params.setMargins(0, 0, 0, 0);
      view.setLayoutParams(params);
    }
  }
  /**
   * Builds the three spans of a countdown line: prefix, red time, suffix. The prefix and suffix
   * pair matches the two cases isTrue allows: status 1 with service_type 3 or 5 gets the
   * merchant-will-handle wording, and status 4 with service_type 1 or 2 gets the
   * submit-return-tracking-number wording. Any other pair leaves both phrases empty, so only the
   * time is shown.
   */
  private  SpannableString[] getSpannStr(String times, Map<String, Object> das) {
    String sta = ""+das.get("status");
    String type = ""+info.get("service_type");
    String[] mess1 = {"<font color='#70a4f6' size='16px'>商户将在</font>", "<font color='#70a4f6' size='16px'>请在</font>"};
    String[] mess2 = {"<font color='#70a4f6' size='16px'>内处理</font>", "<font color='#70a4f6' size='16px'>内提交退货物流单号</font>"};
    String mes1 = "";
    String mes2 = "";
    if(sta.equals("1")&&(type.equals("3")||type.equals("5"))){
      mes1 = mess1[0];
      mes2 = mess2[0];
    }else if(sta.equals("4")&&(type.equals("1")||type.equals("2"))){
      mes1 = mess1[1];
      mes2 = mess2[1];
    }
    String s = "<font color='#f12f2f' size='16px'>"+times+"</font>";
    // Each TextBeans is built with the same mode argument 2 and a colour resource; only the middle
    // span carries the time.
    SpannableString beans1 = new TextBeans(NewCustomerListUi.this, null, R.color.yellow_color, "" + mes1, 2, null, false).init();
    SpannableString beans2 = new TextBeans(NewCustomerListUi.this, null, R.color.red_color, "" + s, 2, null, false).init();
    SpannableString beans3 = new TextBeans(NewCustomerListUi.this, null, R.color.yellow_color, "" + mes2, 2, null, false).init();
    return new SpannableString[]{beans1, beans2, beans3};
  }
  /**
   * Returns a NewCustomMess whose istrue flag and mess text describe a timeout or return notice
   * for the given status and service_type; an untouched instance is returned when no rule matches.
   */
  private NewCustomMess gettrue(String status, String service_type,Map<String,Object> da) {
    NewCustomMess mess_info = new NewCustomMess();
    if (service_type.equals("3") || service_type.equals("5")) {
      //待商户处理
      if (status.equals("1")) {
        // A missing key gives the string "null", which fails to parse, so deadline stays -1 and
        // the timeout message is set; only a parsed value of zero or more leaves the flag unset.
        String des = da.get("deadline")+"";
        long deadline = -1;
        try {
          deadline = Long.parseLong(des);
        } catch (Exception e) {

        }
        if(deadline<0){
          mess_info.istrue = true;
          mess_info.mess = "商户处理超时，系统将自动退款给您";
        }
      }
    } else if (service_type.equals("4")) {
      if (status.equals("1")) {
        // Any is_overtime value other than the exact string "false", including "null" when the key
        // is missing, counts as overtime.
        String is_overtime = info.get("is_overtime") + "";
        if (!is_overtime.equals("false")) {
          mess_info.istrue = true;
          mess_info.mess = "商户超时未处理售后申请，请联系平台客服";
        }
      }
    } else if (service_type.equals("1")) {
      if (status.equals("1")) {
        String is_overtime = info.get("is_overtime") + "";
        if (!is_overtime.equals("false")) {
          mess_info.istrue = true;
          mess_info.mess = "商户超时未处理售后申请，请联系平台客服";
        }
      } else if (status.equals("2") || status.equals("4")) {
        mess_info.istrue = true;
        mess_info.mess = "若超过7天未填写则售后终止";
      } else if (status.equals("7") || status.equals("17") || status.equals("18") || status.equals("19")) {
        mess_info.istrue = true;
        mess_info.mess = "商户将原路寄回";
      }
    } else if (service_type.equals("2")) {
      if (status.equals("1")) {
        String is_overtime = info.get("is_overtime") + "";
        if (!is_overtime.equals("false")) {
          mess_info.istrue = true;
          mess_info.mess = "商户超时未处理售后申请，请联系平台客服";
        }
      } else if (status.equals("7") || status.equals("17") || status.equals("18") || status.equals("19")) {
        mess_info.istrue = true;
        mess_info.mess = "商户将原路寄回";
      }
    }
    return mess_info;
  }

  /**
   * True only for the two countdown cases, status 1 with service_type 3 or 5, or status 4 with
   * service_type 1 or 2, and only when color is not "0"; e.g. status 4, type 2, color "1" gives
   * true, while the same row with color "0" gives false.
   */
  private boolean isTrue(String status, String service_type, String color) {
    boolean istr = false;
    //商户处理倒计时
    if (status.equals("1") && (service_type.equals("3") || service_type.equals("5"))) {
      if(!color.equals("0")){
        istr = true;
      }
    }
    //提交退货物流倒计时
    if (status.equals("4") && (service_type.equals("1") || service_type.equals("2"))) {
      if(!color.equals("0")){
        istr = true;
      }
    }
    return istr;
  }

  @OnClick({
      R.id.title_back, R.id.title_right_img, R.id.afterse_count_toast_canel, R.id.newcustomer_list_bottom_bnt1,
      R.id.newcustomer_list_bottom_bnt2, R.id.newcustomer_list_bottom_bnt3, R.id.newcustomer_list_bottom_bnt4,
      R.id.newcustomer_list_bottom_bnt5, R.id.newcustomer_list_bottom_bnt6, R.id.newcustomer_list_bottom_bnt7
  }) public void clicks(View v) {
    // Declared final without an initial value; each case that uses it assigns it exactly once,
    // which Java allows across separate switch branches.
    final Intent intent;
    switch (v.getId()) {
      // Apply-again button; setBnt4 decides the target screen from order_status.
      case R.id.newcustomer_list_bottom_bnt4:
        setBnt4();
        break;
      // Opens NewGoodsUi with the request number taken from info rather than from the intent
      // field.
      case R.id.newcustomer_list_bottom_bnt5:
        Intent in3 = new Intent(NewCustomerListUi.this, NewGoodsUi.class);
        in3.putExtra("order_after_no", "" + info.get("order_after_no"));
        startActivity(in3);
        break;
      // The whole info map is passed as an extra; the cast requires the map object to be
      // Serializable at run time, otherwise a ClassCastException is thrown.
      case R.id.newcustomer_list_bottom_bnt6://修改申请
        intent = new Intent(NewCustomerListUi.this, EditAfterUi.class);
        intent.putExtra("info", (Serializable) info);
        startActivity(intent);
        break;
      case R.id.newcustomer_list_bottom_bnt7:
        // tys is passed as 2; the same extra with the same value goes to NewChangeUi and, from
        // setBnt4, to NewApplayUi and NewApplayGoodsUi.
        intent = new Intent(NewCustomerListUi.this, RefusalUi.class);
        intent.putExtra("order_after_no", "" + info.get("order_after_no"));
        intent.putExtra("tys", 2);
        startActivity(intent);
        break;
      case R.id.newcustomer_list_bottom_bnt2:
        // Cancelling needs confirmation: only the dialog's callback calls the presenter, and it
        // uses the order_after_no field from the intent.
        MyToastDialog dialog = new MyToastDialog(NewCustomerListUi.this, new CallBackListener() {
          @Override public void callBack(long code, long stat, Object value1, Object value2) {
            mCustomerListP.cancelCustomer(order_after_no);
          }
        }, null, 1, "提示", "确定取消售后吗?");
        dialog.show();
        break;
      case R.id.newcustomer_list_bottom_bnt3:
        intent = new Intent(NewCustomerListUi.this, NewChangeUi.class);
        intent.putExtra("datas", (Serializable) info);
        intent.putExtra("tys", 2);
        startActivity(intent);
        break;
      case R.id.newcustomer_list_bottom_bnt1:
        bnt1();
        break;
      case R.id.title_back:
        finish();
        break;
      case R.id.title_right_img:
        // Shows the shared popup menu anchored to title_right_show, with mode 1.
        Units.showPopView(NewCustomerListUi.this, title_right_show, 1);
        break;
      // Closing the banner records its request number through Units.saveCustom; setInfos checks
      // Units.getIsTrueCustom with the same key and keeps the banner hidden when that returns
      // true.
      case R.id.afterse_count_toast_canel:
        if (info != null) {
          afterse_count_toast_linear.setVisibility(View.GONE);
          Units.saveCustom("" + info.get("order_after_no"));
        }
        break;

    }
  }

  /**
   * Routes the apply-again action by order_status: 2 opens NewApplayUi with the full info map; 3
   * first shows a dialog whose callback opens OrderInfoUi with type 3; 4 or more opens
   * NewApplayGoodsUi for the first entry of the goods list; lower values do nothing.
   */
  private void setBnt4() {
    if (info != null) {
      // order_status must parse as an int; a missing key gives "null" and Integer.parseInt throws.
      int order_status = Integer.parseInt("" + info.get("order_status"));
      if (order_status == 2) {
        Intent in5 = new Intent(NewCustomerListUi.this, NewApplayUi.class);
        in5.putExtra("order_info", (Serializable) info);
        in5.putExtra("order_id", "" + info.get("order_id"));
        in5.putExtra("tys", 2);
        startActivity(in5);
      } else if (order_status == 3) {
        //需先确认收货
        MyToastDialog dialog = new MyToastDialog(NewCustomerListUi.this, new CallBackListener() {
          @Override public void callBack(long code, long stat, Object value1, Object value2) {
            Intent      in5 = new Intent(NewCustomerListUi.this, OrderInfoUi.class);
            in5.putExtra("datas", (Serializable) info);
            // order_status is a local that is never reassigned, so the anonymous callback can
            // capture it.
            in5.putExtra("stats", order_status);
            in5.putExtra("tys", 1);
            in5.putExtra("type", 3);
            startActivity(in5);
          }
        }, null, 1, "提示", "请确认收货后再申请售后");
        dialog.show();
      } else if (order_status >= 4) {
        // Only the first goods entry is used, so the goods list must hold at least one item.
        List<Map<String, Object>> goods = (List<Map<String, Object>>) info.get("goods");
        Map<String, Object> item = goods.get(0);
        Intent in = new Intent(NewCustomerListUi.this, NewApplayGoodsUi.class);
        in.putExtra("order_id", item.get("id") + "");
        in.putExtra("is_fresh", "" + info.get("is_fresh"));
        in.putExtra("datas", (Serializable) item);
        String card_status = info.get("card_status") + "";
        in.putExtra("card_status", card_status + "");
        in.putExtra("tys", 2);
        startActivity(in);
      }
    }
  }

  /**
   * An arbitration count of 1 or more opens the intervention details list for this request;
   * otherwise NewCustomerUi opens with the full info map to start one, matching the label setStat
   * gives bnt1.
   */
  private void bnt1() {
    if (info != null) {
      String s = "" + info.get("arbitration");
      int i = Integer.parseInt(s);
      if (i >= 1) {
        Intent intent = new Intent(NewCustomerListUi.this, CustomerListUi.class);
        intent.putExtra("order_after_no", "" + info.get("order_after_no"));
        startActivity(intent);
      } else {
        Intent intent = new Intent(NewCustomerListUi.this, NewCustomerUi.class);
        intent.putExtra("info", (Serializable) info);
        startActivity(intent);
      }
    }
  }

  /**
   * Recomputes the bottom bar from info: all seven buttons are hidden first, so a status change
   * can never leave an old button showing, then only the branch for the current type and status
   * turns some back on.
   */
  private void setStat() {
    newcustomer_list_bottom_bnt1.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt2.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt3.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt4.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt5.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt6.setVisibility(View.GONE);
    newcustomer_list_bottom_bnt7.setVisibility(View.GONE);
    if (info != null) {
      // arbitration and use_number are parsed with Integer.parseInt, so both must be present as
      // integers whenever info is non-null.
      int arbitration = Integer.parseInt("" + info.get("arbitration"));
      if (arbitration >= 1) {
        // Label switches between the intervention-details text (arbitration 1 or more) and the
        // request-customer-service text (0 or less), matching the two targets of bnt1().
        newcustomer_list_bottom_bnt1.setText("介入详情");
      } else {
        newcustomer_list_bottom_bnt1.setText("客服介入");
      }
      String card_status = "" + info.get("card_status");
      String service_type = "" + info.get("service_type");
      String status = "" + info.get("status");
      String is_new_no = "" + info.get("is_new_no");
      int count = Integer.parseInt("" + info.get("use_number"));
      String has_express = "" + info.get("has_express");
      // When is_new_no is "0" the type and status rules are skipped; only the logistics button can
      // appear, when has_express is "1".
      if (is_new_no.equals("0")) {
        //旧订单
        if (has_express.equals("1")) {
          newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
        }
      } else {
        //新订单
        if (service_type.equals("3")) {
          //退款申请设置
          setStatus1(status, count, arbitration, card_status);
        } else if (service_type.equals("5")) {
          //换货申请
          setStatus2(status, count, arbitration, card_status);
        } else if (service_type.equals("4")) {
          //补发申请
          setStatus3(status,"" + info.get("is_overtime"), count, has_express, arbitration, card_status);
        } else if (service_type.equals("1")) {
          //退货退款
          setStatus4(status,"" + info.get("is_overtime"), count, has_express, arbitration, card_status);
        } else if (service_type.equals("2")) {
          //退货补发
          setStatus5(status,"" + info.get("is_overtime"), count, has_express, arbitration, card_status);
        }
      }
      // Runs after the type branch, so bnt1 ends hidden whatever that branch set; only its label
      // from above remains.
      newcustomer_list_bottom_bnt1.setVisibility(View.GONE);
    }
  }

  /**
   * Buttons for service_type 3: status 1 shows cancel; 3, 13 and 17 show bnt1 plus apply-again
   * when use_number is at most 2 and arbitration is below 1; 14 and 15 show bnt1; 0, 2, 12 and any
   * other status show nothing.
   */
  private void setStatus1(String status, int count, int arbitration, String card_status) {
    if (status.equals("0")) {

    } else if (status.equals("1")) {
      //待商户处理
      newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
    } else if (status.equals("2")) {

    } else if (status.equals("3") || status.equals("17")||status.equals("13")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      // Apply-again rule: with use_number 2 and arbitration 0 it is shown; with use_number 3, or
      // any arbitration of 1 or more, it is not.
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("12")) {

    } else if (status.equals("15") || status.equals("14")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Buttons for service_type 5: the same rules as setStatus1, except that status 1 also shows the
   * edit button when card_status is "0".
   */
  private void setStatus2(String status, int count, int arbitration, String card_status) {
    if (status.equals("0")) {
    } else if (status.equals("1")) {
      newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
      if (card_status.equals("0")) {
        newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("2")) {

    } else if (status.equals("3") || status.equals("17")||status.equals("13")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("12")) {

    } else if (status.equals("15") || status.equals("14")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Buttons for service_type 4: status 1 shows cancel and, when card_status is "0", edit, adding
   * bnt1 when is_overtime is anything but "false"; 2 and 8 show bnt1; 3 and 17 add the apply-again
   * rule; 9, 10, 14 and 16 add logistics when has_express is "1"; 11 also shows bnt7.
   */
  private void setStatus3(String status, String is_overtime, int count, String has_express, int arbitration,
      String card_status) {
    if (status.equals("0")) {
    } else if (status.equals("1")) {
      if (is_overtime.equals("false")) {
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      } else {
        newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      }
    } else if (status.equals("2") || status.equals("8")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
    } else if (status.equals("3") || status.equals("17")) {
      //平台已拒绝
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("9")) {
      //售后完成
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("10") || status.equals("14")) {

      //商户拒绝
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("11")) {
      //快递已签收
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
      // Shown for status 11 whether or not logistics is available; it opens RefusalUi with tys 2.
      newcustomer_list_bottom_bnt7.setVisibility(View.VISIBLE);
    } else if (status.equals("16")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Buttons for service_type 1: status 1 follows the same cancel, edit and overtime rule as
   * setStatus3; 2 and 4 show bnt1 and bnt3; most other listed statuses show bnt1 plus logistics
   * when has_express is "1"; 3, 17, 16 and 19 also apply the apply-again rule, and 11 also shows
   * bnt7.
   */
  private void setStatus4(String status, String is_overtime, int count, String has_express, int arbitration,
      String card_status) {
    if (status.equals("0")) {

    } else if (status.equals("1")) {
      if (is_overtime.equals("false")) {
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      } else {
        newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      }
    } else if (status.equals("2") || status.equals("4")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      // bnt3 opens NewChangeUi with the info map, offered only while status is 2 or 4, the same
      // statuses that carry the seven-day notice in gettrue.
      newcustomer_list_bottom_bnt3.setVisibility(View.VISIBLE);
    } else if (status.equals("3") || status.equals("17")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("5")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("6") || status.equals("8")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("9")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("10") || status.equals("14")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("11")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
      newcustomer_list_bottom_bnt7.setVisibility(View.VISIBLE);
    } else if (status.equals("18")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("19") || status.equals("16")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("7")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Buttons for service_type 2: status 1, 2, 4, 3 and 17 follow setStatus4; it differs in the
   * later statuses: 6, 12, 14, 15, 18 and 7 show bnt1 plus logistics when has_express is "1", 13,
   * 16 and 19 also apply the apply-again rule, and there is no branch for 8, 9, 10 or 11.
   */
  private void setStatus5(String status,String is_overtime, int count, String has_express, int arbitration,
      String card_status) {
    if (status.equals("0")) {

    } else if (status.equals("1")) {
      if (is_overtime.equals("false")) {
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      } else {
        newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        if (card_status.equals("0")) {
          newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        }
      }
    } else if (status.equals("2") || status.equals("4")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      newcustomer_list_bottom_bnt3.setVisibility(View.VISIBLE);
    } else if (status.equals("3") || status.equals("17")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("5")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("6") || status.equals("12")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("13")) {
      //售后完成
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("15") || status.equals("14")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("18")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("16") || status.equals("19")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (count <= 2 && arbitration < 1) {
        newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
      }
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    } else if (status.equals("7")) {
      newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
      if (has_express.equals("1")) {
        newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Entry point for the detail map: it goes to the header first, is stored in info, and only then
   * do setInfos and setStat read it, so this order has to be kept.
   */
  public void setHeadInfo(Map<String, Object> data) {
    head.setHeadInfo(data);
    info = data;
    setInfos();
    setStat();
  }

  /**
   * Controls the remaining-attempts banner: it shows only for status 17 when this request number
   * was not saved as dismissed. Remaining count is 3 minus use_number, e.g. use_number 1 gives 2;
   * at 3 or more the count is 0 or negative and the used-up message is shown instead.
   */
  private void setInfos() {
    if (info != null) {
      boolean isShow = Units.getIsTrueCustom("" + info.get("order_after_no"));
      String status = "" + info.get("status");
      int has_count = 3 - Integer.parseInt("" + info.get("use_number"));
      if (isShow) {
        afterse_count_toast_linear.setVisibility(View.GONE);
      } else {
        if (status.equals("17")) {
          afterse_count_toast_linear.setVisibility(View.VISIBLE);
          if (has_count > 0) {
            afterse_count_toast_tv.setText("此商品还剩" + has_count + "次售后机会");
          } else {
            afterse_count_toast_tv.setText("该商品本月售后次数已用完，请联系平台客服");
          }
        } else {
          afterse_count_toast_linear.setVisibility(View.GONE);
        }
      }
    } else {
      afterse_count_toast_linear.setVisibility(View.GONE);
    }
  }

  /**
   * Reacts to presenter results by flag: 2 reloads the list and sets the shared UpdataContent
   * after2 marker to 1, 3 only reloads, and any other flag is ignored.
   */
  @Override public void stop(ToastBean bean) {
    if (bean.getFlag() == 2) {
      getNewCustomerList();
      UpdataContent.instance().after2 = 1;
    } else if (bean.getFlag() == 3) {
      getNewCustomerList();
    }
  }
}
