/*
 * Review screen for one order, with three rating bars, a text box and photos chosen in a picker.
 * The rating listeners and the picker result keep count1 to count3 and mSelectPath current. The
 * submit button hands all of these to PingJiaPr, which validates and uploads them. When a toast
 * with flag 1 ends, stop sets the shared UpdataContent self flag, then either opens OrderUi or
 * closes this screen, depending on the tys extra.
 */
package com.renrono.sigleshopping.ui.pingjia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FlowLayout;
import com.renrono.sigleshopping.view.MyRatingBar;
import com.renrono.sigleshopping.view.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class PingJiaUi extends SActivity {
    @BindView(R.id.pingjia_add_image)
    ImageView pingjia_add_image;
    @BindView(R.id.pingjia_flow)
    FlowLayout pingjia_flow;

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;

    @BindView(R.id.pingjia_mess)
    EditText pingjia_mess;
    @BindView(R.id.pingjia_rating1)
    MyRatingBar pingjia_rating1;
    @BindView(R.id.pingjia_rating2)
    MyRatingBar pingjia_rating2;
    @BindView(R.id.pingjia_rating3)
    MyRatingBar pingjia_rating3;

    @BindView(R.id.title_right_show)
    View title_right_show;



    /**
     * These stay 0 until the user touches the matching bar, and PingJiaPr refuses to send while
     * any of them is 0.
     */
    private int count1;
    private int count2;
    private int count3;
    /**
     * Passed to the picker as the current selection and replaced by the picker's result rather
     * than appended to.
     */
    public ArrayList<String> mSelectPath = new ArrayList<>();
    public List<BitmapPhoto> bitmapPhotos;
    private static final int REQUEST_IMAGE = 100;


    private String order_id;
    private PingJiaPr mJiaPr;
    private int tys;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        title_name.setText("评价");
        // Defaults to 0 when the caller passes nothing, which sends stop to the finish branch.
        tys = getIntent().getIntExtra("tys", 0);
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);

        pingjia_rating1.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(View view, int countSelected) {
                count1 = countSelected;
            }
        });
        pingjia_rating2.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(View view, int countSelected) {
                count2 = countSelected;
            }
        });
        pingjia_rating3.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(View view, int countSelected) {
                count3 = countSelected;
            }
        });


        mJiaPr = new PingJiaPr(this);
        bitmapPhotos = new ArrayList<>();

        order_id = getIntent().getStringExtra("order_id");

        // Sizes the add-image button with PhotoUtils.getParams and makes a tap start the
        // permission request that leads to the picker.
        bindFlowLayoutView();
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.pingjia_bnt})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.pingjia_bnt:
                // The text is converted to a String here, so an empty box arrives as an empty
                // string and is caught by the presenter's empty check.
                mJiaPr.sendPingJiaMess(this, "" + order_id, "" + pingjia_mess.getText().toString(), mSelectPath, count1, count2, count3);
                break;
        }
    }


    private void bindFlowLayoutView() {
        ViewGroup.MarginLayoutParams params = PhotoUtils.getParams(this);
        pingjia_add_image.setLayoutParams(params);
        pingjia_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpersionSelect();
            }
        });
    }

    /**
     * The picker opens only from onPermissionGranted. Its request code is the literal 100, which
     * has to equal REQUEST_IMAGE for onActivityResult to accept the result.
     */
    private void getpersionSelect() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                PhotoUtils.setectImage(PingJiaUi.this, ImageSelectorActivity.class, mSelectPath, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current selection and thumbnails
        // untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            PhotoUtils.showimages(this, pingjia_add_image, pingjia_flow, bitmapPhotos, mSelectPath);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 1 is the value PingJiaPr passes with its success message.
        if (bean.getFlag() == 1) {
            UpdataContent.instance().self = 1;
            // With tys 1, OrderUi opens with type 4 and appraise "Y" and this screen is not
            // finished; any other tys just closes it.
            if (tys == 1) {
                Intent intent = new Intent(this, OrderUi.class);
                intent.putExtra("type", 4);
                intent.putExtra("appraise", "Y");
                startActivity(intent);
            } else {
                finish();
            }
        }
    }
}
