/*
 * Screen for creating or editing a delivery address. The launching intent's type picks the mode,
 * and in edit mode its serialized info map fills the form. Province, city and district come back
 * from FiterAddressUi, or from the cascading pickers, which read the region lists delivered to
 * callBack. Submitting passes the form to New_EditAdPr. stop closes the screen when it gets flag 1
 * or 2, the flags the presenter uses after a save.
 */
package com.renrono.sigleshopping.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class New_EditAdUi extends SActivity implements CallBackListener {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;

    @BindView(R.id.new_address_name)
    ClearEditText new_address_name;
    @BindView(R.id.new_address_tel)
    ClearEditText new_address_tel;
    @BindView(R.id.new_address_address)
    TextView new_address_address;
    @BindView(R.id.new_address_info)
    ClearEditText new_address_info;

    @BindView(R.id.new_address_address_qu)
    TextView new_address_address_qu;

    /**
     * Selected region names and the record id. id stays empty when creating, and qu may be empty
     * because the presenter does not require it.
     */
    private String sheng, shi, qu, id = "";
    /**
     * 1 means create; any other value is treated as edit here. The value is also forwarded to the
     * presenter, which sends an update only for 2.
     */
    private int type;

    private OptionsPickerView<String> pvOptions;
    private New_EditAdPr mNewEditAdPr;
    private Map<String, Object> info;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra reads as 0, which takes the edit branch below.
        type = getIntent().getIntExtra("type", 0);
        info = (Map<String, Object>) getIntent().getSerializableExtra("info");
        if (type == 1) {
            title_name.setText("新建地址");
        } else {
            title_name.setText("编辑地址");
            setDefaultValus();
        }
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mNewEditAdPr = new New_EditAdPr(this);
    }

    private void getAddressinfos() {
        Units.getAddress(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ed_new_address;
    }

    /**
     * Fills the form from the info map. Each value becomes text by concatenation, so a missing key
     * becomes the string "null". The district check turns that case into an empty string:
     * area_name null gives qu "" and a summary of province plus city only.
     */
    private void setDefaultValus() {

        id = info.get("id") + "";
        new_address_name.setText("" + info.get("name"));
        new_address_tel.setText("" + info.get("tel"));
        sheng = info.get("province_name") + "";
        shi = info.get("city_name") + "";
        qu = info.get("area_name") + "";
        if (TextUtils.isEmpty(qu) || qu.equals("null")) {
            qu = "";
        }
        String mess = sheng + shi + qu;
        new_address_address.setText(mess);
        new_address_info.setText(info.get("detail_address") + "");
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.new_address_address, R.id.new_address_address_qu, R.id.new_address_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.new_address_address:
                // Request code 100 is the one onActivityResult checks before reading the chosen
                // region.
                Intent intent = new Intent(this, FiterAddressUi.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.new_address_address_qu://区
                // Districts are indexed by the positions saved by the province and city picker.
                // For example, districts.get(2).get(0) lists the districts of the first city of
                // the third province.
                List<String> qus = districts.get(provinceIndex).get(cityIndex);
                if (qus != null && qus.size() > 0) {
                    showAddressQuPicker(qus);
                } else {
                    showMess("没有可选地址", -1, MyToast.Types.NOTI, null);
                }
                break;
            case R.id.new_address_bnt:
                // Sends the current text fields and whatever region has been chosen so far. All
                // validation happens in the presenter.
                mNewEditAdPr.sendAddressnfo(type, new_address_name.getText().toString(),
                        new_address_tel.getText().toString(), sheng, shi, qu, new_address_info.getText
                                ().toString(), id);
                break;
        }
    }

    //省份，城市，区县列表
    List<String> provinces;
    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) the districts of that city.
     */
    List<List<String>> cities;
    List<List<List<String>>> districts;

    @Override
    public void callBack(long code, long stat, Object value, Object extra) {
        // Code 2 carries the region lists as a three-element list in province, city, district
        // order. Other codes are ignored.
        if (code == 2) {
            ArrayList<List> list = (ArrayList<List>) value;
            provinces = (ArrayList<String>) list.get(0);//省份
            cities = (List<List<String>>) list.get(1);//城市
            districts = (List<List<List<String>>>) list.get(2);//城镇
        }
    }

    /**
     * Positions last picked in the province and city picker, read when the district picker opens.
     */
    int provinceIndex, cityIndex;

    /**
     * Two-column picker over provinces and their cities; the null third level leaves out a
     * district column. Picking stores the positions, blanks the district label and reveals the
     * district row, so a district is then chosen from the new city.
     */
    private void showAddressPicker() {
        pvOptions = new OptionsPickerView
                .Builder(New_EditAdUi.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                sheng = provinces.get(options1);
                shi = cities.get(options1).get(option2);

                String mess = sheng + shi;
                new_address_address.setText(mess);
                provinceIndex = options1;
                cityIndex = option2;
                new_address_address_qu.setVisibility(View.VISIBLE);
                new_address_address_qu.setText("");
            }
        }).setTitleText("选择地址").setCancelText("取消").setSubmitText("确定").setCyclic(false, false, false).build();
        pvOptions.setPicker(provinces, cities, null);
        pvOptions.show();
    }

    /**
     * Single-column picker over one city's districts. The choice becomes qu and is shown in the
     * district row.
     */
    private void showAddressQuPicker(final List<String> lis) {
        pvOptions = new OptionsPickerView
                .Builder(New_EditAdUi.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                qu = lis.get(options1);
                new_address_address_qu.setText(qu);
            }
        }).setTitleText("选择地址").setCancelText("取消").setSubmitText("确定").setCyclic(false, false, false).build();
        pvOptions.setPicker(lis, null, null);
        pvOptions.show();
    }

    @Override
    public void stop(ToastBean bean) {
        // Flags 1 and 2 are the ones New_EditAdPr.onSuccess passes after a successful add or
        // update, so the screen closes after saving. Other flags leave it open.
        if (bean.getFlag() == 1 || bean.getFlag() == 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100, for the request started by the address row, is handled. Anything
        // else leaves the region unchanged.
        if (requestCode == 100 && resultCode == 100) {
            Map<String, Object> adds = (Map<String, Object>) data.getSerializableExtra("datas");
            String n = adds.get("pname") + "";
            // A missing pname concatenates to "null", and then the previous selection is kept.
            // Otherwise all three names are replaced, with a missing city or district becoming an
            // empty string: pname A, cname B and no dname give the summary AB.
            if (!TextUtils.isEmpty(n) && !n.equals("null")) {
                sheng = adds.get("pname") + "";
                shi = adds.get("cname") + "";
                if (TextUtils.isEmpty(shi) || shi.equals("null")) {
                    shi = "";
                }
                qu = adds.get("dname") + "";
                if (TextUtils.isEmpty(qu) || qu.equals("null")) {
                    qu = "";
                }
                String mess = sheng + shi + qu;
                new_address_address.setText(mess);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
