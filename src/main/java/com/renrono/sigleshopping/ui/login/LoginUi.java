/*
 * Login screen. It reads an entry-type extra, fills in the phone number saved by the last login,
 * and sends clicks either to LoginPr or to the third-party login methods it inherits from
 * ThreeLoginUi. The type value decides where the screen goes when the user backs out and after a
 * successful login. Success paths save phone, password and the user map through saveInfo, then set
 * flags on UpdataContent before opening MainUi or finishing.
 */
package com.renrono.sigleshopping.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tencent.tauth.Tencent;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.foget.Re_FoUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.register.RegisterUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class LoginUi extends ThreeLoginUi {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.login_img)
    ImageView login_img;
    @BindView(R.id.login_phone)
    ClearEditText login_phone;
    @BindView(R.id.login_pass)
    ClearEditText login_pass;
    @BindView(R.id.login_bnt)
    Button login_bnt;
    @BindView(R.id.login_forget)
    TextView login_forget;
    @BindView(R.id.login_weixin)
    ImageView login_weixin;
    @BindView(R.id.login_qq)
    ImageView login_qq;
    @BindView(R.id.login_xinlang)
    ImageView login_xinlang;
    @BindView(R.id.login_to_tv)
    TextView login_to_tv;
    @BindView(R.id.login_to)
    LinearLayout login_to;

    private String pass;
    private String phone;
    /**
     * The "type" intent extra, 0 when absent. It is read by towing and towings and passed on to
     * the register screen.
     */
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        login_phone.setText(AppAppliction.until.getString("phone",""));
        login_pass.setText("");
        // The presenter is created only after the views are filled, and the login button sends its
        // work to it.
        mLoginPr = new LoginPr(this);
    }

    @OnTextChanged(value = {
            R.id.login_phone,
            R.id.login_pass
    }, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void change() {
        // Runs on every edit in either field. The button gets the highlighted background only when
        // both fields are non-empty; a typed phone with an empty password keeps nomol_bg.
        String phone_num=login_phone.getText().toString();
        String pass_num=login_pass.getText().toString();
        if(!TextUtils.isEmpty(phone_num) && !TextUtils.isEmpty(pass_num)){
            login_bnt.setBackgroundResource(R.mipmap.yellow_bg);
        }else {
            login_bnt.setBackgroundResource(R.mipmap.nomol_bg);
        }
    }

    @OnClick({
            R.id.title_back,
            R.id.title_right,
            R.id.login_bnt,
            R.id.login_forget,
            R.id.login_weixin,
            R.id.login_qq,
            R.id.login_xinlang
    })
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回页面
                towing();
                break;
            case R.id.title_right://注册页面
                Intent intent1 = new Intent(this, RegisterUi.class);
                intent1.putExtra("type",type);
                startActivity(intent1);
                break;
            case R.id.login_bnt://登录
                // Hides any earlier error banner before a new attempt; setToast shows it again if
                // a check or the server fails.
                login_to.setVisibility(View.INVISIBLE);
                // Kept in fields so saveInfo can store them once the server answers. Only this
                // branch assigns them.
                phone = login_phone.getText().toString();
                pass = login_pass.getText().toString();
                mLoginPr.login(phone, pass);
                break;
            case R.id.login_forget://忘记密码
                Intent intent = new Intent(this,Re_FoUi.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.login_weixin://微信登录
                weixinLogin();
                break;
            case R.id.login_qq://QQ登录
                qqLogins();
                break;
            // Tapping the Weibo icon currently does nothing.
            case R.id.login_xinlang://新浪微博登录
                break;
        }
    }

    /**登录成功后保存用户信息
     */
    @Override
    public void start(ToastBean bean) {
        // Flag 1 marks success; the user data is saved before the base class handles the bean.
        if (bean.getFlag() == 1) {
            saveInfo(bean.getObj());
        }
        super.start(bean);
    }

    public void saveInfo(Object object){
        // Stores the phone and password from the last button login; after a third-party login
        // these fields may still be unset.
        AppAppliction.until.putS("phone", phone).putS("pass", pass).commit();
        Units.saveInfo((Map<String, Object>) object);
        // Sets showDialog to 1 in the shared UpdataContent instance, which is where the other
        // flags after login are also set.
        UpdataContent.instance().showDialog = 1;
    }

    /**登录成功后进行页面跳转
     */
    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 1) {
            towings();
        }
        super.stop(bean);
    }

    /**
     * 判断是哪一个页面转跳过来的
     */
    public void towings() {
        // type 4 opens MainUi with self and shop set. Type 5 sets the same two flags and finishes
        // back to the earlier screen. Any other type also sets main before opening MainUi.
        if (type == 4) {
            UpdataContent.instance().self = 1;
            UpdataContent.instance().shop = 1;
            startActivity(new Intent(this, MainUi.class));
        } else {
            if(type==5){
                UpdataContent.instance().self = 1;
                UpdataContent.instance().shop = 1;
                finish();
            }else{
                UpdataContent.instance().self = 1;
                UpdataContent.instance().shop = 1;
                UpdataContent.instance().main = 1;
                startActivity(new Intent(this, MainUi.class));
            }
        }
    }

    /**
     * 判断是哪一个页面转跳过来的
     */
    public void towing() {
        // On back, types 0, 4 and 1 open MainUi with self and shop set but leave main unset,
        // unlike towings. Any other type just finishes.
        if (type == 0 || type == 4) {
            UpdataContent.instance().self = 1;
            UpdataContent.instance().shop = 1;
            startActivity(new Intent(this, MainUi.class));
        } else if (type == 1) {
            UpdataContent.instance().self = 1;
            UpdataContent.instance().shop = 1;
            startActivity(new Intent(this, MainUi.class));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 makes a held Back key fire only once. Returning true
        // consumes the key, so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            towing();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the Tencent SDK only after mTencent exists, so mListener receives the
        // outcome of a QQ login.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
        }
    }

    /**
     * On "weiauthlogin1" it asks for a token with the stored response code. On "weiauth1" it shows
     * the "toast" extra as an error message.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weiauthlogin1")) {
                getToken(abApplication.rescode);
            } else if(intent.getAction().equals("weiauth1")){
                showMess(intent.getStringExtra("toast"),-1, MyToast.Types.ERREY, null);
            }
        }
    }

    /**
     * 提示信息设置
     */
    public void setToast(String mess) {
        // Shows the banner that the login button hid, with the given text.
        login_to.setVisibility(View.VISIBLE);
        login_to_tv.setText(mess);
    }
}
