/*
 * Activity that reports a successful verification: it fills in the shared title bar and sends its
 * back arrow to the account security screen instead of just closing.
 */
package com.renrono.sigleshopping.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.ui.account.AccountSafeUi;

public class CheckOkUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.check_ok_img)
    ImageView check_ok_img;
    @BindView(R.id.check_ok_mess)
    TextView check_ok_mess;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("验证成功");
        // The right-hand title action has no use on this screen.
        title_right.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_ok;
    }

    @OnClick({R.id.title_back})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Opens AccountSafeUi and then finishes, so back leads there rather than to the
                // screen that launched this one.
                startActivity(new Intent(this, AccountSafeUi.class));
                finish();
                break;
        }
    }
}
