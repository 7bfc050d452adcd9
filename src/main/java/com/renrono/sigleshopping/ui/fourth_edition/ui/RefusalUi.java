/*
 * Shows a refusal explanation screen for an after-sales service order. It reads the order number
 * and a mode value tys from the launching Intent, asks the RefusalP presenter for the order
 * details, and fills the header and a vertical goods list through setDefault. The user picks
 * photos through a permission check and an image selector; the returned paths are kept in
 * mSelectPath and drawn into the flow layout. The submit button sends the typed explanation with
 * those paths through RefusalP. stop reacts to a ToastBean whose flag is 1 by setting a flag on
 * UpdataContent and closing, sometimes opening NewAfterSeUi first.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

// 拒绝说明的Activity
public class RefusalUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.title_right_img)
    ImageView title_right_img;

    @BindView(R.id.title_right_show)
    View title_right_show;

    @BindView(R.id.refusal_num)
    TextView refusal_num;

    @BindView(R.id.refusal_stat)
    TextView refusal_stat;

    @BindView(R.id.refusal_title)
    TextView refusal_title;

    @BindView(R.id.refusal_rv)
    RecyclerView refusal_rv;

    @BindView(R.id.refusal_ed)
    EditText refusal_ed;

    @BindView(R.id.refusal_flow)
    FlowLayout refusal_flow;

    @BindView(R.id.refusal_add_image)
    ImageView refusal_add_image;

    @BindView(R.id.refusal_bnt)
    Button refusal_bnt;

    private CustomAdapter mAdapter;
    /**
     * Raw order detail map last passed to setDefault; it stays null until then.
     */
    private Map<String, Object> datas;
    private String order_after_no;
    private RefusalP mRefusalP;
    /**
     * Currently selected image paths: passed to the selector as the existing selection, replaced
     * by its result, and submitted with the explanation.
     */
    public ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Photo entries handed to PhotoUtils.showimages together with the paths each time the flow
     * layout is redrawn.
     */
    public List<BitmapPhoto> bitmapPhotos;
    /**
     * Request code that ties the selector launch to the matching branch in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 100;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("拒签说明");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // order_after_no identifies the service order for both the detail request and the
        // submission; tys defaults to 0 when absent, and only the values 1 and 2 change what stop
        // does.
        order_after_no = getIntent().getStringExtra("order_after_no");
        tys = getIntent().getIntExtra("tys",0);
        bitmapPhotos = new ArrayList<>();
        mRefusalP = new RefusalP(this);
        bindFlowLayoutView();
        mRefusalP.getRefualInfo(order_after_no);
        //初始化Adapter
        initAdapter();
    }

    //初始化Adapter
    private void initAdapter() {
        // Each row reads its values from the goods map with + "", so a missing key shows as the
        // text null, except in the address, where adds filters it out.
        mAdapter = new CustomAdapter(this, R.layout.newcustomerlist_head_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {

                ImageView newcustomerlist_head_item_img = holder.getView(R.id
                        .newcustomerlist_head_item_img);
                holder.setText(R.id.newcustomerlist_head_item_mess, data.get("goods_name") +
                        "");

                //商品图片
                String url = data.get("goods_image") + "";
                // One pixel size is used for both the width and the height of the thumbnail, and
                // default_img4 is the fallback image.
                int d = (int) mContext.getResources().getDimension(R.dimen.dimen_96px);

                Units.loadImage(mContext, url, d, d, newcustomerlist_head_item_img, R.mipmap
                        .default_img4);

                // 规格
                String goods_attr = data.get("spec_info") + "";
                String arr = Units.checkStr(goods_attr);
                holder.setText(R.id.newcustomerlist_head_item_content, arr +
                        "");

                // 价格
                holder.setText(R.id.newcustomerlist_head_item_price, "￥" + data.get("goods_price") + "");

                // 数量
                holder.setText(R.id.newcustomerlist_head_item_count, "x" + data.get("goods_number") + "");

                // The province is passed empty, so only the city counts; a null city arrives as
                // "null" and is dropped, and a city such as 广州市天河区 is cut to 广州市天... .
                String s1 = adds("", data.get("cityname") + "");
                holder.setText(R.id.newcustomerlist_head_item_add, "发货地:" + s1 + "");

            }
        };
        refusal_rv.setLayoutManager(getLayoutManager());
        refusal_rv.setAdapter(mAdapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Fills the header and goods list from the order detail map; a null map leaves the screen
     * unchanged. It calls mAdapter, so it must not run before initAdapter has created it.
     */
    public void setDefault(Map<String, Object> data) {
        this.datas = data;
        if (datas != null) {
            refusal_title.setText(datas.get("company") + "");
            refusal_num.setText("服务单号：" + datas.get("order_after_no"));
            String service_type = datas.get("service_type") + "";
            // service_type is turned into a string first, so a missing value becomes "null" and
            // gets an empty label from getStatus.
            refusal_stat.setText(getStatus(service_type));
            //goods
            List<Map<String, Object>> goods = new ArrayList<>();
            // The cast fails only when goods holds something that is not a List; in that case an
            // empty list is shown instead.
            try {
                goods = (List<Map<String, Object>>) datas.get("goods");
            } catch (Exception e) {
                goods = new ArrayList<>();
            }
            mAdapter.setList(goods);
            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Joins province and city, skipping empty values and the literal "null", then shortens
     * anything over four characters to its first four plus an ellipsis; for example, 浙江 plus 杭州市
     * gives 浙江杭州... .
     */
    private String adds(String province_name, String city_name) {
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null")) {
            s = s + province_name;
        }
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null")) {
            s = s + city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }


    /**
     * Maps the service type codes 1 to 5 to a display label; any other value, including "null",
     * yields an empty string.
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

    private void bindFlowLayoutView() {
        // Gives the add button the same layout params PhotoUtils supplies, and makes a tap on it
        // start the permission check before the selector opens.
        ViewGroup.MarginLayoutParams params = PhotoUtils.getParams(this);
        refusal_add_image.setLayoutParams(params);
        refusal_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersionSelect();
            }
        });
    }

    // 跳转相册
    private void getpersionSelect() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // The selector opens only after the permissions are granted; mSelectPath is passed
                // so earlier picks stay selected.
                PhotoUtils.setectImage(RefusalUi.this, ImageSelectorActivity.class, mSelectPath, REQUEST_IMAGE);
            }
        });
    }

    // 获取图片路径，响应startActivityForResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored, which leaves the previous
        // selection in place.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            // Redraws the picked images into refusal_flow alongside the add button.
            PhotoUtils.showimages(this, refusal_add_image, refusal_flow, bitmapPhotos, mSelectPath);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refusal;
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.refusal_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                // Shows the pop-up menu anchored to title_right_show.
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.refusal_bnt:
                String explain = refusal_ed.getText().toString();
                // Sends the explanation text exactly as typed, even when it is empty, together
                // with the current image paths.
                mRefusalP.sendRefaulMess(this, order_after_no, explain, mSelectPath);
                break;
        }
    }

    /**
     * Mode read from the Intent in initData; it decides the follow-up action in stop.
     */
    private int tys;
    @Override
    public void stop(ToastBean bean) {
        // Only a flag of 1 acts; any other flag keeps the screen open. tys 1 opens NewAfterSeUi
        // and tys 2 does not, but both set after2 to 1; any other tys value just finishes.
        if (bean.getFlag() == 1) {
            if(tys==1){
                Intent mIntent = new Intent(this, NewAfterSeUi.class);
                startActivity(mIntent);
                UpdataContent.instance().after2=1;
            }else if(tys==2){
                UpdataContent.instance().after2=1;

            }
            finish();
        }
    }


}
