/*
 * Shows the customer-service intervention records of one after-sale order as a vertical step
 * timeline. initData reads the order number and a type flag from the intent and creates the
 * presenter; loadInfos asks it for the list. Each row shows a title, a date made from a seconds
 * timestamp, up to two text entries in a nested list, an optional image grid and a step icon. The
 * reply map goes to setInfo, which decides whether the cancel button shows. Cancelling needs a
 * confirming dialog; a later stop() with flag 2 marks a shared update flag and closes the screen.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客服介入列表
 */
public class CustomerListUi extends BaseListUi {
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.newcustomer_bottom_cancel)
    Button newcustomer_bottom_cancel;
    /**
     * Order number from the intent, sent with every list request.
     */
    String order_after_no;
    /**
     * In stop, 1 selects after1 and any other value selects after2; it defaults to 0 when the
     * extra is absent.
     */
    private int tys;
    CustomerListP mCustomerListP;
    /**
     * Last reply map passed to setInfo; the cancel dialog reads its "id", so it is null until the
     * first reply arrives.
     */
    Map<String,Object> info;

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = false;
        order_after_no = getIntent().getStringExtra("order_after_no");
        tys=getIntent().getIntExtra("tys",0);
        // Created before super.initData, so any base-class step that reaches loadInfos finds the
        // presenter already set.
        mCustomerListP = new CustomerListP(this, this);
        super.initData(savedInstanceState);
        title_name.setText("客服介入");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customerlist;
    }

    @Override
    public void loadInfos() {
        mCustomerListP.getCustomerListInfo(order_after_no);
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh and load-more are both off, so the list is filled by the single request
        // from loadInfos.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.customer_list_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.customer_list_item_name, data.get("title") + "");
        // The server time is in seconds, so it is scaled to milliseconds, e.g. 1500000000 becomes
        // 1500000000000; a missing value becomes the text "null" and parseLong throws.
        String times = TimeUntil.timeStampToDate(Long.parseLong(data.get("times") + "") * 1000);
        holder.setText(R.id.customer_list_item_time, times + "");
        RecyclerView customer_list_item_rv = holder.getView(R.id.customer_list_item_rv);
        customer_list_item_rv.setLayoutManager(getLayoutManager());
        String content=data.get("content")+"";
        String message=data.get("message")+"";
        // Gives zero, one or two entries, depending on which of content and message hold real
        // text.
        List<Map<String, Object>> goods_mess = getLists(content,message);
        customer_list_item_rv.setAdapter(new CustomAdapter(this, goods_mess, R.layout.customer_list_item_item) {
            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> data, int position) {
                holders.setText(R.id.customer_list_item_item_tv, data.get("content") + "");
            }
        });
        // A missing "img" list yields an empty list, which hides the image block.
        ArrayList<String> img_list = getList((List<Map<String, Object>>) data.get("img"));
        if (img_list.size() > 0) {
            holder.setVisible(R.id.customer_list_item_linear, true);
            MyGridView gridView = holder.getView(R.id.customer_list_item_gv);
            // getDimension returns a float in pixels, and the cast truncates it to a whole pixel
            // size for the grid images.
            int d = (int) getResources().getDimension(R.dimen.dimen_100px);
            Units.setImageLists(this, img_list, gridView, d);
        } else {
            holder.setVisible(R.id.customer_list_item_linear, false);
        }
        if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.customer_list_item_line, false);
        } else {
            holder.setVisible(R.id.customer_list_item_line, true);
        }
        // This chain sets the connector line again for every case. With 3 items, position 0 gets a
        // yellow icon and a line, 1 gets gray and a line, and 2 gets gray with no line; a single
        // item is gray with no line.
        if (adapter.getItemCount() == 1) {
            holder.setVisible(R.id.customer_list_item_line, false);
            holder.setImageResource(R.id.customer_list_item_stat, R.mipmap.step_gray);
        } else if (position == 0) {
            holder.setVisible(R.id.customer_list_item_line, true);
            holder.setImageResource(R.id.customer_list_item_stat, R.mipmap.step_yellow);
        } else if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.customer_list_item_line, false);
            holder.setImageResource(R.id.customer_list_item_stat, R.mipmap.step_gray);
        } else {
            holder.setVisible(R.id.customer_list_item_line, true);
            holder.setImageResource(R.id.customer_list_item_stat, R.mipmap.step_gray);
        }
    }

    /**
     * Skips empty strings and the literal "null", which is what a missing map value becomes after
     * the + "" conversion in bindItemHolders.
     */
    private List<Map<String, Object>> getLists(String s, String f) {
        List<Map<String, Object>> goods_mess = new ArrayList<>();
        if (!TextUtils.isEmpty(s)&&!s.equals("null")) {
            Map<String, Object> item1 = new HashMap<>();
            item1.put("content", s);
            goods_mess.add(item1);
        }
        if (!TextUtils.isEmpty(f)&&!f.equals("null")) {
            Map<String, Object> item2 = new HashMap<>();
            item2.put("content", f);
            goods_mess.add(item2);
        }
        return goods_mess;
    }

    /**
     * Each map's "img" value is turned into a string in the same order; a null input gives an
     * empty list, not null.
     */
    private ArrayList<String> getList(List<Map<String, Object>> li) {
        ArrayList<String> lists = new ArrayList<>();
        if (li != null) {
            for (Map<String, Object> ma : li) {
                lists.add(ma.get("img") + "");
            }
        }
        return lists;
    }

    /**
     * Shared handler for the back button, title image and cancel button, chosen by view id.
     */
    @OnClick({R.id.title_back, R.id.title_right_img, R.id.newcustomer_bottom_cancel})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.newcustomer_bottom_cancel:
                cacelcutomer();
                break;
        }
    }

    /**
     * The cancel request is sent only from the dialog callback, with the "id" from the stored
     * reply converted to a string.
     */
    private void cacelcutomer() {
        MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object s, Object f) {
                mCustomerListP.cancelIntervention(info.get("id")+"");
            }

        }, null, 1, "提示", "你确定取消客服介入吗?");
        dialog.show();
    }

    /**
     * Only a bean with flag 2 acts: it sets after1 (when tys is 1) or after2 (otherwise) to 1 on
     * the shared UpdataContent instance, then closes the screen.
     */
    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            if (tys == 1) {
                UpdataContent.instance().after1 = 1;
                finish();
            } else {
                UpdataContent.instance().after2 = 1;
                finish();
            }
        }
    }

    /**
     * The cancel button shows only when status, converted to a string, equals "1", so both Integer
     * 1 and "1" show it; a null map or any other status hides it.
     */
    public void setInfo(Map<String, Object> da) {
        info=da;
        if (da!=null){
            if ((da.get("status") + "").equals("1")) {
                newcustomer_bottom_cancel.setVisibility(View.VISIBLE);
            } else {
                newcustomer_bottom_cancel.setVisibility(View.GONE);
            }
        }else {
            newcustomer_bottom_cancel.setVisibility(View.GONE);
        }
    }
}
