/*
 * Shows the user's coupon cards, a box for redeeming a code, and an unread-message dot. Submitting
 * a code sends it through CardCouponsP as request 4. Its flag-4 result reaches stop(), which opens
 * CardCouponsDialog with the returned map. The dialog's callBack with code 1 asks for the goods of
 * that redeem record as request 2. Tapping "use" on an active card asks for goods by the card's
 * id. Either goods result opens ConvertUi with the data.
 */
package com.renrono.sigleshopping.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.fourth_edition.view.CardCouponsDialog;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.ClearEditText;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CardCouponsUi extends BaseListUi {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.card_coupons_ed)
    ClearEditText card_coupons_ed;
    @BindView(R.id.card_coupons_right)
    TextView card_coupons_right;
    @BindView(R.id.card_coupons_mess_stat)
    CircleView card_coupons_mess_stat;
    @Override
    public void initData(Bundle savedInstanceState) {
        // These flags are set before super.initData, so the base setup already sees them.
        isResumeoad=true;
        isShowEmpt=false;
        initEmptView("您还没有卡券哦~",R.mipmap.icon_kaquan,new Intent(this,MainUi.class));
        super.initData(savedInstanceState);
        // The status view is hidden after the base setup has run.
        status_view.setVisibility(View.GONE);
        title_name.setText("我的卡券");
        title_right_img.setVisibility(View.VISIBLE);
        mCardCouponsP = new CardCouponsP(this, this);
        // The unread count is fetched once, when the screen is created.
        mCardCouponsP.getUnreadCount();
    }
    @Override
    public void setIsResh() {
        // Turns off both pull-to-refresh and load-more for this list.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }
    @Override
    public void loadInfos() {

    }
    CardCouponsP mCardCouponsP;
    private void getCardCouponsList(){
        mCardCouponsP.setIndex(index);
        mCardCouponsP.getCardCouponsList();
    }
    private void getCardCouponsListForKey(){
        String key=card_coupons_ed.getText().toString();
        mCardCouponsP.getCardCouponsListForKey(key);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_cardcoupons;
    }
    private View getheadView(){
        ViHolder head= new ViHolder(this,R.layout.cardcoupons_head);
        return head.getItemView();
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.cardcoupons_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
    String url=""+data.get("img");
        // The same pixel size is used for the image's width and height.
        int d=(int) getResources().getDimension(R.dimen.dimen_160px);
    holder.setImageUrl(R.id.cardcoupons_item_img,url,d,d,R.mipmap.default_img4);
    holder.setText(R.id.card_coupons_item_title,""+data.get("contact"));
    String  code="" +data.get("code");
    // ToDBC is applied to the whole label, prefix included.
    code=Units.ToDBC("兑换码:"+code);
    holder.setText(R.id.cardcoupons_item_code,""+code);
        Object goods=data.get("goods");
     String  goodStr=getMess(goods);
    holder.setText(R.id.cardcoupons_item_mess,""+goodStr);
       // The timestamps are in seconds, so they are multiplied by 1000 before formatting; for
       // example, 1500000000 becomes 1500000000000 ms. A missing value reaches Long.parseLong as
       // "null" and throws NumberFormatException.
       String times= TimeUntil.timeStamp(Long.parseLong(""+data.get("valid_start_time"))*1000);
            String times2=TimeUntil.timeStamp(Long.parseLong(""+data.get("valid_end_time"))*1000);
    holder.setText(R.id.cardcoupons_item_time,"有效期"+times+"—"+times2);
    holder.setText(R.id.cardcoupons_item_content,""+data.get("description"));
   String stat=""+data.get("status");
        // Status "2" makes the button active. "3" and "4" make it inactive with different labels,
        // and any other status leaves the button unchanged.
        if(stat.equals("2")){
            holder.getView(R.id.cardcoupons_item_bnt).setClickable(true);
            holder.setText(R.id.cardcoupons_item_bnt,"立即使用");
            holder.setBackgroundRes(R.id.cardcoupons_item_bnt,R.drawable.shopping_pay_bnt_bg);
            holder.setOnClickListener(R.id.cardcoupons_item_bnt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("json",""+data.toString());
                    // Uses the card's "id" as the card_id for the goods request.
                    mCardCouponsP.getCardCouponsGoods(""+data.get("id"));
                }
            });
        }else if(stat.equals("3")){
            holder.getView(R.id.cardcoupons_item_bnt).setClickable(false);
            holder.setText(R.id.cardcoupons_item_bnt,"已使用");
            holder.setBackgroundRes(R.id.cardcoupons_item_bnt,R.drawable.cardcoupons_item_nt_bg);
        }  else if(stat.equals("4")){
            holder.getView(R.id.cardcoupons_item_bnt).setClickable(false);
            holder.setText(R.id.cardcoupons_item_bnt,"已过期");
            holder.setBackgroundRes(R.id.cardcoupons_item_bnt,R.drawable.cardcoupons_item_nt_bg);
        }
    }
   /**
    * Joins each good's title followed by a comma, then trims the last comma. For example, titles A
    * and B give "A,B," and then "A,B". A null value gives "", and a value that is not a list
    * throws ClassCastException.
    */
   private String getMess(Object goods){
      String mess="";
       if(goods!=null){
           List<Map<String,Object>> good=(List<Map<String,Object>>)goods;
           for(int i=0;i<good.size();i++){
               Map<String,Object> map=good.get(i);
               mess+=(map.get("title")+",");
           }
           if(mess.length()>0){
               mess=mess.substring(0,mess.length()-1);
           }
       }
       return mess;
   }
    @OnClick({R.id.title_back,R.id.card_coupons_right,R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                startActivity(new Intent(this,MessUi.class));
                break;
            case R.id.card_coupons_right:
                getCardCouponsListForKey();
                break;
                default:
                    break;
        }
    }
    @Override
    public void stop(ToastBean bean) {
     if(bean.getFlag()==2){
         // Flag 2 opens ConvertUi with the object carried by the message.
         stResultValus(bean.getObj());
     }else if(bean.getFlag()==4){
         // Flag 4 casts the object to a map and opens the redemption dialog.
         change((Map<String, Object>)bean.getObj());
     }
    }

    public void stResultValus(Object data) {
        Intent intent=new Intent(this,ConvertUi.class);
        // The data must implement Serializable, or the cast fails.
        intent.putExtra("datas",(Serializable)data);
        startActivity(intent);
    }

    public void setUnread(String ta) {
       // Skips the update when the view field is already null. Integer.parseInt throws on any text
       // that is not a number.
       if(card_coupons_mess_stat!=null){
           int uncoun=Integer.parseInt(ta);
           if (uncoun>0){
               card_coupons_mess_stat.setVisibility(View.VISIBLE);
           }  else {
               // INVISIBLE keeps the dot's space in the layout, where GONE would not.
               card_coupons_mess_stat.setVisibility(View.INVISIBLE);
           }
       }
    }
    public void change(Map<String,Object> map){
        // Sets the shared UpdataContent.self flag to 1 before showing the dialog.
        UpdataContent.instance().self=1;
       CardCouponsDialog mDialog=new CardCouponsDialog(CardCouponsUi.this,map,CardCouponsUi.this,1);
        mDialog.builder().show();
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 1 takes the record id from value1's map; the goods result then reaches
        // stResultValus through request index 2.
        if(code==1){
           Map<String,Object> map=(Map<String,Object>) value1;
          String redeem_record_id=""+map.get("redeem_record_id");
            mCardCouponsP.getCardCouponsGoods(redeem_record_id);
        }
    }
}
