/*
 * Screen where the user applies for one order: it shows the order header, its goods list and the
 * total price, lets the user pick a reason, and submits through ApplayP. initData must run first,
 * because it reads order_info from the Intent, and setDefaultValue and setAdapters read that map.
 * The reason list arrives later through setlist, and it preselects the first reason. The popup
 * picker changes the choice through callBack. After a successful submission, stop either opens
 * OrderUi or sets a shared flag and closes.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.renrono.sigleshopping.tag.Tag;
import com.renrono.sigleshopping.tag.TagGroup;
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplayUi extends SActivity implements CallBackListener {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.apply_num)
    TextView apply_num;
    @BindView(R.id.apply_stat)
    TextView apply_stat;
    @BindView(R.id.apply_img)
    ImageView apply_img;
    @BindView(R.id.apply_title)
    TextView apply_title;
    @BindView(R.id.apply_mess)
    TextView apply_mess;
    @BindView(R.id.apply_price)
    TextView apply_price;
    @BindView(R.id.apply_count)
    TextView apply_count;
    @BindView(R.id.apply_click_tv)
    TextView apply_click_tv;
    @BindView(R.id.apply_total)
    TextView apply_total;
    @BindView(R.id.apply_content)
    EditText apply_content;
    @BindView(R.id.apply_click)
    LinearLayout apply_click;
    @BindView(R.id.apply_selected)
    TagGroup apply_selected;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.order_info_rv)
    RecyclerView order_info_rv;
    @BindView(R.id.order_info_title)
    TextView order_info_title;


    private ApplayP mApplayP;
    /**
     * order_id comes from the Intent and is sent as-is; order_types is copied from order_info but
     * not read again in this class.
     */
    String order_id,order_types;
    /**
     * Serialized order map passed in the Intent; setDefaultValue dereferences it, so it must be
     * present.
     */
    Map<String,Object> order_info;
    List<Map<String,Object>> goods;
    CustomAdapter mAdapter;

    /**
     * Id of the chosen reason, empty until setlist or callBack fills it; if neither runs, the
     * empty id is what gets submitted.
     */
    private String  reson_id = "";
    /**
     * Read from the Intent extra "tys" (default 0); only the value 1 makes stop open OrderUi
     * instead of finishing.
     */
    private int tys;
    private PopWindoUntil popwindow;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order_info = (Map<String, Object>) getIntent().getSerializableExtra("order_info");
        order_id = getIntent().getStringExtra("order_id");
        title_name.setText("退款");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);

        mApplayP = new ApplayP(this);
        // The presenter must exist before the list request, and the defaults must be set before
        // the reasons arrive, because setlist overwrites apply_click_tv's placeholder.
        setDefaultValue();
        setTags();
        mApplayP.getApplayInfoList();
    }
    private void setDefaultValue(){
        tys = getIntent().getIntExtra("tys",0);
        // A missing "control" key shows as the text "null", because the value is concatenated
        // rather than checked.
        apply_num.setText("订单号："+order_info.get("control"));
        apply_stat.setText("退款");
        order_types = ""+order_info.get("order_type");
        // If "goods" is not a List, the cast throws, the catch swallows it, and goods stays null
        // when it reaches the adapter.
        try {
            goods = (List<Map<String, Object>>) order_info.get("goods");
        } catch (Exception e) {
        }
        setAdapters();

        apply_click_tv.setText("请选择");
        // The values are read through string concatenation, so a missing key becomes "null" and
        // parseFloat throws; for example 12.5 and 3 are shown as ￥12.50(含运费:3.00).
        float t = Float.parseFloat(""+order_info.get("order_price"));
        float f = Float.parseFloat(""+order_info.get("delivery_price"));
        String str1 = String.format("%.2f",t);
        String str2 = String.format("%.2f",f);
        apply_total.setText("￥"+str1+"(含运费:"+str2+")");
    }
    private String[] getTotalPrice(){
        String[] price = {"0.00","0.00"};
        float to = 0f,de = 0f;
        float t,f;
        for (Map<String,Object> map : goods){
             t = Float.parseFloat(""+map.get("order_price"));
             f = Float.parseFloat(""+map.get("delivery_price"));
             to+=t;
             de+=f;
        }
        price[0] = String.format("%.2f",to);
        price[1] = String.format("%.2f",de);
        return  price;
    }
    private void setAdapters() {
        // Each row binds one goods map; the image is sized to the dimen_75px dimension in both
        // width and height.
        mAdapter = new CustomAdapter(this,R.layout.apply_item) {

            @Override
            public void bindItemHolder(ViHolder holders, Map<String, Object> datas, int position) {
                String url = ""+datas.get("goods_image");
                int d = (int) ApplayUi.this.getResources().getDimension(R.dimen.dimen_75px);
                holders.setText(R.id.apply_title,""+datas.get("company"));
                holders.setImageUrl(R.id.apply_img,url,d,d,R.mipmap.default_img4);
                holders.setText(R.id.apply_mess,""+datas.get("goods_name"));
                holders.setText(R.id.apply_price,"￥"+datas.get("goods_price"));
                holders.setText(R.id.apply_count,"x"+datas.get("goods_number"));
                // Only the last row hides its divider line, for example row 2 of 3 items.
                if (getItemCount() - 1 == position) {
                    holders.setVisible(R.id.apply_item_lines,false);
                } else {
                    holders.setVisible(R.id.apply_item_lines,true);
                }
            }
        };
        order_info_rv.setLayoutManager(getLayoutManager());
        order_info_rv.setAdapter(mAdapter);
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();

    }
    private String adds(String province_name, String city_name){
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null"))s+=province_name;
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null"))s+=city_name;
        if (s.length() > 4)s = s.substring(0,4)+"...";
        return s;
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private List<Tag> list ;
    /**
     * The tag group always holds this single fixed tag.
     */
    private void setTags(){
        list=new ArrayList<Tag>();
        Tag i1=new Tag(0,0,"我要退款");
        list.add(i1);
        apply_selected.setTags(list);
    }

    @OnClick({R.id.apply_click,R.id.title_right_img,R.id.apply_bnt,R.id.title_back})
    void clicks(View v){
        switch (v.getId()){
            case R.id.apply_click:
                // The picker opens only after setlist has delivered a non-empty reason list;
                // otherwise a notice is shown.
                if (mList != null && mList.size() > 0 ){
                    showPopView(apply_click);
                }else showMess("没有数据",-1,MyToast.Types.NOTI,null);
                break;
            case R.id.apply_bnt:
                // Submits whatever reason id is current at the moment of the click, even if none
                // was ever chosen.
                mApplayP.sendApplayInfo(""+order_id,reson_id,apply_content.getText().toString());
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
        }
    }
    private void showPopView(View v) {
        // The popup reports the user's choice back through callBack, because this activity is
        // passed in as the listener.
        View view = PopViewUntil.getApplayView(1,this,this,mList);
        popwindow = new PopWindoUntil(this, view,v);
        float x = getResources().getDimension(R.dimen.dimen_110px);
        float y = getResources().getDimension(R.dimen.dimen_30px);
        popwindow.setX(x);
        // The popup's Y offset grows with the number of reasons; for example 4 reasons give 4 ×
        // dimen_30px.
        popwindow.setY(mList.size()*y);
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);

    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 1 is a reason pick: value1 holds its id and value2 the text shown, and the popup is
        // closed first.
        if (code == 1){
            popwindow.dismiss();
            apply_click_tv.setText(""+value2);
            reson_id = ""+value1;
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 is the one ApplayP passes with a successful submission's message.
        if (bean.getFlag() == 2){
            if (tys == 1){
                Intent intent = new Intent(this,OrderUi.class);
                intent.putExtra("type",2);
                intent.putExtra("appraise","");
                startActivity(intent);
            }else {
                // Sets a shared flag on the UpdataContent singleton before closing this screen.
                UpdataContent.instance().after1 = 1;
                finish();
            }
        }

    }
    private List<Map<String,Object>> mList;
    /**
     * Stores the list for the picker and preselects the first row's "reason" text and "id"; a null
     * or empty list keeps the current selection.
     */
    public void setlist(List<Map<String,Object>> data) {
        mList = data;
        if (data !=null && data.size() > 0 ){
            Map<String,Object> ma = data.get(0);
            apply_click_tv.setText(""+ma.get("reason"));
            reson_id = ""+ma.get("id");
        }
    }


}
