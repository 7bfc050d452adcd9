/*
 * Shows one after-sale record, passed in as a serializable map under "datas", and lets the user
 * send return shipping details. setDefaultVaule fills the header and product row and picks a mode
 * from service_type. "2" sets status 200 and hides both option layouts; "1" sets 133 and shows
 * them only when goods_attr is non-empty. It then builds reasons from goods_attr through setInfo.
 * Tapping change_new opens a popup of those options, and the popup's callback stores the chosen
 * id. The submit button hands id, reson_id, status and both text fields to ChangePr.sendMess. stop
 * finishes the screen on flag 1.
 */
package com.renrono.sigleshopping.ui.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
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

/*
*
* 售后详情界面
* */
public class ChangeUi extends SActivity implements CallBackListener{

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.change_num)
    TextView change_num;
    @BindView(R.id.change_stat)
    TextView change_stat;
    @BindView(R.id.change_img)
    ImageView change_img;
    @BindView(R.id.change_title)
    TextView change_title;
    @BindView(R.id.change_mess)
    TextView change_mess;
    @BindView(R.id.change_price)
    TextView change_price;
    @BindView(R.id.change_count)
    TextView change_count;
    @BindView(R.id.change_stat2)
    TextView change_stat2;
    @BindView(R.id.change_old)
    TextView change_old;
    @BindView(R.id.change_new)
    TextView change_new;
    @BindView(R.id.change_new_vw)
    View change_new_vw;
    @BindView(R.id.change_nums)
    ClearEditText change_nums;
    @BindView(R.id.change_name)
    ClearEditText change_name;
    @BindView(R.id.change_bnt)
    Button change_bnt;
    @BindView(R.id.change_lienar1)
    LinearLayout change_lienar1;
    @BindView(R.id.change_lienar2)
    LinearLayout change_lienar2;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * Replaced on each showPopView call; callBack dismisses the most recent one.
     */
    private PopWindoUntil popwindow;
    /**
     * Stays null until setInfo receives a non-null list. The change_new click checks for this
     * before opening the popup.
     */
    private List<Map<String, Object>> reasons;
    private ChangePr changePr;
    /**
     * Remains null when service_type is neither "1" nor "2".
     */
    private String status;
    /**
     * Remains null until the user picks an entry in the popup.
     */
    private String reson_id;
    String service_type;
    List<Map<String, Object>> goods_attr;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The extra must be a Map. If it is missing, info is null and setDefaultVaule throws on
        // its first get.
        info = (Map<String, Object>) getIntent().getSerializableExtra("datas");
        changePr = new ChangePr(this);
        setDefaultVaule();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    String spec_info;

    private void setDefaultVaule() {
        spec_info = "" + info.get("spec_info");
        // The cast checks only that the value is a List, not its element types. A missing key
        // gives null, not an empty list, which is why later code checks for null.
        try {
            goods_attr = (List<Map<String, Object>>) info.get("goods_attr");
        } catch (Exception e) {
            goods_attr = new ArrayList<>();
        }
        change_num.setText("服务单号：" + info.get("after_sale_no"));
         service_type = "" + info.get("service_type");
        if (service_type.equals("2")) {
            status = "200";
            change_stat.setText("我要退货");
            change_stat.setText("退货");
            change_lienar1.setVisibility(View.GONE);
            change_lienar2.setVisibility(View.GONE);
        } else if (service_type.equals("1")) {
            change_stat.setText("我要换货");
            change_stat.setText("换货");
            status = "133";
            // Exchange mode shows the option layouts only when there is at least one attribute
            // entry.
            if (goods_attr != null && goods_attr.size() > 0) {
                change_lienar1.setVisibility(View.VISIBLE);
                change_lienar2.setVisibility(View.VISIBLE);
            } else {
                change_lienar1.setVisibility(View.GONE);
                change_lienar2.setVisibility(View.GONE);
            }
        }
        String url = "" + info.get("goods_image");
        int d = (int) getResources().getDimension(R.dimen.dimen_96px);
        Units.loadImage(this, url, d, d, change_img, R.mipmap.default_img4);
        change_title.setText("" + info.get("company"));
        change_mess.setText("" + info.get("goods_name"));
        change_price.setText("￥" + info.get("goods_price"));
        change_count.setText("x" + info.get("goods_number"));
        if (("" + info.get("is_evaluate")).equals("0")) {
            change_stat2.setText("待评价");
        } else {
            change_stat2.setText("已评价");
        }
        String s = Units.checkStr(spec_info);
        change_old.setText("" + s);
        // Builds the popup options from the same goods_attr read above.
        setInfo(goods_attr);
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.change_new, R.id.change_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.change_new:
                // The popup opens only when at least one option survived setInfo's filtering.
                if (reasons != null && reasons.size() > 0) {
                    showPopView(change_new_vw);
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
                break;
            case R.id.change_bnt:
                Log.i("json", "" + info.get("id"));
                // Both text fields are read at click time; the empty checks happen in
                // ChangePr.sendMess.
                changePr.sendMess("" + info.get("id"), reson_id, status, change_nums.getText().toString(), change_name.getText().toString());
                break;
        }
    }

    /**
     * Replaces reasons with one entry per usable attribute, holding id and a reason label. For
     * example, attr_name "L" with color "Red" gives "L/Red", "null" with "Red" gives "Red", and
     * both missing drops the entry. A null argument leaves the previous list in place.
     */
    public void setInfo(List<Map<String, Object>> data) {
        if (data != null) {
            reasons = new ArrayList<>();
            for (Map<String, Object> ma : data) {
                Map<String, Object> mps = new HashMap<>();
                mps.put("id", ma.get("id"));
                String attr_name = "" + ma.get("attr_name");
                String color = "" + ma.get("color");
                // String concatenation turns a missing value into the text "null", so that literal
                // is treated as empty.
                if (TextUtils.isEmpty(attr_name) || attr_name.equals("null")) {
                    attr_name = "";
                }
                if (TextUtils.isEmpty(attr_name) || attr_name.equals("null")) {
                    if (!TextUtils.isEmpty(color) && !color.equals("null")) {
                        attr_name = attr_name + color;
                    }
                } else {
                    if (!TextUtils.isEmpty(color) && !color.equals("null")) {
                        attr_name = attr_name + "/" + color;
                    }
                }
                mps.put("reason", attr_name);
                if (!TextUtils.isEmpty(attr_name) && !attr_name.equals("null")) {
                    reasons.add(mps);
                }
            }
        }
    }

    private Map<String, Object> info;

    private void showPopView(View v) {
        // Passing this as the listener sends the user's choice back to callBack.
        View view = PopViewUntil.getApplayView(1, this, this, reasons);
        popwindow = new PopWindoUntil(this, view, v);
        float x = getResources().getDimension(R.dimen.dimen_110px);
        float y = getResources().getDimension(R.dimen.dimen_40px);
        // Popup height is the row height times the option count, capped at 200. If the dimension
        // is 40, then 3 options give 120 and 6 options give 240, which is capped to 200.
        if (y * reasons.size() > 200) {
            y = 200;
        } else {
            y = y*reasons.size();
        }
        popwindow.setX(x);
        popwindow.setY(y);
        popwindow.bulider();
        popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 1 carries the chosen id in value1 and its label in value2. Other codes are ignored
        // and leave the popup open.
        if (code == 1) {
            popwindow.dismiss();
            change_new.setText("" + value2);
            reson_id = "" + value1;
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Only flag 1 sets the shared after1 marker and closes the screen.
        if (bean.getFlag() == 1) {
            UpdataContent.instance().after1 = 1;
            finish();
        }
    }
}
