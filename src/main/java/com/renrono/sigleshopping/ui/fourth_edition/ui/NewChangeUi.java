/*
 * Shows an after-sales service form. initData reads the order map passed in the intent, fills the
 * header and a vertical list of the order's goods, then asks the NewChangePr presenter for
 * reasons. Reasons arrive through setInfo, which renames each entry's coding and express keys to
 * id and reason. Tapping the picker shows them in a popup, and the choice comes back through
 * callBack and is kept in reson_id. The submit button sends the order number, the typed text and
 * reson_id through the presenter, and stop closes the screen when the result flag is 1.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChangeUi extends SActivity implements CallBackListener{
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.new_change_num)
    TextView new_change_num;
    @BindView(R.id.new_change_title)
    TextView new_change_title;
    @BindView(R.id.new_change_rv)
    RecyclerView new_change_rv;
    @BindView(R.id.new_change_nums)
    ClearEditText new_change_nums;
    @BindView(R.id.new_change_click)
    LinearLayout new_change_click;
    @BindView(R.id.new_change_click_tv)
    TextView new_change_click_tv;
    @BindView(R.id.title_right_show)
    View title_right_show;


    /**
     * Order map from the "datas" intent extra. Every later step reads it, so the intent must carry
     * it or setDefaultVaule fails on its first get.
     */
    private Map<String ,Object>    info;
    private int changeType;
    private CustomAdapter   mAdapter;
    private String  service_type ;//1.换货 2.退货 3.退款 4.补发 5.退款

    private NewChangePr changePr;
    /**
     * Reason entries that hold only id and reason keys. The field is null until setInfo runs, and
     * the picker treats null the same as an empty list.
     */
    private List<Map<String, Object>> reasons;
    private PopWindoUntil popwindow;

    /**
     * Stays null until callBack records a choice, and is sent unchanged on submit.
     */
    private String  reson_id ;//选中ID

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        info    = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        changeType  = getIntent().getIntExtra("tys",1);

       changePr = new NewChangePr(this);
        setDefaultVaule();
        // Reasons are requested only after the goods list is built. Until setInfo supplies them,
        // tapping the picker shows the no-data notice.
        changePr.getChangeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_change;
    }
    private void setDefaultVaule( ){
        // Values are joined into strings, so a missing key shows the text "null" rather than
        // failing.
        new_change_num.setText("服务单号："+info.get("order_after_no"));
        service_type    = ""+info.get("service_type");
        new_change_title.setText(""+info.get("company"));
        initAdapter();
    }
    private void initAdapter(){

        mAdapter    = new CustomAdapter(this,R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                ImageView newcustomerlist_head_item_img =   holder.getView(R.id.newcustomerlist_head_item_img);
                holder.setText(R.id.newcustomerlist_head_item_mess,""+data.get("goods_name"));
                String url  =   ""+data.get("goods_image");
                int c   =(int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                Units.loadImage(mContext,url,c,c, newcustomerlist_head_item_img,R.mipmap.default_img4);
                String  goods_attr  = ""+data.get("spec_info");
                String  arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content,""+arr);
                holder.setText(R.id.newcustomerlist_head_item_price,"￥"+data.get("goods_price"));
                holder.setText(R.id.newcustomerlist_head_item_count,"x"+data.get("goods_number"));
                // A missing cityname becomes the string "null", which adds drops, leaving the
                // label with nothing after the colon.
                String s = adds("", ""+data.get("cityname"));
                holder.setText(R.id.newcustomerlist_head_item_add,"发货地:"+s);
            }
        };
        new_change_rv.setLayoutManager(getLayoutManager());
        new_change_rv.setAdapter(mAdapter);
        List<Map<String ,Object>>   goods = new ArrayList<>();
        // If goods is not a list, the cast throws and the catch keeps the empty list built above.
        try {
            goods   = (List<Map<String, Object>>) info.get("goods");
        }catch (Exception e){}

        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Joins province and city, skipping empty parts and the literal "null", then keeps at most
     * four characters plus an ellipsis. A six-character city "ABCDEF" becomes "ABCD...", while
     * "ABCD" is returned whole.
     */
    private String adds(String province_name,String city_name) {
        String s    = "";
        if (!TextUtils.isEmpty(province_name)&&!province_name.equals("null")){
            s    =s+province_name;
        }if (!TextUtils.isEmpty(city_name)&&!city_name.equals("null")){
            s    =s+city_name;
        }
        if (s.length()>4){
            s   = s.substring(0,4)+"...";
        }
        return s;
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager   = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
    @OnClick({R.id.title_back,R.id.title_right_img,R.id.new_change_click,R.id.new_change_bnt})
    void clicks(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img://显示popview
                Units.showPopView(this,title_right_show,1);
                break;
            case R.id.new_change_click://选择点击
                // The popup is built only when there is at least one reason. Otherwise a notice is
                // shown instead.
                if (reasons!=null&&reasons.size()>0)
                showPopView(new_change_click);
                else showMess("没有数据",-1,MyToast.Types.NOTI,null);
                break;
            case R.id.new_change_bnt:

                // reson_id may still be null here if no reason was picked; the presenter receives
                // whatever the field and the text box hold.
                changePr.sendMess(""+info.get("order_after_no"),new_change_nums.getText().toString(),reson_id);
                break;
        }
    }
    private void showPopView(View view){
        View    popView = PopViewUntil.getApplayView(1,this,this,reasons);
        // Kept in a field so callBack can dismiss it after a choice.
        popwindow = new PopWindoUntil(this,popView,view);
        float   x   = getResources().getDimension(R.dimen.dimen_240px);
        float   y   = getResources().getDimension(R.dimen.dimen_30px);
        // Popup height grows with the reason count: three reasons give three times dimen_30px.
        y=y*reasons.size();
        popwindow.setX(x);
        popwindow.setY(y);
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
    }
    //选择原因
    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
         // Only code 1 is handled as a reason choice: value1 is stored as the id and value2 shown
         // as the label. Other codes are ignored.
         if (code==1){
             popwindow.dismiss();
             new_change_click_tv.setText(""+value2);
             reson_id   = ""+value1;
        }
    }

    @Override
    public void stop(final ToastBean bean) {
        // Flag 1 marks success. It sets the shared after2 field on UpdataContent to 1 before
        // closing. Any other flag leaves the screen open.
        if (bean.getFlag()==1){
            UpdataContent.instance().after2 = 1;
            finish();
        }
    }

    public void setInfo(List<Map<String, Object>> data) {
        reasons = setList(data);
    }
    /**
     * Copies each entry into a new map, storing coding as id and express as reason. A null input
     * gives an empty list, never null.
     */
    private List<Map<String ,Object>>  setList(List<Map<String, Object>> data) {
        List<Map<String ,Object>> list = new ArrayList<>();
        if (data!=null){
            for (Map<String, Object> ma : data) {
                Map<String ,Object> mas = new HashMap<>();
                mas.put("id",ma.get("coding"));
                mas.put("reason",ma.get("express"));
                list.add(mas);
            }
        }
        return list;
    }
}
