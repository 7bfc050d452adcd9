/*
 * Shows one after-sales case, chosen by the order_after_no extra of the launching intent, as a
 * header of case details, a list of progress steps and up to seven bottom action buttons. Each
 * onResume reloads the case through mCustomerListP. When the detail map arrives in setHeadInfo, it
 * is stored in info, the header is filled, and the usage banner and the button set are worked out
 * again from service_type, status and related fields. bindItemHolders binds each step row and may
 * start a per-row countdown; every live timer is kept in timers and cancelled in onDestroy. Button
 * clicks open further screens that carry info or its order_after_no, so info must be set before
 * they are used.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.NewCustomMess;
import com.renrono.sigleshopping.bean.NewCustomerBeans;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.texts.TextBeans;
import com.renrono.sigleshopping.texts.TextsUntil;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Overrides the layout, refresh and row-binding hooks of BaseListUi, which supplies list_recycler
 * and adapter used below.
 */
public class NewCustomerListsUi extends BaseListUi {
    /**
     * Bottom action buttons, referred to by number in the status methods. setStat hides all seven
     * and then shows only those that fit the case, while clicks handles their taps.
     */
    @BindView(R.id.newcustomer_list_bottom_bnt1)
    Button newcustomer_list_bottom_bnt1;
    @BindView(R.id.newcustomer_list_bottom_bnt2)
    Button newcustomer_list_bottom_bnt2;
    @BindView(R.id.newcustomer_list_bottom_bnt3)
    Button newcustomer_list_bottom_bnt3;
    @BindView(R.id.newcustomer_list_bottom_bnt4)
    Button newcustomer_list_bottom_bnt4;
    @BindView(R.id.newcustomer_list_bottom_bnt5)
    Button newcustomer_list_bottom_bnt5;
    @BindView(R.id.newcustomer_list_bottom_bnt6)
    Button newcustomer_list_bottom_bnt6;
    @BindView(R.id.newcustomer_list_bottom_bnt7)
    Button newcustomer_list_bottom_bnt7;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.afterse_count_toast_linear)
    RelativeLayout afterse_count_toast_linear;
    @BindView(R.id.afterse_count_toast_tv)
    TextView afterse_count_toast_tv;
    /**
     * Header view holding the case details. It is created once in initData, added to list_recycler
     * as a header, and refilled through setHeadInfo on each reload.
     */
    NewCustomerListHead head;
    NewCustomerListP mCustomerListP;
    /**
     * Each array holds status codes for one service_type. They are collected into stat in order,
     * so service_type 1 maps to sta1 and service_type 5 maps to sta5.
     */
    private int[] sta1 = {0, 1, 2, 3, 12, 13, 14, 15,17};
    private int[] sta2 = {0, 1, 2, 3, 12, 13, 14, 15,17};
    private int[] sta3 = {0, 1, 2, 3, 8, 9, 10, 11,14,16,17};
    private int[] sta4 = {0, 1, 2, 3, 4, 5, 6, 7,8,9,10,11,14,16,17,18,19};
    private int[] sta5 = {0, 1, 2, 3, 4, 5, 6, 7,12,13,14,15,17,18,19};
    /**
     * Read as stat[service_type - 1] in setStatus, so only service_type values 1 to 5 fall inside
     * the array; any other value throws ArrayIndexOutOfBoundsException.
     */
    Object[] stat = {sta1, sta2, sta3, sta4, sta5};
    private int[] bt1 = {};
    private int[] bt2 = {};
    private int[] bt3 = {};
    private int[] bt4 = {};
    private int[] bt5 = {};
    private int[] bt6 = {};
    private int[] bt7 = {};
    /**
     * Built in initData after view binding, so it holds the bound buttons in the order bnt1 to
     * bnt7.
     */
    private Button[] bnts;
    /**
     * Detail map of the current case, null until setHeadInfo assigns it. setStat, setInfos,
     * setBnt4 and bnt1 check or depend on it. bindItemHolders and getSpannStr read service_type
     * from it directly, so rows are expected to be bound only after the map is set.
     */
    Map<String, Object> info;
    /**
     * Case number taken from the intent extra. It is refreshed by processExtraData on every new
     * intent and passed to both the reload call and the cancel call.
     */
    String order_after_no;
    /**
     * Every countdown currently running for a row, so that onDestroy can stop them all.
     * bindItemHolders removes a view's old timer from this list before adding the new one, so the
     * list does not keep growing as rows rebind.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcustomer_list;
    }

    /**
     * isShowEmpt is assigned before super.initData runs, so any read of it during the base setup
     * sees false. The header, banner and button array are set up after the super call because the
     * bound views are used here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = false;
        super.initData(savedInstanceState);
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The header is created and added only here, not on each reload, so the list keeps a
        // single header view no matter how many times data is fetched.
        head = new NewCustomerListHead(this);
        list_recycler.addHeaderView(head.getItemView());
        // The remaining-count banner starts hidden; setInfos decides whether it appears once case
        // data has arrived.
        afterse_count_toast_linear.setVisibility(View.GONE);
        bnts = new Button[]{
                newcustomer_list_bottom_bnt1,
                newcustomer_list_bottom_bnt2,
                newcustomer_list_bottom_bnt3,
                newcustomer_list_bottom_bnt4,
                newcustomer_list_bottom_bnt5,
                newcustomer_list_bottom_bnt6,
                newcustomer_list_bottom_bnt7};
        // Only reads the case number here. The first fetch happens later in onResume, so
        // order_after_no is already set when getNewCustomerList runs.
        processExtraData();
    }

    /**
     * When a running instance receives a new intent, setIntent replaces the stored one so
     * processExtraData picks up the new case number; without it getIntent would keep returning the
     * old intent. The onResume that follows then reloads the new case.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        order_after_no = getIntent().getStringExtra("order_after_no");
    }

    /**
     * Pull-to-refresh and load-more are both turned off. The list is fetched again only from
     * onResume, from a finished row countdown, or from stop.
     */
    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    /**
     * The list reloads every time the screen comes back to the front. Changes made in the screens
     * opened from clicks, such as an edited or cancelled application, therefore show up on return.
     */
    @Override
    protected void onResume() {
        getNewCustomerList();
        super.onResume();
    }

    /**
     * Cancelling the timers keeps onTick from writing into views of a destroyed activity, and
     * keeps onFinish from starting a reload after it is gone.
     */
    @Override
    protected void onDestroy() {
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
        super.onDestroy();
    }

    /**
     * Always sends the current order_after_no, which onNewIntent may have replaced since the last
     * load.
     */
    private void getNewCustomerList() {
        mCustomerListP.getNewCustomerList(order_after_no);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.newcustomer_item;
    }

    /**
     * Binds one progress step. It colours the texts from the row's color field, fills the title,
     * time and message, shows an optional note, manages the deadline countdown, and picks the step
     * icon and connector line from the row's position.
     */
    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        // A missing color becomes the string "null" through the concatenation, so it falls into
        // the gray branch like any value other than "1" or "2".
        String color = ("" + data.get("color"));
        if (color.equals("1")) {
            holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.red_color));
            holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.red_color));
            holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.red_color));
        } else if (color.equals("2")) {
            holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.grrens));
            holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.grrens));
            holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.grrens));
        } else {
            holder.setTextColor(R.id.newcustomer_item_name, getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.newcustomer_item_time, getResources().getColor(R.color.gray_color));
            holder.setTextColor(R.id.newcustomer_item_mess, getResources().getColor(R.color.gray_color));
        }
        String statuss = "" + data.get("status");
        // Units.getPrpgressTitle turns the raw status code into the step title.
        String names = Units.getPrpgressTitle(statuss);
        holder.setText(R.id.newcustomer_item_name, "" + names);
        // The times field is in seconds and is multiplied by 1000 to get milliseconds, so 120
        // becomes 120000. A missing or non-numeric value throws NumberFormatException here,
        // because this parse is outside the try below.
        String time = TimeUntil.timeStampToDate(Long.parseLong("" + data.get("times")) * 1000);
        holder.setText(R.id.newcustomer_item_time, "" + time);
        holder.setText(R.id.newcustomer_item_mess, "" + data.get("content"));
        // The note row is shown only when step_status is exactly "1", with step_mess put after the
        // fixed prefix.
        String step_status = "" + data.get("step_status");
        if (step_status.equals("1")) {
            holder.setVisible(R.id.newcustomer_item_content, true);
            holder.setText(R.id.newcustomer_item_content, "备注:" + data.get("step_mess"));
        } else {
            holder.setVisible(R.id.newcustomer_item_content, false);
        }
        // Row views are recycled, so a view can still carry a timer started for a different row.
        // That timer is kept as a tag keyed by the view id and is cancelled and dropped here, so
        // it cannot keep rewriting the text of a reused view.
        TextView mess_time = holder.getView(R.id.newcustomer_item_mess_time);
        Object oldTimer = mess_time.getTag(R.id.newcustomer_item_mess_time);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            timers.remove(oldTimer);
            mess_time.setTag(R.id.newcustomer_item_mess_time, null);
        }
        // The countdown is shown only for the status and service_type pairs that isTrue accepts,
        // with service_type read from the case-level info rather than from the row.
        boolean ist = isTrue("" + data.get("status"), "" + info.get("service_type"), color);
        if (ist) {
            mess_time.setVisibility(View.VISIBLE);
            try {
                // deadline is treated as the number of seconds left, not as a point in time. For
                // example, 90 becomes 90000 ms, and the timer below ticks once a second for 90
                // seconds before calling onFinish.
                long times = Long.parseLong("" + data.get("deadline")) * 1000;
                // A deadline of zero or below, and (through the catch) one that cannot be parsed,
                // hides the countdown instead of starting a timer.
                if (times > 0) {
                    // The plain text is set first and then replaced by the styled spans built from
                    // the same time string.
                    String timeStr = Units.getTimeStr(times);
                    mess_time.setText(timeStr);
                    SpannableString[] s = getSpannStr(timeStr, data);
                    TextsUntil.setTextSpans(mess_time, s);
                    // Each bind starts its own timer for this row, replacing any earlier one on the
                    // same view. When it finishes it reloads the list, so the row picks up the
                    // status that follows the deadline.
                    CountDownTimer timer = new CountDownTimer(times, 1000) {
                        @Override
                        public void onTick(long mill) {
                            // Each tick rebuilds all three spans from the remaining milliseconds,
                            // so the surrounding wording stays in place while the time changes.
                            String timeStrs = Units.getTimeStr(mill);
                            SpannableString[] ss = getSpannStr(timeStrs, data);
                            TextsUntil.setTextSpans(mess_time, ss);
                        }

                        @Override
                        public void onFinish() {
                            getNewCustomerList();
                        }
                    };
                    timer.start();
                    // Stored on the view as well as in timers, so that the next bind of this view
                    // can find and cancel it.
                    mess_time.setTag(R.id.newcustomer_item_mess_time, timer);
                    timers.add(timer);
                } else {
                    mess_time.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while parsing or formatting hides the countdown, so one bad row does
                // not stop the rest of the list from binding.
                mess_time.setVisibility(View.GONE);
            }
        } else {
            mess_time.setVisibility(View.GONE);
        }
        // Chooses the step marker from the row's position. With a single item there is a gray icon
        // and no line. The first row gets a yellow icon and a line, the last row gets a gray icon
        // and no line, and middle rows get a gray icon and a line. For three items: position 0 is
        // yellow with a line, 1 is gray with a line, and 2 is gray without a line.
        if (adapter.getItemCount() == 1) {
            holder.setVisible(R.id.newcustomer_item_line, false);
            holder.setImageResource(R.id.newcustomer_item_stat, R.mipmap.step_gray);
        } else if (position == 0) {
            holder.setVisible(R.id.newcustomer_item_line, true);
            holder.setImageResource(R.id.newcustomer_item_stat, R.mipmap.step_yellow);
        } else if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.newcustomer_item_line, false);
            holder.setImageResource(R.id.newcustomer_item_stat, R.mipmap.step_gray);
        } else {
            holder.setVisible(R.id.newcustomer_item_line, true);
            holder.setImageResource(R.id.newcustomer_item_stat, R.mipmap.step_gray);
        }
    }

    /**
     * 设置时间和文字的样式
     * @param times 时间
     * @param das   相关数据
     */
    private SpannableString[] getSpannStr(String times, Map<String, Object> das) {
        // Builds the countdown as three pieces: leading text, the time and trailing text. The
        // wording pair follows the same two cases as isTrue. Status "1" with service_type "3" or
        // "5" takes the first entries, status "4" with service_type "1" or "2" takes the second,
        // and any other pair leaves both strings empty so that only the time shows.
        String sta = "" + das.get("status");
        String type = "" + info.get("service_type");
        // Font-tagged strings are passed to TextBeans; index 0 of each array belongs to the first
        // case above and index 1 to the second.
        String[] mess1 = {"<font color='#0bd422' size='16px'>商户将在</font>", "<font color='#0bd422' size='16px'>商户同意退货,请在</font>"};
        String[] mess2 = {"<font color='#0bd422' size='16px'>内处理</font>", "<font color='#0bd422' size='16px'>内提交退货物流单号</font>"};
        String mes1 = "";
        String mes2 = "";
        if (sta.equals("1") && (type.equals("3") || type.equals("5"))) {
            mes1 = mess1[0];
            mes2 = mess2[0];
        } else if (sta.equals("4") && (type.equals("1") || type.equals("2"))) {
            mes1 = mess1[1];
            mes2 = mess2[1];
        }
        // The time is wrapped in its own red font tag so that it stands out from the green text
        // around it.
        String s = "<font color='#f12f2f' size='16px'>" + times + "</font>";
        // Each TextBeans is given a colour resource and the text, and init() returns the span. The
        // array is returned in the order leading text, time, trailing text.
        SpannableString beans1 = new TextBeans(this, null, R.color.grrens, "" + mes1, 2, null, false).
                init();
        SpannableString beans2 = new TextBeans(this, null, R.color.red_color, "" + s, 2, null, false).init();

        SpannableString beans3 = new TextBeans(this, null, R.color.grrens, "" + mes2, 2, null, false).
                init();
        return new SpannableString[]{beans1, beans2, beans3};
    }

    /**
     * 根据条件判断 item内文字的介绍和显示
     *
     * @param status       售后状态
     * @param service_type 售后类型
     * @param da          售后数据
     */
    private NewCustomMess gettrue(String status, String service_type, Map<String, Object> da) {
        // Picks an explanatory message for a row from the status and service_type. istrue and mess
        // are set only when a case matches, so a caller should check istrue before using mess.
        NewCustomMess mess_info = new NewCustomMess();
        if (service_type.equals("3") || service_type.equals("5")) {
            if (status.equals("1")) {
                // Starts at -1 so that a missing or non-numeric deadline is handled the same as an
                // overdue one and produces the timeout message.
                long deadline = -1;
                try {
                    deadline = Long.parseLong("" + da.get("deadline"));
                } catch (Exception e) {
                }
                if (deadline < 0) {
                    mess_info.istrue = true;
                    mess_info.mess = "商户处理超时，系统将自动退款给您";
                }
            }
        } else if (service_type.equals("4")) {
            // Any is_overtime other than exactly "false", including "null" when the key is absent,
            // counts as overtime. The type "1" and type "2" branches below use the same test.
            if (status.equals("1") && !("" + info.get("is_overtime")).equals("false")) {
                mess_info.istrue = true;
                mess_info.mess = "商户超时未处理售后申请，请联系平台客服";
            }
        } else if (service_type.equals("1")) {
            if (status.equals("1")) {
                if (!("" + info.get("is_overtime")).equals("false")) {
                    mess_info.istrue = true;
                    mess_info.mess = "商户超时未处理售后申请，请联系平台客服";
                }
            } else if (status.equals("2") || status.equals("4")) {
                // For service_type "1", statuses "2" and "4" always produce the seven-day notice,
                // whatever is_overtime holds.
                mess_info.istrue = true;
                mess_info.mess = "若超过7天未填写则售后终止";
            } else if (status.equals("7") || status.equals("17") || status.equals("18") || status.equals("19")) {
                mess_info.istrue = true;
                mess_info.mess = "商户将原路寄回";
            }
        } else if (service_type.equals("2")) {
            if (status.equals("1")) {
                if (!("" + info.get("is_overtime")).equals("false")) {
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
     * 刷选 item内显示时间的数据条件
     */
    private boolean isTrue(String status, String service_type, String color) {
        // Matches the two wording cases in getSpannStr, and adds a third rule: a row whose color
        // is "0" never shows a countdown. For example, status "4" with service_type "2" and color
        // "1" returns true, while the same row with color "0" returns false.
        if (status.equals("1") && (service_type.equals("3") || service_type.equals("5"))&&!color.equals("0")) {
            return true;
        } else if (status.equals("4") && (service_type.equals("1") || service_type.equals("2"))&&!color.equals("0")) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.afterse_count_toast_canel, R.id.newcustomer_list_bottom_bnt1, R.id.newcustomer_list_bottom_bnt2, R.id.newcustomer_list_bottom_bnt3, R.id.newcustomer_list_bottom_bnt4, R.id.newcustomer_list_bottom_bnt5, R.id.newcustomer_list_bottom_bnt6, R.id.newcustomer_list_bottom_bnt7})
    public void clicks(View v) {
        // One handler serves the title bar, the banner close button and all seven bottom buttons.
        // Every branch except back, the popup and the banner close depends on info having been
        // loaded.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.afterse_count_toast_canel:
                afterse_count_toast_linear.setVisibility(View.GONE);
                // Storing "1" under new_afterse_info_toast makes setInfos keep the banner hidden
                // from then on, for this case and for any case opened later.
                AppAppliction.until.putS("new_afterse_info_toast", "1").commit();
                break;
            case R.id.newcustomer_list_bottom_bnt1://"客服介入"
                bnt1();
                break;
            case R.id.newcustomer_list_bottom_bnt2://"取消售后"
                // Cancelling needs confirmation. The dialog callback ignores its arguments and
                // sends only the current order_after_no to cancelCustomer.
                MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        mCustomerListP.cancelCustomer(order_after_no);
                    }
                }, null, 1, "提示", "确定取消售后吗?");
                dialog.show();
                break;
            case R.id.newcustomer_list_bottom_bnt3://"填写快递"
                Intent intent = new Intent(this, NewChangeUi.class);
                // info is sent as a Serializable extra, so the map behind it must be serializable
                // or this cast throws ClassCastException. The intents below that pass the map work
                // the same way.
                intent.putExtra("datas", (Serializable) info);
                intent.putExtra("tys", 2);
                startActivity(intent);
                break;
            case R.id.newcustomer_list_bottom_bnt4://"重新申请"
                setBnt4();
                break;
            case R.id.newcustomer_list_bottom_bnt5://"物流跟踪"
                Intent in3 = new Intent(this, NewGoodsUi.class);
                // Here and for bnt7, the case number is taken from info rather than from the
                // intent field.
                in3.putExtra("order_after_no", "" + info.get("order_after_no"));
                startActivity(in3);
                break;
            case R.id.newcustomer_list_bottom_bnt6://"修改申请"
                Intent intent6 = new Intent(this, EditAfterUi.class);
                intent6.putExtra("info", (Serializable) info);
                startActivity(intent6);
                break;
            case R.id.newcustomer_list_bottom_bnt7://"拒绝换货"
                Intent intent7 = new Intent(this, RefusalUi.class);
                intent7.putExtra("order_after_no", "" + info.get("order_after_no"));
                intent7.putExtra("tys", 2);
                startActivity(intent7);
                break;
        }
    }

    /**
     * Reapplying does nothing until info is loaded. service_type "3" reopens the application
     * screen with the whole case. Every other type goes to the goods application screen, built
     * from the first entry of the goods list.
     */
    private void setBnt4() {//重新申请
        if (info != null) {
            String service_type = "" + info.get("service_type");
            if (service_type.equals("3")) {
                Intent in5 = new Intent(this, NewApplayUi.class);
                in5.putExtra("order_info", (Serializable) info);
                in5.putExtra("order_id", "" + info.get("order_id"));
                in5.putExtra("tys", 2);
                startActivity(in5);
            } else {
                List<Map<String, Object>> goods = (List<Map<String, Object>>) info.get("goods");
                // Only the first goods entry is used, so goods must be a non-empty list or this
                // throws. Its id is sent as order_id, not the case's own order_id.
                Map<String, Object> item = goods.get(0);
                Intent in = new Intent(this, NewApplayGoodsUi.class);
                in.putExtra("order_id", "" + item.get("id"));
                in.putExtra("is_fresh", "" + item.get("is_fresh"));
                in.putExtra("datas", (Serializable) item);
                in.putExtra("tys", 2);
                startActivity(in);
            }
        }
    }

    private void bnt1() {
        if (info != null) {
            // Uses the same threshold as the bnt1 label in setStat: an arbitration of 1 or more
            // opens the existing intervention details by case number, while 0 or less opens a new
            // intervention request with the full map. A non-numeric arbitration throws
            // NumberFormatException.
            int arbitration = Integer.parseInt("" + info.get("arbitration"));
            if (arbitration >= 1) {
                Intent intent = new Intent(this, CustomerListUi.class);
                intent.putExtra("order_after_no", "" + info.get("order_after_no"));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NewCustomerUi.class);
                intent.putExtra("info", (Serializable) info);
                startActivity(intent);
            }
        }
    }

    private void setStat() {
        // All buttons are hidden first, so a button shown for an earlier status does not stay
        // visible after the case moves on; the branches below only ever make buttons visible.
        newcustomer_list_bottom_bnt1.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt2.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt3.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt4.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt5.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt6.setVisibility(View.GONE);
        newcustomer_list_bottom_bnt7.setVisibility(View.GONE);
        if (info != null) {
            int arbitration = Integer.parseInt("" + info.get("arbitration"));
            if (arbitration >= 1) {
                newcustomer_list_bottom_bnt1.setText("介入详情");
            } else {
                newcustomer_list_bottom_bnt1.setText("客服介入");
            }
            String service_type = "" + info.get("service_type");
            String status = "" + info.get("status");
            String is_new_no = "" + info.get("is_new_no");
            // use_number is the count already used. Several branches show bnt4 only when count is
            // at most 2 and arbitration is below 1, so use_number 2 with arbitration 0 shows it,
            // while use_number 3 or arbitration 1 hides it.
            int count = Integer.parseInt("" + info.get("use_number"));
            String has_express = "" + info.get("has_express");
            // is_new_no "0" takes priority over every service_type. In that case bnt5 is the only
            // button that can appear, and only when has_express is "1". A service_type outside 1
            // to 5 leaves all buttons hidden.
            if (is_new_no.equals("0")) {
                if (has_express.equals("1")) {
                    newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
                }
            } else if (service_type.equals("3")) {//service_type: 3,补发(换货流程)
                setStatus1(status, count, arbitration);
            } else if (service_type.equals("5")) {//5,补发(发货流程)
                setStatus2(status, count, arbitration);
            } else if (service_type.equals("4")) {//4,全额退货
                setStatus3(status, "" + info.get("is_overtime"), count, has_express, arbitration);
            } else if (service_type.equals("1")) {//1仅退款
                setStatus4(status, "" + info.get("is_overtime"), count, has_express, arbitration);
            } else if (service_type.equals("2")) {// 2部分退货
                setStatus5(status, "" + info.get("is_overtime"), count, has_express, arbitration);
            }
        }
    }

    /**
     * Handles type 3. Status "1" shows only bnt2. Statuses "3", "17" and "13" show bnt1, plus bnt4
     * under the use-count rule. Statuses "14" and "15" show bnt1. Every other status leaves all
     * buttons hidden.
     */
    private void setStatus1(String status, int count, int arbitration) {//3补发--换货
        if (status.equals("0")) {//0.待提交
        } else if (status.equals("1")) {//1.待审核
            newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {//2.待仲裁
        } else if (status.equals("3") || status.equals("17") || status.equals("13")) {//“已退款”则需要  重新申请
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("4")) {//4.待补发

        } else if (status.equals("5")) {//5.待买家寄货

        } else if (status.equals("6")) {//6寄货中

        } else if (status.equals("7")) {//7.商户拒绝

        } else if (status.equals("8")) {//8.待商户收货

        } else if (status.equals("9")) {//9.客服仲裁

        } else if (status.equals("10")) {//10.等待客服处理;10	待商户补发货

        } else if (status.equals("11")) {//11商户补发货：

        } else if (status.equals("12")) {//12退还客服

        } else if (status.equals("14")) {//14	待买家收货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        } else if (status.equals("15")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        } else if (status.equals("16")) {

        }
    }

    /**
     * Handles type 5 with the same table as setStatus1, except that status "1" also shows bnt6,
     * which opens the edit screen.
     */
    private void setStatus2(String status, int count, int arbitration) {//5补发--发货
        if (status.equals("0")) {//0.待提交
        } else if (status.equals("1")) {//1.待审核
            newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
            newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {//2.待仲裁

        } else if (status.equals("3") || status.equals("17") || status.equals("13")) {//“已退款”则需要  重新申请
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("4")) {//4.待补发

        } else if (status.equals("5")) {//5.待买家寄货

        } else if (status.equals("6")) {//6寄货中

        } else if (status.equals("7")) {//7.商户拒绝

        } else if (status.equals("8")) {//8.待商户收货

        } else if (status.equals("9")) {//9.客服仲裁

        } else if (status.equals("10")) {//10.等待客服处理;10	待商户补发货

        } else if (status.equals("11")) {//11商户补发货：

        } else if (status.equals("12")) {//12退还客服

        } else if (status.equals("14")) {//14	待买家收货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        } else if (status.equals("15")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        } else if (status.equals("16")) {

        }
    }

    /**
     * Handles type 4. Status "1" shows bnt2 and bnt6, and adds bnt1 when is_overtime is not
     * "false". Statuses "2" and "8" show bnt1. Statuses "3" and "17" show bnt1 with the use-count
     * bnt4 rule. Statuses "9", "10", "14" and "16" show bnt1, plus bnt5 when has_express is "1".
     * Status "11" also shows bnt7. The rest show nothing.
     */
    private void setStatus3(String status, String is_overtime, int count, String has_express, int arbitration) {//4全额退款
        if (status.equals("0")) {//0.待提交
        } else if (status.equals("1")) {//1.待审核
            if (is_overtime.equals("false")) {//未超时
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);//显示"取消售后"
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            } else {//超时显示"客服介入"
                newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            }
        } else if (status.equals("2") || status.equals("8")) {//2.待仲裁

            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
        } else if (status.equals("3") || status.equals("17")) {//“已退款”则需要  重新申请

            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("4")) {//4.待补发

        } else if (status.equals("5")) {//5.待买家寄货

        } else if (status.equals("6")) {//6寄货中

        } else if (status.equals("7")) {//7.商户拒绝

        } else if (status.equals("9")) {//9.客服仲裁
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("10")) {//10.等待客服处理;10	待商户补发货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("11")) {//11商户补发货：
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
            newcustomer_list_bottom_bnt7.setVisibility(View.VISIBLE);
        } else if (status.equals("12")) {//12退还客服

        } else if (status.equals("13")) {//13	已退货

        } else if (status.equals("14")) {//14	待买家收货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("15")) {

        } else if (status.equals("16")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles type 1. Status "1" follows the same overtime rule as setStatus3. Statuses "2" and
     * "4" show bnt1 and bnt3, which opens the express form. Statuses "3", "17", "7" and "19"
     * combine bnt1, the express bnt5 and the use-count bnt4. Status "11" adds bnt7 to bnt1 and
     * bnt5. Statuses "12", "13" and "15" show nothing.
     */
    private void setStatus4(String status, String is_overtime, int count, String has_express, int arbitration) {//1仅退款
        if (status.equals("0")) {//0.待提交
        } else if (status.equals("1")) {//1.待审核
            if (is_overtime.equals("false")) {//未超时
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);//显示"取消售后"
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            } else {//超时显示"客服介入"
                newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            }
        } else if (status.equals("2") || status.equals("4")) {//2.待仲裁

            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            newcustomer_list_bottom_bnt3.setVisibility(View.VISIBLE);
        } else if (status.equals("3") || status.equals("17") || status.equals("7")) {//“已退款”则需要  重新申请

            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("5")) {//5.待买家寄货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }

        } else if (status.equals("6")) {//6寄货中
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }

        } else if (status.equals("8")) {//8.待商户核实退款
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("9")) {//9.客服仲裁
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("10")) {//10.等待客服处理;10	待商户补发货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("11")) {//11商户补发货：
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
            newcustomer_list_bottom_bnt7.setVisibility(View.VISIBLE);
        } else if (status.equals("12")) {//12退还客服

        } else if (status.equals("13")) {//13	已退货

        } else if (status.equals("14")) {//14	待买家收货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }

        } else if (status.equals("15")) {

        } else if (status.equals("16")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("18")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("19")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles type 2. Statuses "1", "2" and "4" behave as in setStatus4. The reapply group grows
     * to "3", "17", "7", "19" and also "13". Status "16" shows bnt1 and bnt4 but never bnt5.
     * Statuses "8" to "12" show nothing.
     */
    private void setStatus5(String status, String is_overtime, int count, String has_express, int arbitration) {//2部分退货
        if (status.equals("0")) {//0.待提交
        } else if (status.equals("1")) {//1.待审核
            if (is_overtime.equals("false")) {//未超时
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);//显示"取消售后"
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            } else {//超时显示"客服介入"
                newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt2.setVisibility(View.VISIBLE);
                newcustomer_list_bottom_bnt6.setVisibility(View.VISIBLE);//修改申请
            }
        } else if (status.equals("2") || status.equals("4")) {//2.待仲裁
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            newcustomer_list_bottom_bnt3.setVisibility(View.VISIBLE);
        } else if (status.equals("3") || status.equals("17") || status.equals("7") || status.equals("19")) {//“已退款”则需要  重新申请
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("5")) {//5.待买家寄货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("6")) {//6寄货中
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("8")) {//8.待商户收货

        } else if (status.equals("9")) {//9.客服仲裁

        } else if (status.equals("10")) {//10.等待客服处理;10	待商户补发货

        } else if (status.equals("11")) {//11商户补发货：

        } else if (status.equals("12")) {//12退还客服

        } else if (status.equals("13")) {//13	已退货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("14")) {//14	待买家收货
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }

        } else if (status.equals("15")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("16")) {

            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (count <= 2) {
                if (arbitration < 1) {
                    newcustomer_list_bottom_bnt4.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("18")) {
            newcustomer_list_bottom_bnt1.setVisibility(View.VISIBLE);
            if (has_express.equals("1")) {
                newcustomer_list_bottom_bnt5.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * info is assigned before setInfos and setStat run, because both read the case fields from it.
     * Rows bound after this call also read service_type from it.
     */
    public void setHeadInfo(Map<String, Object> data) {
        head.setHeadInfo(data);
        info = data;
        setInfos();
        setStat();
    }

    private void setInfos() {
        String new_afterse_info_toast = AppAppliction.until.getString("new_afterse_info_toast", "0");
        String status = "" + info.get("status");
        // The remaining count is 3 minus use_number, so use_number 1 leaves 2 and shows "2 chances
        // left". A use_number of 3 or more gives 0 or less and shows the "used up" text instead.
        int has_count = 3 - Integer.parseInt("" + info.get("use_number"));
        // A dismissed banner stays hidden. Otherwise the banner appears only for status "17" and
        // is hidden for every other status.
        if (new_afterse_info_toast.equals("1")) {
            afterse_count_toast_linear.setVisibility(View.GONE);
        } else if (status.equals("17")) {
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

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 reloads the case and sets the shared after2 flag on UpdataContent for other code
        // to read. Flag 3 only reloads, and any other flag is ignored.
        if (bean.getFlag() == 2) {
            getNewCustomerList();
            UpdataContent.instance().after2 = 1;
        } else if (bean.getFlag() == 3) {
            getNewCustomerList();
        }
    }

    /**
     * 清洗数据得到条目的条数及相关状态
     *
     * @param service_type 售后类型
     * @param status       售后状态
     * @param arbitration  仲裁状态
     */
    private List<NewCustomerBeans> setStatus(int service_type, int status, String is_overtime, int count, String has_express, int arbitration) {
        List<NewCustomerBeans> beans = new ArrayList<>();
        // service_type is used as a one-based index into stat, so 1 selects sta1 and 5 selects
        // sta5, while any value outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        int[] ints = (int[]) stat[service_type - 1];
        for (int i = 0; i < ints.length; i++) {
            if (status == ints[0]) {
                NewCustomerBeans bean = getBean(service_type, status, is_overtime, count, has_express, arbitration);
                beans.add(bean);
            }
        }

        return beans;
    }

    private NewCustomerBeans getBean(int service_type, int status, String is_overtime, int count, String has_express, int arbitration) {
        NewCustomerBeans bean = new NewCustomerBeans();


        return bean;
    }
}
