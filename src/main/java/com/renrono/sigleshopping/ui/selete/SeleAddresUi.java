/*
 * Shows a paged, pull-to-refresh list of the user's addresses and hands one back to the calling
 * screen with result code 100 under the extra "datas". SeleteAddressP loads pages as request 1 and
 * marks an address as default as request 2, and its outcomes come back to this screen through
 * stop(). Picking a row that is already default returns it at once. Picking any other row first
 * asks the server to make it default, and a flag-2 stop() then returns the stored row. Leaving by
 * the back button or back key returns the default-or-first address when type is 1, or an empty map
 * otherwise.
 */
package com.renrono.sigleshopping.ui.selete;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.address.New_EditAdUi;
import com.renrono.sigleshopping.ui.self.ConvertUi;
import com.renrono.sigleshopping.ui.shop.ShooItemInfoUi;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeleAddresUi extends BaseListUi {
   @BindView(R.id.title_name)
   TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * Created in initData and used for every list load and default change.
     */
    SeleteAddressP mAddressMaP;
    /**
     * Chooses the result Intent's class in toTwings and stop(): 1, the default, gives
     * ShooItemInfoUi and any other value gives ConvertUi.
     */
    private  int ty;
    /**
     * Decides what a back exit returns: 1, the default, gives the default-or-first address and any
     * other value gives an empty map.
     */
    int type;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData, so anything the base setup does with it already sees false.
        isShowEmpt=false;
        super.initData(savedInstanceState);
        title_name.setText("地址管理");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mAddressMaP = new
                SeleteAddressP(this, this);
        type=getIntent().getIntExtra("type",1);
        ty=getIntent().getIntExtra("ty",1);
        setIsReshs();
    }

    public void setIsReshs() {
     list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }
    @Override
    protected void onResume() {
        // Resets to page 1 on every resume, so coming back from New_EditAdUi reloads the list from
        // the start.
        index=1;
        getAddress();
        super.onResume();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_seleteaddress;
    }
     private void getAddress(){
         // The presenter reads its own index, so the screen's current page must be pushed into it
         // before each request.
         mAddressMaP.setIndex(index);
         mAddressMaP.getAddress();
     }

    @Override
    public int getItemLayoutId() {
        return R.layout.seaddress_item;
    }

    @Override
    public void bindItemHolders(ViHolder holders, final Map<String, Object> data, int position) {
     // The empty-string concatenation turns a missing value into the text "null" rather than
     // failing.
     holders.setText(R.id.sele_address_name,""+data.get("name"));
     holders.setText(R.id.sele_address_tel,""+data.get("tel"));
        // Joins the parts with no separators; any missing part appears as "null" in the text.
        String mess=""+data.get("province_name")
                +data.get("city_name")+data.get("area_name") +data.get("detail_address");
     holders.setText(R.id.sele_address_address,mess);
     // A "default" value of "Y" marks the chosen address; any other value, including a missing
     // one, shows the unselected state.
     if((""+data.get("default")).equals("Y")){
         holders.setImageResource(R.id.sele_address_default_img,R.mipmap.collect_select);
         holders.setText(R.id.sele_address_default_tv,"已选择");
         holders.setTextColor(R.id.sele_address_default_tv,getResources().getColor(R.color.yellow_color));
     }  else {
         holders.setImageResource(R.id.sele_address_default_img,R.mipmap.collect_select_no);
         holders.setText(R.id.sele_address_default_tv,"请选择");
         holders.setTextColor(R.id.sele_address_default_tv,getResources().getColor(R.color.black_color));
     }
        holders.getView(R.id.sele_address_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row so that toTwings, and a later flag-2 stop(), can return
                // it.
                info=data;
               toTwings();
            }
        });
    }
    @OnClick({R.id.title_back,R.id.title_right_img,R.id.ma_address_bnt})
        void clicks(View v) {
        switch (v.getId()){
            case R.id.title_back:
                // A null info makes toTwings take its back-exit branch.
                info=null;
                toTwings();
                break;
            case R.id.title_right_img:
                Units.showPopView(this,title_right_show,1);
                break;
            case R.id.ma_address_bnt:
                Intent in=new Intent(this,New_EditAdUi.class);
                // Opens New_EditAdUi with type 1; the new address shows up through the reload in
                // onResume.
                in.putExtra("type",1);
                startActivity(in);
                break;
            default:
                break;
        }

    }
/**
 * The row being returned, or null on a back exit; it stays set while a set-default request is
 * pending.
 */
Map<String,Object> info;
   /**
    * Example: a row with default "N" and id "7" calls setDefault("7") and leaves the screen open,
    * while a row with "Y" is put in the result and the screen finishes.
    */
   private  void toTwings(){
       Intent intent;
       if(ty==1){
           intent=new Intent(this,ShooItemInfoUi.class);
       }else {
           intent=new Intent(this,ConvertUi.class);
       }
       if(info!=null){
           if(("" + info.get("default")).equals("Y")) {
               intent.putExtra("datas", (Serializable) info);
               setResult(100, intent);
               finish();
           }else {
               mAddressMaP.setDefault(""+info.get("id"));
           }
       }else {   if(type==1) {
           // Overwrites info with the adapter's default-or-first row, or an empty map when the
           // list has no rows.
           info =getAdd();
           intent.putExtra("datas", (Serializable) info);
           setResult(100, intent);
       } else {
           info = new HashMap<>();
           intent.putExtra("datas", (Serializable) info);
           setResult(100, intent);
       }
           // Both back-exit branches finish only after the result is set.
           finish();
       }


   }
   /**
    * Returns the first row whose "default" is "Y". If no row matches it returns row 0, and for a
    * null or empty list it returns a new empty map. Example: rows [A:N, B:Y, C:Y] return B, and
    * [A:N, B:N] return A.
    */
   private Map<String,Object> getAdd(){
       List<Map<String,Object>> add= adapter.getList();
       Map<String,Object> map;
       if(add!=null&&add.size()>0){
           map=add.get(0);
           for (int i=0;i<add.size();i++){
               Map<String,Object> mass=add.get(i);
               if(("" +mass.get("default")).equals("Y")){
                   return mass;
               }
           }
           return map;
       }else {
       map=new HashMap<>();
       return map;
       }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key runs the exit only once. The method returns false
        // for every key and never calls super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            info=null;
            toTwings();
        }
        return false;
    }
    @Override
    public void onRefresh() {
        index=1;
        getAddress();
    }

    @Override
    public void onLoadMore() {
      // Each load-more asks for the next page; onRefresh and onResume reset the page to 1.
      index++;
      getAddress();
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 1 reloads the list from page 1.
        if(bean.getFlag()==1) {
            onRefresh();
        }else if(bean.getFlag()==2){
            Intent intent;
            if(ty==1){
                intent=new Intent(this,ShooItemInfoUi.class);
            }else {
                intent=new Intent(this,ConvertUi.class);
            }
            // Flag 2 returns the row stored by toTwings. Its map still holds the "default" value
            // it had before the server change.
            intent.putExtra("datas", (Serializable) info);
            setResult(100, intent);
            finish();
        }
    }
}
