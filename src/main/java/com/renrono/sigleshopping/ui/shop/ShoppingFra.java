/*
 * Shows the signed-in user's shopping cart as an outer list whose rows each hold a nested,
 * non-scrolling list. A row with type "1" holds the valid goods in a ShopOneAdater. Any other row
 * holds invalid goods in a ShopTwoAdater, with a button to clear them. Two int flags drive the
 * footer: stat is the select-all state, and fa switches between the normal footer (total,
 * checkout) and the edit footer (delete). Item changes come back through callBack, which writes
 * the new goods into row 0, records edited cart entries and re-derives the select-all icon and
 * total. Requests go through ShoppingP, and MainUi reloads the cart by sending any message to the
 * handler registered in onAttach.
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
import com.renrono.sigleshopping.adapter.ShopOneAdater;
import com.renrono.sigleshopping.adapter.ShopTwoAdater;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.GoodsMessSeleDialog;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ShoppingFra extends BaseListFr implements CallBackListener {


    /**
     * Select-all flag: 1 when every valid item is ticked, else 0; the footer checkboxes flip it
     * and setValues recomputes it from the data.
     */
    public int stat=0;
    /**
     * Edit-mode flag: 0 shows the price footer (shoping_bottom1), 1 shows the delete footer
     * (shoping_bottom2); setDefault resets it to 0.
     */
    public int fa = 0;
    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_back)
    ImageView title_back;

    @BindView(R.id.shoping_bottom1)
    LinearLayout shoping_bottom1;
    @BindView(R.id.shoping_bottom1_count)
    TextView shoping_bottom1_count;
    @BindView(R.id.shoping_bottom1_price)
    TextView shoping_bottom1_price;
    @BindView(R.id.shoping_bottom_img)
    ImageView shoping_bottom_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.shoping_bottom2)
    LinearLayout shoping_bottom2;
    @BindView(R.id.shoping_bottom2_img)
    ImageView shoping_bottom2_img;

  /**
   * Handed to MainUi in onAttach; any message, whatever it carries, reloads the cart.
   */
  Handler mHandler = new Handler() {

      @Override
      public void handleMessage(Message msg) {
          loadDatas();
      }
  };

    MainUi baseUi;
    public ShopOneAdater adapter1;
    public ShopTwoAdater adapter2;

    /**
     * Attribute picker opened by callBack code 3 and dismissed by code 4.
     */
    GoodsMessSeleDialog dialog;
    /**
     * Leaves mShoppingP null; getShopingList builds it on first use.
     */
    public ShoppingFra() {
    }

    /**
     * Cart entries changed while editing, at most one per cart_id (see setEditList), sent through
     * editList when editing ends; created in initData.
     */
    private List<Map<String,Object>> edit_list;
    public ShoppingFra(MainUi mContext) {
        super(mContext);
        this.baseUi= mContext;
        mShoppingP = new ShoppingP(this, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when the tab becomes visible. The shop flag in UpdataContent asks for a
        // refresh: a signed-in user gets the list reloaded, otherwise the list is emptied and the
        // count set to "0". The flag is then cleared so later visits do not reload again.
        if(isVisibleToUser){
            if(UpdataContent.instance().shop==1){
                if (AppAppliction.applictions.islogin()) {
                    getShopingList();
            }else{
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                showStatus(1);
                    stopReLoad();
                    toResult("0");
            }
                UpdataContent.instance().shop=0;
            }
            // Checked on every visit, so a signed-out user is sent to the login screen (type 4)
            // each time the tab is shown.
            if(!AppAppliction.applictions.islogin()){
                toResult("0");
                Intent ins=new Intent(mActivity, LoginUi.class);
                ins.putExtra("type",4);
                startActivity(ins);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void loadDatas() {
        if (AppAppliction.applictions.islogin()) {
            getShopingList();
        }else {
            adapter.clear();
            adapter.notifyDataSetChanged();
            showStatus(1);
            stopReLoad();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEmptView("购物车是空的,赶快选购吧",R.mipmap.shop_empt, new Intent(mActivity, MainUi.class),"选购商品");
        super.initData(savedInstanceState);
        title_name.setText("购物车");
        title_back.setVisibility(View.GONE);
        // edit_list must exist before setDefault, which clears it.
        edit_list=new ArrayList<>();
        setDefault();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is a MainUi; any other activity makes this cast throw.
        baseUi = (MainUi)activity;
        baseUi.setShopHandler(mHandler);
    }

    private ShoppingP mShoppingP;

    private void getShopingList() {
        // Built lazily when the fragment was made with the no-argument constructor.
        if (mShoppingP == null) {
            mShoppingP = new ShoppingP(this, this);
        }
        mShoppingP.setIndex(index);
        mShoppingP.getShopingList();
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh only; the cart loads as one page with no load-more.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @OnClick(
            {R.id.shoping_bottom1_click,R.id.title_right, R.id.shoping_bottom2_click,R.id.shoping_bottom2_bnt, R.id.shoping_bottom1_bnt,R.id.title_right_img}
    )
    void onClick(View v) {
        if (v.getId()==R.id.shoping_bottom1_click) {
            // Normal-footer select-all: flip stat, push it into every valid item through setList,
            // then recompute the total.
            if (stat==0) {
                stat=1;
                shoping_bottom_img.setImageResource(R.mipmap.collect_select);
            } else {
                stat=0;
                shoping_bottom_img.setImageResource(R.mipmap.collect_select_no);
            }
            setList();
            if(fa==0)   setPrice();

        } else if (v.getId()==R.id.title_right) {
            // Entering edit mode swaps in the delete footer. Leaving it either submits the
            // collected edits or, with none, resets straight to the normal footer through
            // setDefault.
            if (fa==0) {
                title_right.setText("完成");
                fa=1;
                shoping_bottom2.setVisibility(View.VISIBLE);
                shoping_bottom1.setVisibility(View.GONE);
            } else {
                if (edit_list!=null&&edit_list.size()>0) {
                    mShoppingP.editList(edit_list);
                } else {
                    setDefault();
                }
            }
            // Rebinding plus setValues resyncs the select-all icon of whichever footer is now
            // visible.
            adapter.notifyDataSetChanged();
            setValues();
        } else if (v.getId()==R.id.shoping_bottom2_click) {
            // Edit-footer select-all: same toggle, but no price update, since the total is hidden
            // in edit mode.
            if (stat==0) {
                stat=1;
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select);
            } else {
                stat=0;
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);
            }
            setList();
        } else if (R.id.shoping_bottom2_bnt==v.getId()) {
            if (adapter1 != null) {
                // Deletion and checkout both send the whole valid-goods list; neither does
                // anything until a type "1" row has been bound and created adapter1.
                mShoppingP.deleteshop(adapter1.getList());
            }
        } else if (R.id.shoping_bottom1_bnt==v.getId()) {
            if (adapter1 != null) {
                mShoppingP.setOrder(adapter1.getList());
            }
        }else if (v.getId()==R.id.title_right_img) {
            Units.showPopView(baseUi,title_right_show,1);
        }
    }

    /**
     * Asks the presenter for adapter1's groups marked with stat ("0" or "1") and stores them as
     * row 0's goods. Only a type "1" row 0 is touched, so the invalid row keeps its state.
     */
    private void setList() {
        if(adapter1!=null){
            List<Map<String,Object>> list=mShoppingP.getList(adapter1.getList(),""+stat);
            List<Map<String, Object>> lists=adapter.getList();
            if (lists.size()>0){
                Map<String, Object> good=lists.get(0);
                if (("" + good.get("type")).equals("1")) {
                    good.put("good",list);
                    lists.set(0,good);
                    adapter.setList(lists);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Back to normal mode: clears pending edits, unticks the edit-footer checkbox, shows the price
     * footer and writes a zero total.
     */
    public void setDefault() {
        edit_list.clear();
        this.stat=0;
        shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);

        title_right.setText("编辑");
        fa=0;
        shoping_bottom1.setVisibility(View.VISIBLE);
        shoping_bottom2.setVisibility(View.GONE);
        shoping_bottom1_count.setText("￥0");
    }

    @Override
    public void bindItemHolders(final ViHolder holder, Map<String, Object> data, int position) {
        // type "1" marks the valid-goods row; good is its nested list of groups.
        String type=""+data.get("type");
        List<Map<String, Object>> good= (List<Map<String, Object>>) data.get("good");
        RecyclerView fra_shop_items_rv= holder.getView(R.id.fra_shop_items_rv);
        fra_shop_items_rv.setLayoutManager(getLayoutManagers());
        if(type.equals("1")){
            holder.setVisible(R.id.fra_shop_items_tv,false);
            // A new adapter is made on every bind, so adapter1 always refers to the most recently
            // bound valid row, which the rest of the class reads and edits.
            fra_shop_items_rv.setAdapter(adapter1=new ShopOneAdater(baseUi,this,this));
            adapter1.addList(good);
            adapter1.notifyDataSetChanged();

        }else{
            holder.setVisible(R.id.fra_shop_items_tv,true);
            fra_shop_items_rv.setAdapter(adapter2=new ShopTwoAdater(baseUi));
            adapter2.addList(good);
            adapter2.notifyDataSetChanged();
            // Clearing invalid goods asks for confirmation, and only when the row has items; on
            // confirm every item in adapter2 goes to deleWuxiao.
            holder.setOnClickListener(R.id.fra_shop_items_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter2.getItemCount()>0){
                        MyToastDialog dialog=new MyToastDialog(mActivity, new CallBackListener() {
                            @Override
                            public void callBack(long code, long stat, Object value1, Object value2) {
                                mShoppingP.deleWuxiao(adapter2.mList);
                            }
                        },null,1,"提示","确认清空失效商品?");
                        dialog.show();
                    }
                }
            });
        }
        // Each bind refreshes the select-all icon and the total from the newly bound data.
        setValues();
    }

    public RecyclerView.LayoutManager getLayoutManagers() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {

            @Override
            public boolean canScrollVertically() {

                // Disables the nested list's own vertical scroll so the outer list does all the
                // scrolling.
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_shop_items;
    }
    public void setValues(){
        // stat follows the data rather than the last click: unticking one item makes setCallBacks
        // false, so stat becomes 0 and the visible footer shows the unticked icon.
        boolean is=setCallBacks();
        Log.i("json",""+is);
        if(is){
            stat=1;
            if(fa==1){
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select);
            }else{
                shoping_bottom_img.setImageResource(R.mipmap.collect_select);
            }

        }else{
            stat=0;
            if(fa==1) {
                shoping_bottom2_img.setImageResource(R.mipmap.collect_select_no);
            }else{
                shoping_bottom_img.setImageResource(R.mipmap.collect_select_no);
            }
        }
        // The total is only shown in normal mode, so it is only recomputed there.
        if(fa==0)  setPrice();
    }

    @Override
    public void callBack(long code, long stats, Object value1, Object value2) {
            // Codes: 1 means an item changed in group stats (value1 is its new goods_list, value2
            // the edited entry); 3 opens the attribute picker; 4 is the picker's result; 5 resyncs
            // after an adapter1 change. Codes 1, 4 and 5 expect adapter1 and a first outer row to
            // exist.
            if(code==1){
                int s= (int) stats;
              // Recorded so that leaving edit mode sends the change through editList.
              setEditList((Map<String, Object>) value2);
                List<Map<String, Object>> list1 = adapter1.getList();
                Map<String, Object> maps = list1.get(s);
                maps.put("goods_list", value1);
                list1.set(s, maps);
                // Row 0 is taken as the valid-goods row; replacing its good list with adapter1's
                // groups makes the outer adapter rebind from the new data.
                Map<String, Object> good=adapter.getList().get(0);
                good.put("good",list1);
                adapter.setItem(0,good);
                adapter.notifyDataSetChanged();
                setValues();
            }else if(code==3){
                int s= (int) stats;
                // value2 and stats are passed on as ints; the dialog reports back to this fragment
                // with code 4.
                dialog=new GoodsMessSeleDialog(mActivity,value1,this,(int)value2,s);
                dialog.builder().show();
            }else if(code==4){
                if(dialog!=null){
                    dialog.dismiss();
                    dialog=null;
                }
                // value2 is the index of the chosen entry in value1, or -1 when nothing was
                // chosen, in which case only the dialog is closed. Unlike code 1, this path does
                // not call setValues.
                int stss= (int) value2;
                if(stss!=-1) {
                    int s= (int) stats;
                    List<Map<String,Object>> das= (List<Map<String, Object>>) value1;
                    setEditList(das.get(stss));
                    List<Map<String, Object>> list1 = adapter1.getList();
                    Map<String, Object> map = list1.get(s);
                    map.put("goods_list", value1);
                    list1.set(s, map);
                    Map<String, Object> good=adapter.getList().get(0);
                    good.put("good",list1);
                    adapter.setItem(0,good);
                    adapter.notifyDataSetChanged();
                }
            }else if(code==5){
                List<Map<String, Object>> list1 = adapter1.getList();
                Map<String, Object> good=adapter.getList().get(0);
                good.put("good",list1);
                adapter.setItem(0,good);
                adapter.notifyDataSetChanged();
                setValues();
            }
    }

    // Replaces the entry with the same cart_id (keeping its size and colour) or appends a new one
    private void setEditList(Map<String, Object> val) {
        // Example: with entries for cart_ids A and B and val for B, edi counts 1 for A, then B
        // matches and is replaced; edi (1) differs from the size (2), so nothing is appended. A
        // val for C makes edi reach 2, equal to the size, so it is appended. Each stored entry
        // needs a non-null cart_id for the equals call.
        int edi=0;
        for (int a=0;a<edit_list.size();a++){
            Map<String, Object> va=edit_list.get(a);
            if(!va.get("cart_id").equals(val.get("cart_id"))){
                edi++;
            }else{
                val.put("sizeattr_id",va.get("sizeattr_id"));
                val.put("attribute",va.get("attribute"));
                val.put("color_id",va.get("color_id"));
                val.put("color",va.get("color"));
                edit_list.set(a,val);
                break;
            }
        }
        if(edi==edit_list.size()||edit_list.size()==0){
            edit_list.add(val);
        }
    }

    private void setPrice() {
        // Only row 0 is read, and only when it is the valid row; with an empty outer list the
        // label is left unchanged.
        if(adapter.getList().size()>0) {
            Map<String, Object> good = adapter.getList().get(0);
            if (("" + good.get("type")).equals("1")) {
                float total = 0;
                List<Map<String, Object>> list = (List<Map<String, Object>>) good.get("good");
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    if (map != null) {
                        List<Map<String, Object>> goods_list = (List<Map<String, Object>>) map.get("goods_list");
                        if (goods_list != null && goods_list.size() > 0) {
                            for (int a = 0; a < goods_list.size(); a++) {
                                Map<String, Object> map1 = goods_list.get(a);
                                // Only items with sts "1" count; amount and price are parsed from
                                // their string form, so a non-numeric value throws
                                // NumberFormatException.
                                if (("" + map1.get("sts")).equals("1")) {
                                    int amount = Integer.parseInt("" + map1.get("amount"));
                                    float price = Float.parseFloat("" + map1.get("price"));
                                    total = total + amount * price;
                                }
                            }
                        }
                    }
                }
                // Two decimals: one item of amount 2 at 9.5 plus one of amount 1 at 3.25 gives
                // 22.25, shown as ￥22.25.
                String str = String.format("%.2f", total);
                Log.i("json", str);
                shoping_bottom1_count.setText("￥" + str);
            } else {
                shoping_bottom1_count.setText("￥0");
            }
        }
    }


    // True when every goods item in the cart is selected
    private boolean setCallBacks() {
        // Counts all items (c1) and items passed (c2), returning false at the first sts "0". Any
        // other sts therefore counts as selected. With no items, both counts stay 0 and the result
        // is true. Without adapter1 it is false.
        boolean is=false;
        if(adapter1!=null) {
            int c1 = 0, c2 = 0;
            List<Map<String, Object>> list = adapter1.getList();
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                if (map != null) {
                    List<Map<String, Object>> goods_list = (List<Map<String, Object>>) map.get("goods_list");
                    if (goods_list != null && goods_list.size() > 0) {
                        c1 = c1 + goods_list.size();
                        for (int a = 0; a < goods_list.size(); a++) {
                            Map<String, Object> map1 = goods_list.get(a);
                            if(("" + map1.get("sts")).equals("0")) return  is;
                            c2++;
                        }
                    }
                }
            }
            if(c1==c2){
                is=true;
            }
        }
        return is;
    }


    @Override
    public void stop(ToastBean bean) {
        // Flags 1 and 2 both reset the cart and reload it from page 1; other flags are ignored.
        if (bean.getFlag() == 1) {
            setFinistWeb();
        }else if(bean.getFlag() == 2){
            setFinistWeb();
        }
    }

    private void setFinistWeb() {
        // Empties the list, leaves edit mode and requests page 1 afresh.
        adapter.clear();
        adapter.notifyDataSetChanged();
        setDefault();
        index = 1;
        mShoppingP.setIndex(index);
        mShoppingP.getShopingList();
    }

    /**
     * data is not used: checkout always passes adapter1's full list to NewSubmitOrderUi, or sends
     * a signed-out user to login (type 4).
     */
    public void setToPayOrders(Map<String, Object> data) {
        if (AppAppliction.applictions.islogin()) {
            Intent in= NewSubmitOrderUi.sbulidIntent(mActivity,1,2,adapter1.getList());
            startActivity(in);
        } else {
            Intent ins=new Intent(mActivity, LoginUi.class);
            ins.putExtra("type",4);
            startActivity(ins);
        }
    }

    public void toResult(String toals){
        // An empty cart hides both footers and the edit button and shows the title image instead;
        // a non-empty one shows the normal footer. toals is forwarded to MainUi through setCountS.
        if(adapter.getItemCount()==0){
            shoping_bottom1.setVisibility(View.GONE);
            shoping_bottom2.setVisibility(View.GONE);
            title_right.setVisibility(View.GONE);
            title_right_img.setVisibility(View.VISIBLE);
        }else{
            shoping_bottom1.setVisibility(View.VISIBLE);
            shoping_bottom2.setVisibility(View.GONE);
            title_right.setVisibility(View.VISIBLE);
            title_right_img.setVisibility(View.GONE);
        }
        baseUi.setCountS(toals);
    }
}
