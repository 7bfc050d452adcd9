/*
 * Screen for asking to return or exchange an ordered item. initData reads the order map and order
 * id from the intent, fills the order summary, builds the two-option tag group and asks the
 * presenter for the reason lists. When the lists arrive, setlist stores them and preselects the
 * first reason. Choosing a tag switches the active reason list, the labels and status ("2" return,
 * "1" exchange). The reason popup reports the choice through callBack, which sets reson_id.
 * Submitting passes the order id, status, reason id, description text and selected photo paths to
 * the presenter.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.BitmapPhoto;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.imageselector.ImageSelectorActivity;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.tag.Tag;
import com.renrono.sigleshopping.tag.TagGroup;
import com.renrono.sigleshopping.tag.TagView;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PhotoUtils;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplayGoodsUi extends SActivity implements TagGroup.OnTagClickListener,CallBackListener {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.apply_goods_num)
    TextView apply_goods_num;
    @BindView(R.id.apply_goods_stat)
    TextView apply_goods_stat;
    @BindView(R.id.apply_goods_img)
    ImageView apply_goods_img;
    @BindView(R.id.apply_goods_title)
    TextView apply_goods_title;
    @BindView(R.id.apply_goods_mess)
    TextView apply_goods_mess;
    @BindView(R.id.apply_goods_price)
    TextView apply_goods_price;
    @BindView(R.id.apply_goods_count)
    TextView apply_goods_count;
    @BindView(R.id.apply_goods_selected)
    TagGroup apply_goods_selected;
    @BindView(R.id.apply_goods_click_tv)
    TextView apply_goods_click_tv;
    @BindView(R.id.apply_goods_total_linear)
    LinearLayout apply_goods_total_linear;
    @BindView(R.id.apply_goods_total_name)
    TextView apply_goods_total_name;
    @BindView(R.id.apply_goods_total)
    TextView apply_goods_total;
    @BindView(R.id.apply_goods_content)
    EditText apply_goods_content;
    @BindView(R.id.apply_goods_flow)
    FlowLayout apply_goods_flow;
    @BindView(R.id.apply_goods_add_image)
    ImageView apply_goods_add_image;
    @BindView(R.id.apply_goods_click)
    LinearLayout apply_goods_click;
    @BindView(R.id.apply_goods_clicks)
    TextView apply_goods_clicks;
    @BindView(R.id.apply_goods_mess_name)
    TextView apply_goods_mess_name;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * The two option tags shown in apply_goods_selected, return first and exchange second.
     */
    private List<Tag> list;

    ApplayGoodsP applayGoodsP;
    /**
     * Active reason list that the picker popup shows; it stays null until setlist runs.
     */
    private List<Map<String, Object>> mList;
    /**
     * Return reasons, taken from the "T" list of the reason response.
     */
    private List<Map<String,Object>> li1;
    /**
     * Exchange reasons, taken from the "H" list of the reason response.
     */
    private List<Map<String,Object>> li2;
    private PopWindoUntil popwindow;
    /**
     * Id of the chosen reason, sent with the submit; it stays empty until setTILS or callBack sets
     * it.
     */
    private String reson_id = "";
    /**
     * Starts at "2" to match the return tag, which is first and is the default.
     */
    private String status = "2";

    /**
     * Request code for the image selector; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_IMAGE = 100;
    private List<BitmapPhoto> bitmapPhotos;
    /**
     * Paths of the selected photos. Each selector result replaces this list, and the submit sends
     * it.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    Map<String, Object> order_info;
    String order_id;
    @Override
    public void initData(Bundle savedInstanceState) {
        // setDefaultValue reads several keys from this map, so the intent is expected to carry
        // "datas".
        order_info = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        order_id = getIntent().getStringExtra("order_id");

        title_name.setText("我要退货");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        setTags();
        setDefaultValue();
        // The presenter must exist before getResons runs on the next lines, because getResons
        // calls it directly.
        applayGoodsP = new ApplayGoodsP(this);
        bitmapPhotos = new ArrayList<>();

        getResons();
    }

    private void getResons(){
        applayGoodsP.getReson();
    }
    private void setTags() {
        list = new ArrayList<>();
        Tag item = new Tag(0,0,"我要退货");
        Tag item1 = new Tag(0,0,"我要换货");

        list.add(item);
        list.add(item1);
        apply_goods_selected.setTags(list);
        apply_goods_selected.setOnTagClickListener(this);

        bindFlowLayoutView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_goods;
    }

    private void setDefaultValue() {

        apply_goods_num.setText("订单号："+order_info.get("control"));
        String url = ""+order_info.get("goods_image");
        // One dimension serves as both width and height, so the product image loads as a square.
        int d = (int) getResources().getDimension(R.dimen.dimen_75px);
        Units.loadImage(this,url,d,d,apply_goods_img,R.mipmap.default_img4);
        apply_goods_title.setText(""+order_info.get("company"));
        apply_goods_mess.setText(""+order_info.get("goods_name"));
        apply_goods_price.setText("￥"+order_info.get("goods_price"));
        apply_goods_count.setText("x"+order_info.get("goods_number"));
        apply_goods_click_tv.setText("请选择");
        // If the amount cannot be parsed, a stays 0. Adding b (0) leaves it unchanged; for
        // example, "12.5" is shown as "￥12.50".
        float a = 0;
        try {
            a = Float.parseFloat(""+order_info.get("goods_all_money"));
        } catch (Exception e) {

        }
        float b = 0;
        a += b;
        String da = String.format("%.2f",a);
        apply_goods_total.setText("￥"+da);
    }

    private void bindFlowLayoutView() {
        ViewGroup.MarginLayoutParams marginLayString = PhotoUtils.getParams(this);
        apply_goods_add_image.setLayoutParams(marginLayString);

        apply_goods_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersionSelect();
            }
        });
    }
    private void getpersionSelect() {
        // The image selector opens only from the grant callback, after the permissions have been
        // granted.
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                PhotoUtils.setectImage(ApplayGoodsUi.this, ImageSelectorActivity.class, mSelectPath, REQUEST_IMAGE);
            }
        });
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        title_name.setText(tag.getTagText());

        // Position 0 is the return tag: it shows the total row, uses the return list and sets
        // status "2". Any other tag hides the total and uses the exchange list with status "1".
        if (tag.getPo() == 0) {
            apply_goods_total_linear.setVisibility(View.VISIBLE);
            apply_goods_clicks.setText("退货原因");
            apply_goods_mess_name.setText("退货说明");
            mList = li1;
            status = "2";
        }else {
            apply_goods_total_linear.setVisibility(View.GONE);
            apply_goods_clicks.setText("换货原因");
            apply_goods_mess_name.setText("换货说明");

            mList = li2;
            status = "1";

        }

        // Preselects the first reason of the newly active list, which replaces the earlier choice.
        setTILS();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored. On success, the returned
        // "select_result" list replaces the selection and the thumbnails are redrawn.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            PhotoUtils.showimages(this, apply_goods_add_image, apply_goods_flow, bitmapPhotos, mSelectPath);
        }
    }

    @OnClick({R.id.title_right_img, R.id.apply_goods_click, R.id.apply_goods_bnt,R.id.title_back})
    void clicks(View V) {
        switch (V.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this,title_right_show,1);

                break;
            case R.id.apply_goods_click:
                // The reason picker opens only when the active list has entries; otherwise a "no
                // data" notice is shown.
                if (mList != null && mList.size() > 0)
                    showPopView(apply_goods_click);
                else
                    showMess("没有数据",-1, MyToast.Types.NOTI,null);
                break;
            case R.id.apply_goods_bnt:
                // The order id is prefixed with "" so it is passed as a string even when order_id
                // is null.
                applayGoodsP.sendApplayGoodsInfo(this,mSelectPath,"" +order_id,status,reson_id,apply_goods_content.getText().toString());
                break;

        }
    }

    /**
     * Builds the reason popup with code 1 and this activity as listener. It is offset horizontally
     * by dimen_130px and vertically by one dimen_40px per reason, so 3 reasons give three times
     * that value.
     */
    private void showPopView(View v) {
        View popViews = PopViewUntil.getApplayView(1, this, this, mList);
        popwindow = new PopWindoUntil(this, popViews, v);

        float posY = getResources().getDimension(R.dimen.dimen_130px);
        float perSize = getResources().getDimension(R.dimen.dimen_40px);

        popwindow.setX(posY);

        if (mList != null) {
            popwindow.setY(mList.size() * perSize);
        }
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
    }

    /**
     * @param code     区分来源
     * @param stat     暂无使用
     * @param value1   ID
     * @param callBack 显示的原因文字
     */
    @Override
    public void callBack(long code, long stat, Object value1, Object callBack) {
        // Code 1 matches the code given to getApplayView in showPopView. The popup is closed, the
        // chosen reason text is shown and its id becomes reson_id.
        if (code == 1) {
            popwindow.dismiss();
            apply_goods_click_tv.setText(callBack + "");
            reson_id = value1+"";
        }
    }

    /**
     * Called by the presenter with the return and exchange lists. It makes the return list active
     * and preselects its first reason.
     */
    public void setlist(List<Map<String, Object>> li1, List<Map<String, Object>> li2) {

        this.li1 = li1;
        this.li2 = li2;

        mList = li1;
        setTILS();
    }

    private void setTILS() {
        // For a null or empty list, the shown text and reson_id are left as they were. Otherwise
        // the first entry's "reason" is shown and its "id" is stored as a string.
        if (mList != null && mList.size() > 0) {
            Map<String ,Object > ma = mList.get(0);
            apply_goods_click_tv.setText(""+ma.get("reason"));
            reson_id = ma.get("id")+"";
        }
    }

    @Override
    public void stop(ToastBean stops) {
        // Only flag 1 sets the shared UpdataContent after1 value to 1 and closes the screen.
        if (stops.getFlag() == 1) {
            UpdataContent.instance().after1 = 1;
            finish();
        }
    }
}
