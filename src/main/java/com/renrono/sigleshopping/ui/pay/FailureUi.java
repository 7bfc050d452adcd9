/*
 * Shows a payment failure screen. initData sets a fixed title, replaces the right-hand title text
 * with an icon, and fills the body with the "mess" string extra from the launching intent. The
 * generated binding fills the view fields before initData runs and sends three clicks into Clicks.
 * Clicks dispatches by view id to open the main screen, close this screen, or show a popup
 * anchored on title_right_show.
 */
package com.renrono.sigleshopping.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.Units;

public class FailureUi extends SActivity {


    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.fail_content)
    TextView fail_content;

    private String mess;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("温馨提示");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mess = getIntent().getStringExtra("mess");
        fail_content.setText(mess);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_failure;
    }

    @OnClick({R.id.empt_bnt,R.id.title_back,R.id.title_right_img})
    public void Clicks(View view){
        if (view.getId() == R.id.empt_bnt){
            // This branch starts the main screen without calling finish(), unlike the title_back
            // branch.
            startActivity(new Intent(this,MainUi.class));
        }else if (view.getId() == R.id.title_back){
            finish();
        }else if (view.getId() == R.id.title_right_img){
            Units.showPopView(this,title_right_show,1);
        }
    }
}
