/*
 * Shows a paged list of after-sales service records in the second tab of NewAfterSeUi, with a
 * keyword search box above it. Every load goes through getAfterTwo, which copies the page index
 * into the NewAfterSeTwoP presenter and asks it for the list; the presenter hands the rows back to
 * the list view. A reload from page 1 starts when the tab becomes visible while
 * UpdataContent.after1 is 1, when a message reaches the Handler registered with the activity, or
 * when stop gets flag 1. Each record draws its goods in a nested list whose buttons open detail,
 * logistics or refusal screens, chosen by status and service type.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the extra constructor that takes the hosting activity.
 */
@SuppressLint("ValidFragment")
public class NewAfterSeTwoFra extends BaseListFr implements TextView.OnEditorActionListener {

    @BindView(R.id.new_afterser_ed)
    ClearEditText new_afterser_ed;
    private NewAfterSeTwoP mAfterSeTwoP;
    /**
     * Set in the one-argument constructor and again in onAttach; used to register mHandler with
     * the activity.
     */
    NewAfterSeUi baseUi;

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_afterser_item2;
    }

    /**
     * The NewAfterSeUi constructor creates mAfterSeTwoP, or else onAttach does, and every request
     * goes through it.
     */
    public NewAfterSeTwoFra() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to a NewAfterSeUi; registering mHandler as
        // handler2 lets the activity's onResume ask this tab to refresh.
        baseUi = ((NewAfterSeUi) activity);
        if (mAfterSeTwoP == null) {
            mAfterSeTwoP = new NewAfterSeTwoP(this, this);
        }
        baseUi.setHanderTwos(mHandler);
    }



    public NewAfterSeTwoFra(NewAfterSeUi ui) {
        super(ui);
        baseUi = ui;
        mAfterSeTwoP = new NewAfterSeTwoP(this, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When after1 is 1 and the tab becomes visible, page 1 is reloaded with an empty keyword,
        // ignoring any search text. The flag is then cleared so the reload happens only once.
        if (isVisibleToUser) {
            if (UpdataContent.instance().after1 == 1) {
                index = 1;
                getAfterTwo("");
                UpdataContent.instance().after1 = 0;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initEmptView("您暂时没有订单", R.mipmap.starts_empt, new Intent(mActivity, MainUi.class));
        // Routes the keyboard's search or Enter action to onEditorAction.
        new_afterser_ed.setOnEditorActionListener(this);
        new_afterser_ed.setHint("商品名称，服务单号");
    }

    @Override
    public void setIsResh() {
        // Turns on both pull-to-refresh and load-more on the list.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    private void getAfterTwo(String s) {
        // The presenter sends its own index field, so the fragment's current page must be copied
        // in before every request.
        mAfterSeTwoP.setIndex(index);
        mAfterSeTwoP.getNewAfterTwoList(s);
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> datas, int position) {
        // Concatenating with "" turns a missing key into the text "null", which matches none of
        // the status or type branches below.
        final String service_type = "" + datas.get("service_type");
        final String status = "" + datas.get("status");
        holder.setText(R.id.fra_afterser_item2_num, "服务单号：" + datas.get("order_after_no"));
        try {
            // apply_time is in seconds and is scaled to milliseconds; for example, 1500000000
            // becomes 1500000000000. If it does not parse, the label keeps only its prefix.
            String time = TimeUntil.timeStampToDate(Long.parseLong("" + datas.get("apply_time")) * 1000);
            holder.setText(R.id.fra_afterser_item2_time, "申请时间：" + time);
        }catch (Exception e){
            holder.setText(R.id.fra_afterser_item2_time, "申请时间：");
        }
        String status_str = getStatStr(status, service_type);
        holder.setText(R.id.fra_afterser_item2_stat1,status_str);
        final List<Map<String, Object>> goods = (List<Map<String, Object>>) datas.get("goods");
        RecyclerView fra_afterser_item2_rv = holder.getView(R.id.fra_afterser_item2_rv);
        // A new adapter is built on every bind, so the nested list always shows this record's
        // goods.
        fra_afterser_item2_rv.setLayoutManager(getLayoutManager());
        fra_afterser_item2_rv.setAdapter(new CustomAdapter(mActivity, goods, R.layout.fra_afterser_item2_item) {
            @SuppressLint("SetTextI18n")
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> data, int position) {
                // The same dimension is used for both image width and height.
                int d = (int) getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.fra_afterser_item2_img, "" + data.get("goods_image"), d, d, R.mipmap.default_img4);
                holders.setText(R.id.fra_afterser_item2_mess, "" + data.get("goods_name"));
                holders.setText(R.id.fra_afterser_item2_price, "￥" + data.get("goods_price"));
                holders.setText(R.id.fra_afterser_item2_count,"x"+ data.get("goods_number"));

                TextView fra_afterser_item2_bnt1 = holders.getView(R.id.fra_afterser_item2_bnt1);
                TextView fra_afterser_item2_bnt2 = holders.getView(R.id.fra_afterser_item2_bnt2);
                // Service type 3 gets the refund-detail label; every other type gets the
                // after-sales-detail label.
                if (service_type.equals("3")){
                    fra_afterser_item2_bnt1.setText("退款详情");
                }else {
                    fra_afterser_item2_bnt1.setText("售后详情");
                }
                // Statuses 2 or 4 show the logistics-entry button only for service types 1 and 2.
                // Status 11 shows the refusal-note button. In all other cases the button is
                // hidden.
                if (status.equals("2") || status.equals("4")) {
                    if (service_type.equals("1") || service_type.equals("2")){
                        fra_afterser_item2_bnt2.setVisibility(View.VISIBLE);
                        fra_afterser_item2_bnt2.setText("录入物流信息");
                    }else {
                        fra_afterser_item2_bnt2.setVisibility(View.GONE);
                    }
                } else if (status.equals("11")) {
                    fra_afterser_item2_bnt2.setVisibility(View.VISIBLE);
                    fra_afterser_item2_bnt2.setText("填写拒签说明");
                } else {
                    fra_afterser_item2_bnt2.setVisibility(View.GONE);
                }
                // For type 3, the detail button appears only on the last goods row. With three
                // goods at positions 0 to 2, only position 2 shows it, because getItemCount() - 1
                // == 2.
                if (service_type.equals("3")){
                    if (getItemCount() - 1 == position){
                      fra_afterser_item2_bnt1.setVisibility(View.VISIBLE);
                    }else {
                        fra_afterser_item2_bnt1.setVisibility(View.GONE);
                    }
                }else {
                    fra_afterser_item2_bnt1.setVisibility(View.VISIBLE);
                }

                // An empty province is passed, so only the city name is used, cut to four
                // characters.
                String s=adds("",""+data.get("cityname"));
                holders.setText(R.id.fra_afterser_item2_add,"发货地:"+s);
                TextView after_content= holders.getView(R.id.fra_afterser_item2_content);
                String goods_attr= ""+data.get("spec_info");
                String arr= Units.checkStr(goods_attr);
                after_content.setText(arr);

                fra_afterser_item2_bnt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(mActivity, NewCustomerListUi.class);
                        // The key comes from the outer record (datas), not from the goods row, so
                        // every row opens the same service order.
                        in.putExtra("order_after_no", ""+datas.get("order_after_no"));
                      startActivity(in);
                    }
                });

                fra_afterser_item2_bnt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the visibility checks, so a click acts only in the cases where
                        // the button was shown.
                        if (status.equals("2")||status.equals("4")){
                            if (service_type.equals("1")||service_type.equals("2")){
                                Intent intent=new Intent(mActivity,NewChangeUi.class);
                                // Passes the whole record map, cast to Serializable, together with
                                // tys 1.
                                intent.putExtra("datas", (Serializable) datas);
                                intent.putExtra("tys",1);
                                startActivity(intent);
                            }
                        }else if (status.equals("11")){
                            Intent intent7=new Intent(mActivity,RefusalUi.class);
                            intent7.putExtra("order_after_no",""+datas.get("order_after_no"));
                            intent7.putExtra("tys",1);
                            startActivity(intent7);
                        }
                    }
                });

            }
        });
    }

    /**
     * Skips empty values and the literal "null" produced by concatenating a missing key. If the
     * result is longer than 4 characters, it keeps the first 4 and adds "..."; for example, a
     * six-character city becomes four characters plus "...".
     */
    private String adds(String province_name, String city_name) {
        String sp = "";
        if (!TextUtils.isEmpty(province_name)&&!province_name.equals("null")) {
            sp += province_name;
        }

        if (!TextUtils.isEmpty(city_name)&&!city_name.equals("null")) {
            sp += city_name;
        }
        if (sp.length() > 4) {
            sp = sp.substring(0, 4) + "...";
        }
        return sp;
    }


    /**
     * Returns "<state>  <type>". Statuses 0, 14, 16 and 17 have their own state labels, and any
     * other status reads as in progress. service_type "1" to "5" picks an array entry after
     * subtracting 1; for example, "2" gives index 1. Entries 3 and 5 share the same label.
     */
    private String getStatStr(String status, String service_type) {
        String[] s = {"换货", "退货", "退款", "补发", "退款"};
        String statStr = "";
        if (status.equals("0")) {
            statStr = "取消售后";
        }else if(status.equals("14")){
            statStr = "售后完成";
        } else if (status.equals("16")) {
            statStr = "售后失败";
        }else if (status.equals("17")){
            statStr = "售后终止";
        }else statStr = "售后中";
        int ss = Integer.parseInt(service_type)-1;
        return statStr +"  "+ s[ss];
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // EditorInfo.TYPE_NULL is 0, the same value as IME_NULL, so the Enter key is handled like
        // the search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.TYPE_NULL) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window's decor view token.
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            // The page is reset even when the box is empty and no request follows.
            index = 1;
            String s = new_afterser_ed.getText().toString();
            if (TextUtils.isEmpty(s)) {
                showMess("请输入搜索条件", -1, MyToast.Types.NOTI, null);
            } else {
                getAfterTwo(s);
            }
        }
        // Returns true for every action, including actions it ignored, so all of them are
        // consumed.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_afterser;
    }

    @Override
    public void loadDatas() {
        // Unlike the other reload paths, this one keeps the current index, so paging continues
        // with the same keyword.
        String s = new_afterser_ed.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        getAfterTwo(s);
    }

    /**
     * NewAfterSeUi.onResume sends messages here through handler2. Any message, whatever its
     * content, reloads page 1 with the current search text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            index = 1;
            String s = new_afterser_ed.getText().toString();
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            getAfterTwo(s);
        }
    };

    @Override
    public void stop(ToastBean bean) {
        // Only flag 1 causes a reload; any other flag is ignored.
        if (bean.getFlag() == 1) {
            index = 1;
            String s = new_afterser_ed.getText().toString();
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            getAfterTwo(s);
        }
    }
}
