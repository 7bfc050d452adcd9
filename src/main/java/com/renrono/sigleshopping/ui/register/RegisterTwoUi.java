/*
 * Second registration screen, where the user sets a password for the phone number passed in from
 * RegisterUi. Typing in either field re-runs myChange, which colours the submit button and shows
 * the first failing rule in the hint row. The submit button hands both entries to RegisterTwoP. A
 * flag-1 result makes start save the returned account map, phone and password, and makes stop open
 * MainUi with refresh flags chosen by the entry type.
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

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;

import java.util.Map;

public class RegisterTwoUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.register_two_pass1)
    ClearEditText register_two_pass1;

    @BindView(R.id.register_two_pass2)
    ClearEditText register_two_pass2;

    @BindView(R.id.register_two_to)
    LinearLayout register_two_to;

    @BindView(R.id.register_two_to_tv)
    TextView register_two_to_tv;

    @BindView(R.id.register_two_bnt)
    Button register_two_bnt;

    private String phone;
    /**
     * Copied from the second password field at submit time; written to preferences only in
     * saveInfo after a successful registration.
     */
    private String pass;//密码
    /**
     * Entry type from the launching intent, 0 when missing; the value 4 selects a smaller set of
     * refresh flags in toWings.
     */
    private int type;
    /**
     * Stays false until the first submit, so a mismatch between the two fields is not reported
     * while the user is still typing the second one.
     */
    private boolean isTrues=false;
    private RegisterTwoP registerP;
    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("设置密码");
        title_right.setVisibility(View.GONE);
        phone=getIntent().getStringExtra("phone");
        type=getIntent().getIntExtra("type",0);
        registerP=new RegisterTwoP(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registertwo;
    }

    @OnClick({R.id.title_back, R.id.register_two_bnt})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.register_two_bnt:
                // Hides the hint row before validation; RegisterTwoP shows it again through
                // setToast if a check fails.
                register_two_to.setVisibility(View.INVISIBLE);
                String pass1 =register_two_pass1.getText().toString();
                String pass2 =register_two_pass2.getText().toString();
                pass=register_two_pass2.getText().toString();
                registerP.registerTwo(phone,pass1,pass2);
                isTrues=true;
                break;
        }
    }

    @OnTextChanged({R.id.register_two_pass1, R.id.register_two_pass2})
    void change(){
        myChange();
    }

    private void myChange() {
        String pass1 =register_two_pass1.getText().toString();
        String pass2 =register_two_pass2.getText().toString();
        // The row is shown first, and each branch below either fills it with a message or hides it
        // again.
        register_two_to.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
            register_two_bnt.setBackgroundResource(R.mipmap.nomol_bg);
        } else {
            register_two_bnt.setBackgroundResource(R.mipmap.yellow_bg);
        }

        // Checks run in order and only the first failing one is shown: with a phone present, "abc"
        // reports the length rule, not a mismatch.
        if (TextUtils.isEmpty(phone) ) {
            setToast("请输入手机号");
        } else  if (TextUtils.isEmpty(pass1)) {
            setToast("请输入密码");
    }else if(!pass1.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
            setToast("请输入8-16位数字加英文密码");
    }else if(!pass1.equals(pass2)){
            if(isTrues){
                setToast("两次密码不一致");
            }else {
                register_two_to.setVisibility(View.INVISIBLE);
            }
    }else {
            register_two_to.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void stop(ToastBean bean) {
        if(bean.getFlag()==1){//注冊成功，跳转主界面
            toWings();
        }
    }

    @Override
    public void start(ToastBean bean) {
        // Flag 1 is the value RegisterTwoP uses for a successful registration; the account data is
        // saved before the base handling runs.
        if(bean.getFlag()==1){//注冊成功，保存数据
            saveInfo(bean.getObj());
        }
        super.start(bean);
    }

    /**
     * 注册成功，保存数据
     * @param object
     */
    public void saveInfo(Object object) {
        // The reply object must be a Map; any other type throws ClassCastException.
        Units.saveInfo((Map) object);
        UpdataContent.instance().showDialog=1;
        AppAppliction.applictions.until.putS("phone",phone)
                .putS("pass",pass).commit();
    }

    /**
     * 根据进入类型跳转主界面
     */
    public void toWings(){
        // Type 4 sets the self and shop flags but leaves main unchanged; every other type also
        // sets main.
        if(type==4){
            UpdataContent.instance().self=1;
            UpdataContent.instance().shop=1;
            startActivity(new Intent(this, MainUi.class));
        }else {
            UpdataContent.instance().self=1;
            UpdataContent.instance().shop=1;
            UpdataContent.instance().main=1;
            startActivity(new Intent(this, MainUi.class));
        }
    }
    /**
     * Shared by the local checks in myChange and by RegisterTwoP's validation and -4 failures.
     */
    public void setToast(String s) {
        register_two_to.setVisibility(View.VISIBLE);
        register_two_to_tv.setText(s);
    }
}
