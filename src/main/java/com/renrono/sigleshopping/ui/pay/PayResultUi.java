/*
 * Shows the outcome of a payment or an exchange and decides where the user goes next. buildIntent
 * packs a status code and a twings_type, and initData reads them back to pick the title, text,
 * icon and whether the continue button shows. Status "1" and "3" are successes (pay and exchange),
 * and "2" and "4" are failures. The back key and the title back button both go through backs,
 * while the continue button goes through paySuccess. Both route by twings_type and set flags on
 * the shared UpdataContent instance before starting the next screen.
 */
package com.renrono.sigleshopping.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;

public class PayResultUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.check_ok_img)
    ImageView check_ok_img;
    @BindView(R.id.check_ok_mess)
    TextView check_ok_mess;
    @BindView(R.id.pay_result_bnt)
    Button pay_result_bnt;

    private String status;
    private int twings_type;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("支付结果");
        title_right.setVisibility(View.GONE);
        processExtra();
        // The continue button is made visible only for the two success codes; a status outside "1"
        // to "4" leaves the layout's own defaults in place.
        if (status.equals("1")){    //支付成功
            check_ok_mess.setText("支付成功");
            check_ok_img.setImageResource(R.mipmap.oks);
            pay_result_bnt.setVisibility(View.VISIBLE);
            check_ok_mess.setVisibility(View.VISIBLE);
        }else if (status.equals("2")){
            check_ok_mess.setText("支付失败");
            check_ok_img.setImageResource(R.mipmap.pay_right);
            pay_result_bnt.setVisibility(View.GONE);
            check_ok_mess.setVisibility(View.VISIBLE);
        }else if (status.equals("3")){
            title_name.setText("兑换结果");
            check_ok_mess.setText("兑换成功");
            check_ok_img.setImageResource(R.mipmap.oks);
            pay_result_bnt.setVisibility(View.VISIBLE);
            check_ok_mess.setVisibility(View.VISIBLE);
        }else if (status.equals("4")){
            title_name.setText("兑换结果");
            check_ok_mess.setText("兑换失败");
            check_ok_img.setImageResource(R.mipmap.pay_right);
            pay_result_bnt.setVisibility(View.GONE);
            check_ok_mess.setVisibility(View.VISIBLE);
        }
    }

    private void processExtra() {
        status = getIntent().getStringExtra("status");
        // twings_type defaults to 1 when absent, which getTwingsFlag maps to the OrderUi route.
        twings_type = getIntent().getIntExtra("twings_type",1);
    }

    public static Intent buildIntent(SActivity mActivity, String status,int twings_type) {
        Intent intent = new Intent(mActivity, PayResultUi.class);
        intent.putExtra("status",status);
        intent.putExtra("twings_type",twings_type);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is acted on, so holding the key does not start
        // the next screen repeatedly.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            backs();
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_ok;
    }

    @OnClick({R.id.title_back,R.id.pay_result_bnt})
    void clicks(View view){
        switch (view.getId()){
            case R.id.title_back:
                backs();
                break;
            case R.id.pay_result_bnt:
                paySuccess();
                break;
        }
    }

    private void paySuccess() {
       // Example: twings_type 3 gives flag 1 and opens OrderUi; 4 or 6 give 0 and open NewOrderUi
       // at index 1.
       int tws = getTwingsFlag();
       if (tws == 1){
           Intent intent = new Intent(this, OrderUi.class);
           intent.putExtra("type",2);
           // The button is shown only for status "1" or "3", which map to "twing" 1 and 2
           // respectively.
           if (status.equals("1")){
               intent.putExtra("twing",1);
           }else if(status.equals("3")){
               intent.putExtra("twing",2);
           }
           intent.putExtra("appraise","");
           startActivity(intent);
       }else {
           Intent intent = new Intent(this, NewOrderUi.class);
           intent.putExtra("current_index",1);
           UpdataContent.instance().order2 = 1;
          startActivity(intent);
       }
    }

    private void backs() {
        // After a success the user goes to the main screen with the self and main flags raised;
        // after a failure they go to the order list at the index chosen by getcurrent_index.
        if(status.equals("1") || status.equals("3")){
                UpdataContent.instance().self = 1;
                UpdataContent.instance().main = 1;
                Intent intent = new Intent(this,MainUi.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, NewOrderUi.class);
                int current_index = getcurrent_index();
                intent.putExtra("current_index",current_index);
                UpdataContent.instance().order2 = 1;
                startActivity(intent);
            }
    }

    /**
     * Values 1, 2, 3, 5, 7, 8 and 9 give 1; anything else, such as 4 or 6, gives 0.
     */
    private int getTwingsFlag() {
        int flag = 0;
        if ( twings_type == 2 || twings_type == 1 || twings_type == 3 || twings_type == 8 || twings_type == 7
                || twings_type == 9 || twings_type == 5){
            flag = 1;
        }
        return flag;
    }

    /**
     * Values 4, 5, 6, 7 and 9 select index 1; all other values select 0.
     */
    private int getcurrent_index() {
        int current_index = 0;
        if (twings_type == 4 || twings_type == 5 || twings_type == 6 || twings_type == 9 || twings_type == 7){
            current_index = 1;
        }
        return current_index;
    }

}
