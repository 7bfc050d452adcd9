/*
 * Shows the second after-sale tab: a list of service requests whose rows nest the affected goods,
 * with buttons to view progress or open ChangeUi. Requests go through AfterSeTwoP, whose list
 * reply is fed into the base list. Three paths reset to page 1 and reload: the handler registered
 * with AfterSeUi, setUserVisibleHint while the shared after1 flag is 1, and stop when a ToastBean
 * carries flag 1. loadDatas instead fetches with whatever index is current.
 */
package com.renrono.sigleshopping.ui.collect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AfterSeTwoFra extends BaseListFr {
    /**
     * Host activity, set by the one-argument constructor and again from the attached activity in
     * onAttach.
     */
    AfterSeUi baseUi;

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_afterser_item2;
    }

    /**
     * This constructor leaves mAfterSeTwoP null until onAttach sets up loading.
     */
    public AfterSeTwoFra() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (AfterSeUi) activity;
        // Builds the presenter only after the no-argument constructor; otherwise the constructor's
        // presenter is kept.
        if (mAfterSeTwoP == null) {
            mAfterSeTwoP = new AfterSeTwoP(this, this);
        }
        // Registers as the activity's handler, which AfterSeUi.onResume messages when tab 1 is
        // current and the shared after2 flag is 1.
        baseUi.setHanders(mHandler);
    }

    public AfterSeTwoFra(AfterSeUi baseUi) {
        super(baseUi);
        this.baseUi = baseUi;
        mAfterSeTwoP = new AfterSeTwoP(this, this);
    }

    /**
     * Every message, whatever its content, resets to page 1 and reloads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            index = 1;
            getAfterTwo();
        }
    };

    private AfterSeTwoP mAfterSeTwoP;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads on becoming visible only while the shared after1 flag is 1, then clears the flag
        // so later visibility changes do not reload again.
        if (isVisibleToUser && UpdataContent.instance().after1 == 1) {
            index = 1;
            getAfterTwo();
            UpdataContent.instance().after1 = 0;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Unlike the first tab, the empty view is registered after the base setup has run.
        initEmptView("您暂时没有订单",R.mipmap.starts_empt,new Intent(mActivity, MainUi.class));
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(true);
        // Pull-to-refresh stays on while load-more is turned off for this list.
        list_recycler.setLoadingMoreEnabled(false);
    }

    private void getAfterTwo() {
        // Pushes the fragment's index into the presenter, whose request sends that value.
        mAfterSeTwoP.setIndex(index);
        mAfterSeTwoP.getAfterTwoList();

    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> datas, int positions) {
        final String service_type = datas.get("service_type") + "";
        // Parsed once per row and captured by the nested listeners; a missing status becomes the
        // text null and makes parseInt throw NumberFormatException.
        final int status = Integer.parseInt(datas.get("status") + "");
        holder.setText(R.id.fra_afterser_item2_num, "服务单号：" + datas.get("after_sale_no"));
        try {
            String time = datas.get("apply_time") + "";
            time = TimeUntil.timeStampToDate(Long.parseLong(time) * 1000l);
            holder.setText(R.id.fra_afterser_item2_time, "申请时间:" + time);
        } catch (Exception e) {
            // A missing or non-numeric time leaves the prefix with no date, whereas the first tab
            // clears the label entirely.
            holder.setText(R.id.fra_afterser_item2_time, "申请时间:");
        }

        // The label depends on both the status and the service type.
        final String stat_str = Units.getNewStatStr(datas.get("status") + "", service_type);

        holder.setText(R.id.fra_afterser_item2_stat1, stat_str);
        final List<Map<String, Object>> goods = (List<Map<String, Object>>) datas.get("goods");
        RecyclerView fra_afterser_item2_rv = holder.getView(R.id.fra_afterser_item2_rv);
        fra_afterser_item2_rv.setLayoutManager(getLayoutManager());

        fra_afterser_item2_rv.setAdapter(new CustomAdapter(mActivity, goods, R.layout.fra_afterser_item2_item) {
            @Override
            public void bindItemHolder(ViHolder holders, final Map<String, Object> data, final int position) {
                // Both width and height of the image are the dimen_96px resource converted to
                // whole pixels.
                int d = (int) AfterSeTwoFra.this.getResources().getDimension(R.dimen.dimen_96px);
                holders.setImageUrl(R.id.fra_afterser_item2_img, data.get("goods_image") + "", d, d, R.mipmap.default_img4);
                holders.setText(R.id.fra_afterser_item2_mess, data.get("goods_name") + "");
                holders.setText(R.id.fra_afterser_item2_price, "￥" + data.get("goods_price"));
                holders.setText(R.id.fra_afterser_item2_count, "x" + data.get("goods_number"));
                TextView fra_afterser_item2_bnt1 = holders.getView(R.id.fra_afterser_item2_bnt1);
                TextView fra_afterser_item2_bnt2 = holders.getView(R.id.fra_afterser_item2_bnt2);
                fra_afterser_item2_bnt2.setVisibility(View.GONE);
                final TextView after_content = holders.getView(R.id.fra_afterser_item2_content);



                // For service type 3 only the last good shows the progress button, giving the
                // request a single button; with three goods only position 2 shows it. Every other
                // type shows it on each good.
                if (service_type.equals("3")) {

                    if (getItemCount() - 1 == position) {
                        fra_afterser_item2_bnt1.setVisibility(View.VISIBLE);
                    } else {
                        fra_afterser_item2_bnt1.setVisibility(View.GONE);
                    }
                } else {
                    fra_afterser_item2_bnt1.setVisibility(View.VISIBLE);
                }
                // The change button needs status 2 and a service type other than 3.
                if (status == 2&&!service_type.equals("3")){
                    fra_afterser_item2_bnt2.setVisibility(View.VISIBLE);
                } else {
                    fra_afterser_item2_bnt2.setVisibility(View.GONE);
                }


                String goods_attr = "" + data.get("spec_info");
                String arr = Units.checkStr(goods_attr);
                after_content.setText(arr);

                fra_afterser_item2_bnt1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(AfterSeTwoFra.this.mActivity, AfterGoodsUi.class);

                        // Service type 3 opens AfterGoodsUi by the good's order_id with type tk;
                        // other types pass the good's own id and an empty type.
                        if (service_type.equals("3")) {
                            in.putExtra("id", String.valueOf(data.get("order_id")));
                            in.putExtra("type", "tk");
                        } else {
                            in.putExtra("id", String.valueOf(data.get("id")));
                            in.putExtra("type", "");
                        }
                        in.putExtra("service_type", service_type + "");
                        AfterSeTwoFra.this.startActivity(in);

                    }
                });
                fra_afterser_item2_bnt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeats the visibility condition, so a click does nothing unless the row
                        // qualifies.
                        if (status == 2&&!service_type.equals("3")) {

                            Intent intent = new Intent(AfterSeTwoFra.this.mActivity, ChangeUi.class);
                            intent.putExtra("datas", (Serializable) data);
                            AfterSeTwoFra.this.startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_afterser;
    }

    @Override
    public void loadDatas() {
        // Uses the current page index without resetting it to 1.
        getAfterTwo();
    }


    @Override
    public void stop(ToastBean bean) {
        // Only flag 1 triggers a reload from page 1; any other flag is ignored.
        if (bean.getFlag() == 1) {
            index = 1;
            getAfterTwo();
        }
    }

}
