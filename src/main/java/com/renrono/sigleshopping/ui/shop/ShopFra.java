/*
 * Shows the shopping cart, whose groups live in the ShopHead header adapter; each group map holds
 * a "goods_list" of item maps bound by ShopAdapter, while the base-class ShopTwoAdater list is
 * passed to deleWuxiao. Data is fetched through ShopP only when logged in; otherwise the lists are
 * cleared and the empty view is shown. The fa flag switches between normal mode (running total,
 * order button) and edit mode (delete button), and item changes made while editing collect in
 * edit_list until "完成" submits them. Every item change arrives through callBack, which rewrites
 * the group, then setValues resyncs the select-all state and the total.
 */
package com.renrono.sigleshopping.ui.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.adapter.ShopTwoAdater;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.GoodsMessSeleDialog;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车页面
 */
@SuppressLint("ValidFragment")
public class ShopFra extends BaseListFr implements CallBackListener {


    @BindView(R.id.shoping_bottom_img)
    ImageView shoping_bottom_img;
    @BindView(R.id.shoping_bottom1_price)
    TextView shoping_bottom1_price;
    @BindView(R.id.shoping_bottom1_count)
    TextView shoping_bottom1_count;
    @BindView(R.id.shoping_bottom2_img)
    ImageView shoping_bottom2_img;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.shoping_bottom1)
    LinearLayout shoping_bottom1;
    @BindView(R.id.shoping_bottom2)
    LinearLayout shoping_bottom2;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    /**
     * Select-all state: 1 when every item is selected. setList passes it to ShopP to mark all
     * items.
     */
    public int stat = 0;
    /**
     * Mode flag, 0 normal and 1 edit; ShopAdapter reads it on every bind to choose the row layout.
     */
    public int fa = 0;

    GoodsMessSeleDialog dialog;

    ShopHead head;
    /**
     * Changed item maps, at most one per "cart_id" (see setEditList), sent via editList when
     * leaving edit mode and cleared by setDefault.
     */
    private List<Map<String,Object>> edit_list;

   public ShopFra(){super();}

    MainUi baseUi;

    public ShopFra(MainUi mMainUi) {
        super(mMainUi);
        this.baseUi = mMainUi;
        // The no-argument constructor leaves mShoppingP to onAttach.
        mShoppingP=new ShopP(this,this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // A shop flag of 1 requests a reload the next time the tab becomes visible; it is
            // reset to 0 so the reload happens once per request.
            if (UpdataContent.instance().shop == 1) {

                if(AppAppliction.applictions.islogin())
                {
                    getShopingList();
                }else{
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    showStatus(1);
                    stopReLoad();
                    toResult("0");
                    setShopEmpt(0);
                }
                UpdataContent.instance().shop = 0;

            }

            // Checked on every visible call, so showing the tab while logged out always zeroes the
            // count and opens LoginUi.
            if(!AppAppliction.applictions.islogin())
            {
                toResult("0");
                setShopEmpt(0);
                startActivity(new Intent(mActivity,LoginUi.class));
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取购物车的数据，未登录时清空列表
     */
    @Override
    public void loadDatas() {

        if(AppAppliction.applictions.islogin())
        {
            getShopingList();
        }else{
            adapter.clear();
            adapter.notifyDataSetChanged();
            showStatus(1);
            stopReLoad();
            setShopEmpt(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base class sees it during setup.
        isTrue=false;
        initEmptView("购物车是空,赶快选购吧",R.mipmap.shop2,new Intent(mActivity,MainUi.class),"选购商品");
        super.initData(savedInstanceState);


        title_name.setText("购物车");
        title_back.setVisibility(View.GONE);


        // edit_list must exist before setDefault below clears it, and the header must be added
        // before any data arrives through setHeads.
        edit_list = new ArrayList<>();
        head = new ShopHead(baseUi, this, this);
        list_recycler.addHeaderView(head.getItemView());

        setDefault();
    }

    /**
     * Registered with MainUi in onAttach, so any message MainUi sends triggers a cart reload; the
     * message content is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadDatas();
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (MainUi) activity;
        if (mShoppingP == null) {
            mShoppingP = new ShopP(this, this);
        }
        baseUi.setShopHandler(mHandler);
    }

    private void getShopingList() {
        // index is the base-class page counter; it is pushed to ShopP before every fetch.
        mShoppingP.setIndex(index);
        mShoppingP.getShopingList();
    }
    @Override
    public void setIsResh() {
        // The cart loads as a single list: pull-to-refresh on, load-more off.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @OnClick({R.id.shoping_bottom1_click, R.id.title_right, R.id.shoping_bottom2_click, R.id.shoping_bottom1_bnt, R.id.shoping_bottom2_bnt,R.id.title_right_img})
    void onClick(View v) {
        // Select-all toggle in normal mode: flips stat and its image, applies it to every item
        // through setList, then recomputes the total.
        if (v.getId() == R.id.shoping_bottom1_click) {
            if (stat == 0) {
                stat = 1;
                shoping_bottom_img.setImageResource(R.mipmap.collect_select);
            } else {
                stat = 0;
                shoping_bottom_img.setImageResource(R.mipmap.collect_select_no);
            }
            setList();
            if (fa == 0)
                setPrice();
        } else if (v.getId() == R.id.title_right) {

            // Entering edit mode swaps the bottom bars. Leaving it submits pending edits through
            // ShopP when there are any; with none, setDefault restores normal mode at once.
            if (fa == 0) {
                title_right.setText("完成");
                fa = 1;
                shoping_bottom2.setVisibility(View.VISIBLE);
                shoping_bottom1.setVisibility(View.GONE);
            } else {

                if (edit_list != null && edit_list.size() > 0) {

                    mShoppingP.editList(edit_list);
                } else {
                    setDefault();
                }
            }

            // Redraws the header list so every ShopAdapter row rebinds with the new fa and shows
            // the matching layout.
            head.adapter.notifyDataSetChanged();
            setValues();
        } else if (v.getId() == R.id.shoping_bottom2_click) {
            if (stat == 0) {
                stat = 1;
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select);
            } else {
                stat = 0;
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);
            }
            setList();
        } else if (R.id.shoping_bottom2_bnt == v.getId()) {
            // Delete and order both hand ShopP the full group list; neither acts when the header
            // adapter is missing.
            if(head.adapter!=null)
            mShoppingP.deleteshop(head.adapter.getList());
        } else if (R.id.shoping_bottom1_bnt == v.getId()) {
            if(head.adapter!=null) {
                mShoppingP.setOrder(head.adapter.getList());
            }
        }else if(v.getId()==R.id.title_right_img)
        {
            Units.showPopView(baseUi,title_right_show,1);
        }
    }

    // 进入 ShooItemInfoUi 页面，未登录时跳转到登录页面
    public void setToPayOrders( Map<String, Object> data) {
        if(AppAppliction.applictions.islogin())
        {
            Intent in=new Intent(mActivity,ShooItemInfoUi.class);
            // The total text always starts with "￥" (see setDefault and setPrice), so dropping the
            // first character turns "￥24.80" into "24.80".
            String s=shoping_bottom1_count.getText().toString();
            s=s.substring(1,s.length());
            in.putExtra("totals",s);
            in.putExtra("datas",(Serializable)data);
            startActivity(in);
        }else {
            startActivity(new Intent(mActivity,LoginUi.class));
        }
    }


    private void setList() {
        if (head.adapter != null) {

            // ShopP returns the group list with each item's selection set from stat, and that list
            // replaces the adapter's.
            List<Map<String, Object>> list = mShoppingP.getList(head.adapter.getList(), stat + "");
            head.adapter.setList(list);
            head.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 默认设置数据
     */
    public void setDefault() {
        // Returns to normal mode with nothing selected and a total of ￥0; callers include
        // initData, finishing edit with no changes, and setFinistWeb.
        edit_list.clear();
        stat = 0;
        shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);
        title_right.setText("编辑");
        fa = 0;
        shoping_bottom1.setVisibility(View.VISIBLE);
        shoping_bottom2.setVisibility(View.GONE);
        shoping_bottom1_count.setText("￥0");
    }


    @Override
    public void bindItemHolders(ViHolder holder,  Map<String, Object> data, int position) {

    }

    @Override
    public CustomAdapter getAdapter() {
        ShopTwoAdater adapter=new ShopTwoAdater(baseUi);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.shop_two_item;
    }



    public void setValues() {

        // True only when every item is selected; stat and the select-all image of the current
        // mode's bar are synced to it.
        boolean is = setCallBacks();

        Log.i("json", "" + is);

        if (is) {
            stat = 1;
            if (fa == 1) {
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select);
            } else
                shoping_bottom_img.setImageResource(R.mipmap.collect_select);
        } else {
            stat = 0;
            if (fa == 1) {
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);
            } else {
                shoping_bottom_img.setImageResource(R.mipmap.collect_select_no);
            }
        }

        if (fa == 0)
            setPrice();
    }

    @Override
    public void callBack(long code, long type, Object value1, Object value2) {

        // Code 1 comes from ShopAdapter: type is the group index, value1 the group's updated item
        // list, value2 the changed item. The item is recorded for editing and the group's
        // "goods_list" is replaced.
        if (code == 1) {
            int s = (int)type;
            setEditList((Map<String,Object>)value2);
            List<Map<String,Object>> list1 = head.adapter.getList();
            Map<String,Object> maps = list1.get(s);
            maps.put("goods_list", value1);
            list1.set(s, maps);
            head.adapter.setList(list1);
            head.adapter.notifyDataSetChanged();
            setValues();

        } else if(code==3)
        {
            int s = (int)type;
           // Code 3 opens the attribute dialog for item value2 of group s, given that group's item
           // list in value1; the dialog is kept so code 4 can close it.
           dialog=new GoodsMessSeleDialog(mActivity,value1,this,(int)value2,s);
           dialog.builder().show();
        }else if(code==4)
        {

            // Code 4 is the dialog's result: value2 is the index of the changed item, or -1 when
            // nothing changed; the dialog is closed in both cases.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            int stss = (int) value2;
            if(stss!=-1) {
                int s = (int)type;
                List<Map<String,Object>> das=(List<Map<String,Object>>) value1;
                setEditList( das.get(stss));
                List<Map<String,Object>> list1 = head.adapter.getList();
                Map<String,Object> map = list1.get(s);
                map.put("goods_list", value1);
                list1.set(s, map);
                head.adapter.setList(list1);
                head.adapter.notifyDataSetChanged();
            }
        }else if(code==5)
        {
            // Code 5 only redraws the header list and resyncs select-all and the total.
            List<Map<String,Object>> list1 = head.adapter.getList();
            head.adapter.setList(list1);
            head.adapter.notifyDataSetChanged();
            setValues();
        }else if(code==6)
        {
            // Code 6 sends the base adapter's list, not the header's, to deleWuxiao.
            mShoppingP.deleWuxiao(adapter.mList);
        }
    }

    private void setEditList(Map<String,Object> val) {

        // edi counts stored entries whose "cart_id" differs before a match. With 2 entries and no
        // match, edi reaches 2 and val is appended; a match at index 1 replaces that entry and
        // breaks with edi 1, so nothing is appended. Stored entries must carry a non-null
        // "cart_id".
        int edi = 0;
        for (int a = 0; a < edit_list.size(); a++) {
            Map<String,Object> va = edit_list.get(a);
            if (!(va.get("cart_id").equals(val.get("cart_id")))) {
                edi++;
            } else {
                //将之前编辑过的属性查找到以后自动添加上，防止属性覆盖之前更改的数据
                val.put("sizeattr_id",va.get("sizeattr_id"));
                val.put("attribute",va.get("attribute"));
                val.put("color_id",va.get("color_id"));
                val.put("color",va.get("color"));
                edit_list.set(a, val);
                break;
            }
        }
        if (edi == edit_list.size() || edit_list.size() == 0) {
            edit_list.add(val);
        }
    }

    /**
     * 计算点击事件把选中的加起来
     */
    private void setPrice() {
        if (head.adapter != null) {

            // Sums amount × price over items whose sts is "1"; for example, 2 × 9.90 plus 1 × 5
            // gives 24.80, shown as "￥24.80". Non-numeric amount or price text throws.
            float total = 0;
            List<Map<String,Object>> list = head.adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                Map<String,Object> map = list.get(i);

                if (map != null) {
                    List<Map<String,Object>> goods_list = (List<Map<String, Object>>) map.get("goods_list");
                    if (goods_list != null && goods_list.size() > 0) {
                        for (int a = 0; a < goods_list.size(); a++) {
                            Map<String, Object> map1 = goods_list.get(a);
                            if (("" + map1.get("sts")).equals("1")) {
                                int amount = Integer.parseInt("" + map1.get("amount"));
                                float price = Float.parseFloat(map1.get("price") + "");
                                total += amount * price;
                            }
                        }
                    }
                }
            }
            String str=String.format("%.2f",total);
            shoping_bottom1_count.setText("￥"+str);
        } else {
            shoping_bottom1_count.setText("￥0");
        }
    }

    /**
     * 判断是不是全选了
     */
    private boolean setCallBacks() {
        // Returns false at the first item whose sts is "0", and counts any other value as
        // selected. With no groups or no items, c1 and c2 are both 0, so the result is true.
        boolean is = false;
        if (head.adapter != null) {
            // 多少的商品
            int c1 = 0;
            // 多少商品被选中了
            int c2 = 0;
            List<Map<String,Object>> list = head.adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                Map<String,Object> map = list.get(i);
                if (map != null) {
                    List<Map<String,Object>> goods_list = (List<Map<String, Object>>) map.get("goods_list");
                    if (goods_list != null && goods_list.size() > 0) {
                        c1 += goods_list.size();
                        for (int a = 0; a < goods_list.size(); a++) {
                            Map<String, Object> map1 = goods_list.get(a);
                            if (("" + map1.get("sts")).equals("0")) {
                                return is;
                            } else
                                c2++;
                        }
                    }
                }
            }
            if (c1 == c2)
                is = true;
        }
        return is;
    }

    @Override
    public void stop(ToastBean bean) {
        // Flags 1 and 2 both reset to normal mode and reload the cart from the first page.
        if (bean.getFlag() == 1) {
            setFinistWeb();
        } else if (bean.getFlag() == 2) {
            setFinistWeb();
        }
    }

    private void setFinistWeb() {
        setDefault();
        // Resets paging so the reload replaces the list from the start.
        index = 1;
        mShoppingP.setIndex(index);
        mShoppingP.getShopingList();
    }

    private ShopP mShoppingP;

    /**
     * Relies on head already being built in initData. When both lists are empty, both bottom bars
     * and the edit button are hidden and the right-hand icon is shown instead; the total text goes
     * to MainUi as the count.
     */
    public void toResult(String toals) {

        if (adapter.getItemCount() == 0 && head.adapter.getItemCount() == 0) {
            shoping_bottom1.setVisibility(View.GONE);
            shoping_bottom2.setVisibility(View.GONE);
            title_right.setVisibility(View.GONE);
            title_right_img.setVisibility(View.VISIBLE);
        } else {
            shoping_bottom1.setVisibility(View.VISIBLE);
            shoping_bottom2.setVisibility(View.GONE);
            title_right.setVisibility(View.VISIBLE);
            title_right_img.setVisibility(View.GONE);
        }
        baseUi.setCountS(toals);

    }

    /**
     * Hands the fetched groups and their count to ShopHead, which fills the header adapter that
     * the rest of this class reads.
     */
    public void setHeads(List<Map<String,Object>> list, int count) {
        head.add(list, count);
    }

    /**
     * A positive count shows the list and hides the empty view; zero or negative does the reverse.
     * The logged-out paths pass 0.
     */
    public  void setShopEmpt(int c)
    {
        if (c > 0) {
            list_recycler.setVisibility(View.VISIBLE);
            empt_view.setVisibility(View.GONE);
        } else {
            list_recycler.setVisibility(View.GONE);
            empt_view.setVisibility(View.VISIBLE);
        }
    }
}
