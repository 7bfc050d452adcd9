/*
 * First registration screen, which collects a phone number and verification code and passes them
 * to RegisterP. The get-code link requests a code, and a flag-1 result starts a 60-second
 * countdown on that link. The submit button sends phone and code, and a flag-2 result opens
 * RegisterTwoUi with the returned data as the phone and the entry type passed on. An agreement
 * link opens AgreementUi, and a hint row shows validation and server messages.
 */
package com.renrono.sigleshopping.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.account.AgreementUi;
import com.renrono.sigleshopping.until.MyCounttITime;
import com.renrono.sigleshopping.view.ClearEditText;

public class RegisterUi extends SActivity {

    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.register_phone)
    ClearEditText register_phone;
    @BindView(R.id.register_get)
    TextView register_get;
    @BindView(R.id.register_code)
    ClearEditText register_code;
    @BindView(R.id.register_toast)
    TextView register_toast;
    @BindView(R.id.register_linear)
    LinearLayout register_linear;
    @BindView(R.id.register_toast_tv)
    TextView register_toast_tv;

    @BindView(R.id.register_to_tv)
    TextView register_to_tv;
    @BindView(R.id.register_to)
    LinearLayout register_to;
    @BindView(R.id.register_bnt)
    Button register_bnt;

    private MyCounttITime down_time;
    /**
     * Entry type from the launching intent, defaulting to 0, forwarded unchanged to RegisterTwoUi.
     */
    private int type;
    private RegisterP registerP;
    private String phone;
    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("注册");
        title_right.setVisibility(View.GONE);
        title_right.setText("下一步");
        type=getIntent().getIntExtra("type",0);
        // Counts down 60000 ms in 1000 ms steps on the get-code link, which gives 60 ticks; the
        // two colour resources are passed to the timer.
        down_time=new MyCounttITime(60000L, 1000L,register_get,this,R.color.gray_color,R.color.yellow_color);
        registerP=new RegisterP(this);
        // Must run after registerP is created, since setVis calls into it.
        setVis();
    }

    private void setVis() {
        registerP.setTextToast(register_toast,register_linear,register_toast_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.title_back,R.id.register_get,R.id.register_bnt,R.id.register_toast_tv})
    void clicks(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.register_get:
                // GONE also frees the row's space in the layout, unlike the INVISIBLE used on the
                // other paths.
                register_to.setVisibility(View.GONE);
                registerP.sendCode(register_phone.getText().toString());
                break;
            case R.id.register_bnt:
                register_to.setVisibility(View.INVISIBLE);
                String code =register_code.getText().toString();
                phone =register_phone.getText().toString();
                registerP.sendInfo(phone,code);
                break;
            case R.id.register_toast_tv:
                startActivity(new Intent(this, AgreementUi.class));
                break;
            default:break;
        }
    }

    @OnTextChanged({R.id.register_phone, R.id.register_code})
    void change(){
        myChange();
    }

    private void myChange() {
        // Any edit clears the hint row; the button turns yellow only when both fields are
        // non-empty.
        register_to.setVisibility(View.INVISIBLE);
        String phone =register_phone.getText().toString();
        String code =register_code.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            register_bnt.setBackgroundResource(R.mipmap.nomol_bg);
        } else {
            register_bnt.setBackgroundResource(R.mipmap.yellow_bg);
        }
    }

    @Override
    public void start(ToastBean bean) {
        // Flag 1 is the value RegisterP passes with a successful code request, so the countdown
        // starts only after the server accepts it.
        if(bean.getFlag()==1){
            down_time.start();
        }
    }
    @Override
    public void stop(ToastBean bean) {
        if(bean.getFlag()==2){
            toWings(bean.getObj());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops updating the link once the activity is destroyed.
        down_time.cancel();
        super.onDestroy();
    }

    void toWings(Object o){
        Intent intent=new Intent(this, RegisterTwoUi.class);
        // The extra is built by string concatenation, so a null reply becomes the text "null"
        // rather than a null extra.
        intent.putExtra("phone",""+o);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    public void setToast(String s) {
        register_to.setVisibility(View.VISIBLE);
        register_to_tv.setText(s);
    }
}
