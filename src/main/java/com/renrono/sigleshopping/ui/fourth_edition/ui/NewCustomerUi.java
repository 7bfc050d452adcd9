/*
 * Shows one after-sales order passed in through the "info" intent extra and lets the user attach
 * photos and a message before submitting it. initData reads the extras, builds an outer list with
 * a single row, and wires the add-photo button to a permission request that then opens the image
 * picker. Picked paths come back through onActivityResult into mSelectPath. The submit click hands
 * those paths to NewCustomerP along with the order's order_after_no and the typed text. The
 * presenter's answer arrives in stop, which on flag 1 sets a shared marker chosen by the "tys"
 * extra and closes the screen.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.BitmapPhoto;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.imageselector.ImageSelectorActivity;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.PhotoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class NewCustomerUi extends SActivity{

    /**
     * Outer adapter, whose list is set once in initRv to hold just the info map.
     */
    private CustomAdapter mAdapter;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.newcustomer_flow)
    FlowLayout newcustomer_flow;
    @BindView(R.id.newcustomer_add_image)
    ImageView newcustomer_add_image;
    @BindView(R.id.newcustomer_content)
    EditText newcustomer_content;
    @BindView(R.id.newcustomer_rv)
    RecyclerView newcustomer_rv;

    /**
     * Order map read from the "info" extra; it supplies the one outer row and the order_after_no
     * sent on submit.
     */
    private Map<String,Object> info;
    /**
     * Read from the "tys" extra with default 0; in stop, 1 selects after1 and any other value
     * selects after2.
     */
    private int tys;
    /**
     * Request code that ties the picker launched in getpersionSelect to the result handled in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * Selected image paths, replaced wholesale by each picker result and passed both to the next
     * picker launch and to the submit call.
     */
    public ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Created empty in initData and handed to PhotoUtils.showimages each time a selection comes
     * back.
     */
    public List<BitmapPhoto> bitmapPhotos;

    NewCustomerP mNewCustomerP;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("售后服务");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mNewCustomerP = new NewCustomerP(this);
        // initRv adds this map as the only outer row, so it has to be read before initRv runs.
        info = (Map<String, Object>) getIntent().getSerializableExtra("info");
        tys = getIntent().getIntExtra("tys",0);
        bitmapPhotos = new ArrayList<>();
        initRv();
        bindFlowLayoutView();
    }
    /**
     * Builds a new manager on every call because a RecyclerView cannot share a LayoutManager
     * instance, so the outer list and each nested list get their own.
     */
    public RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
    private void initRv() {
        newcustomer_rv.setLayoutManager(getLayoutManager());
        // Each outer row shows the service number, a status label from service_type, the company,
        // and a nested list of that order's goods.
        mAdapter = new CustomAdapter(this, R.layout.newcustomer_goods_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String,Object> datas, int position) {
                // Concatenating with "" turns a missing value into the text "null" instead of
                // throwing, so getStatus then returns an empty label.
                String service_type = ""+datas.get("service_type");
                holder.setText(R.id.newcustomer_goods_item_num, "服务单号："+datas.get("order_after_no"));
                String stat_str = getStatus(service_type);
                holder.setText(R.id.newcustomer_goods_item_stat, stat_str);
                holder.setText(R.id.newcustomer_goods_item_title, ""+datas.get("company"));
                // The nested adapter is rebuilt on every bind from the row's "goods" list of maps.
                List<Map<String,Object>> goods = (List<Map<String, Object>>) datas.get("goods");
                RecyclerView fra_afterser_item2_rv = holder.getView(R.id.newcustomer_goods_item_rv);
                fra_afterser_item2_rv.setLayoutManager(getLayoutManager());
                fra_afterser_item2_rv.setAdapter(new CustomAdapter(NewCustomerUi.this,goods, R.layout.newcustomerlist_head_item) {
                    @Override
                    public void bindItemHolder(ViHolder holders, Map<String,Object> data, int position) {
                        ImageView newcustomerlist_head_item_img = holders.getView(R.id.newcustomerlist_head_item_img);
                        holders.setText(R.id.newcustomerlist_head_item_mess, ""+data.get("goods_name"));
                        String url = ""+data.get("goods_image");
                        // getDimension returns pixels as a float; it is truncated to int and used
                        // as both width and height of the thumbnail.
                        int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);
                        Units.loadImage(mContext,url,d,d,newcustomerlist_head_item_img,R.mipmap.default_img4);
                        String goods_attr = ""+data.get("spec_info");
                        String arr = Units.checkStr(goods_attr);
                        holders.setText(R.id.newcustomerlist_head_item_content, ""+arr);
                        holders.setText(R.id.newcustomerlist_head_item_price, "￥"+data.get("goods_price"));
                        holders.setText(R.id.newcustomerlist_head_item_count, "x"+data.get("goods_number"));
                        // The empty province is dropped by adds, so only the city is shown, cut to
                        // four characters plus "..." when it is longer.
                        String s1 = adds("", ""+data.get("cityname"));
                        holders.setText(R.id.newcustomerlist_head_item_add, "发货地:" + s1);
                    }
                });
            }
        };
        newcustomer_rv.setAdapter(mAdapter);
        // The outer list gets exactly one row, the info map, and notifyDataSetChanged redraws it
        // after setList.
        List<Map<String,Object>> goods = new ArrayList<>();
        goods.add(info);
        mAdapter.setList(goods);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Maps service_type codes "1" to "5" to labels, with "3" and "5" both giving the refund label;
     * any other value, including "null", gives an empty string.
     */
    private String getStatus(String service_type) {
        String string = "";
        if (service_type.equals("1")) {
            string = "换货";
        } else if (service_type.equals("2")) {
            string = "退货";
        } else if (service_type.equals("3")) {
            string = "退款";
        } else if (service_type.equals("4")) {
            string = "补发";
        } else if (service_type.equals("5")) {
            string = "退款";
        }
        return string;
    }

    /**
     * Joins province and city, skipping empty parts and the literal "null" that a caller's ""+
     * produces for a missing value, then caps the result at four characters: "ABCDEF" becomes
     * "ABCD..." while "ABCD" stays unchanged.
     */
    private String adds(String province_name, String city_name) {
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null")) {
            s += province_name;
        }
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null")) {
            s += city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }
    private void bindFlowLayoutView() {
        // The add button takes its layout params from PhotoUtils.getParams before its click
        // listener is attached.
        ViewGroup.MarginLayoutParams params = PhotoUtils.getParams(this);
        newcustomer_add_image.setLayoutParams(params);
        newcustomer_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersionSelect();
            }
        });
    }
    /**
     * The picker opens only from the granted callback; it receives the current mSelectPath and
     * REQUEST_IMAGE, so its result returns to onActivityResult.
     */
    private void getpersionSelect() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                PhotoUtils.setectImage(NewCustomerUi.this,ImageSelectorActivity.class,mSelectPath,REQUEST_IMAGE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcustomer;
    }

    /**
     * Receives clicks routed by the view binding: back closes, the right image shows a popup
     * anchored on title_right_show, and submit sends the form.
     */
    @OnClick({R.id.title_back, R.id.title_right_img, R.id.newcustomer_bnt})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this,title_right_show,1);
                break;
            case R.id.newcustomer_bnt:
                // The text is sent as typed, even when empty; the order number uses ""+, so a
                // missing key is sent as "null".
                String mess = newcustomer_content.getText().toString();
                mNewCustomerP.sendNewCustomerInfo(this,""+info.get("order_after_no"),mess,mSelectPath);
                break;
        }
    }

    /**
     * Presenter callback with the submission result, where only flag 1 acts: it sets after1 or
     * after2 on the shared UpdataContent instance to 1 and then closes. Any other flag leaves the
     * screen open.
     */
    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 1) {
            if (tys == 1) {
                UpdataContent.instance().after1 = 1;
                finish();
            } else {
                UpdataContent.instance().after2 = 1;
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled, so a cancelled pick keeps the previous
        // selection.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker result replaces the list rather than adding to it; showimages then
            // redraws the flow layout from the new selection.
            mSelectPath = data.getStringArrayListExtra("select_result");
            PhotoUtils.showimages(this,newcustomer_add_image,newcustomer_flow,bitmapPhotos,mSelectPath);
        }
    }

}
