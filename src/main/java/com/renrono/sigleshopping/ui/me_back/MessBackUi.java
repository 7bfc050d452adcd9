/*
 * Feedback screen: the user types text and taps the send button, which passes it to MessBackPr.
 * The title bar gets a fixed title, hides its text action and shows an image action that opens a
 * pop-up anchored at title_right_show. Message callbacks decide what follows: start with flag 1
 * clears the input, and stop with flag 1 closes the screen.
 */
package com.renrono.sigleshopping.ui.me_back;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;

public class MessBackUi extends SActivity {
                private MessBackPr mBackPr;
                @BindView(R.id.mess_back_mess)
                ClearEditText mess_back_mess;
                @BindView(R.id.title_name)
                TextView title_name;
                @BindView(R.id.title_right)
                TextView title_right;
                @BindView(R.id.title_right_img)
                ImageView title_right_img;
                @BindView(R.id.title_right_show)
                View title_right_show;

                @Override
                public int getLayoutId() {
                                return R.layout.activity_mess_back;
                }

                @Override
                public void initData(Bundle savedInstanceState) {
                                title_name.setText("意见反馈");
                                title_right.setVisibility(View.GONE);
                                title_right_img.setVisibility(View.VISIBLE);
                                // The presenter is created here, so the send button relies on
                                // initData having run.
                                mBackPr = new MessBackPr(this);
                }

                @OnClick({R.id.title_back, R.id.title_right_img, R.id.mess_back_bnt})
                void clicks(View view) {
                                switch (view.getId()) {
                                                case R.id.title_back:
                                                                finish();
                                                                break;
                                                case R.id.title_right_img:
                                                                // Opens the shared pop-up anchored on
                                                                // title_right_show.
                                                                Units.showPopView(MessBackUi.this, title_right_show, 1);
                                                                break;
                                                case R.id.mess_back_bnt:
                                                                // Text goes through as typed; the presenter does the
                                                                // empty check.
                                                                mBackPr.sendMess(mess_back_mess.getText().toString());
                                                                break;
                                }
                }

                /**
                 * The input is cleared before the base class handles the message, so a successful
                 * send leaves no text behind.
                 */
                @Override
                public void start(ToastBean bean) {
                                if (bean.getFlag() == 1) {
                                                mess_back_mess.setText("");
                                }
                                super.start(bean);
                }

                /**
                 * Flag 1 closes the screen; any other flag keeps it open.
                 */
                @Override
                public void stop(ToastBean bean) {
                                if (bean.getFlag() == 1) {
                                                finish();
                                }
                }

}
