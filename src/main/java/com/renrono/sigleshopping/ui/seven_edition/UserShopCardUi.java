/*
 * Shows a screen where the user either enters and applies a shopping card number, or removes a
 * card that is already applied. The launch intent's type extra sets the mode. Type 1 shows the
 * passed shop_card's number read-only with a cancel button; any other value allows entry. Every
 * exit goes through setValues, which returns a card map and a type with result code 102 and closes
 * the screen. Back returns the original card unchanged, cancel returns an empty map with type 2,
 * and a flag-1 bean in stop returns the looked-up card with type 1.
 */
package com.renrono.sigleshopping.ui.seven_edition;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.DivisionEditText;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserShopCardUi extends SActivity {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.usershopcard_ed)
    DivisionEditText usershopcard_ed;
    @BindView(R.id.usershopcard_bnt)
    Button usershopcard_bnt;
    @BindView(R.id.usershopcard_toast)
    LinearLayout usershopcard_toast;
    @BindView(R.id.usershopcard_toast_mess)
    TextView usershopcard_toast_mess;
    UserShopCardP mUserShopCard;
    /**
     * Set only when type is 1; otherwise it stays null, and setValues turns that into an empty
     * map.
     */
    private Map<String, Object> shop_card;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usershopcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("使用购物卡");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mUserShopCard = new UserShopCardP(this);
        processEx();
    }

    private void processEx() {
        // A missing extra defaults to 2, which selects entry mode.
        type = getIntent().getIntExtra("type", 2);
        if (type == 1) {
            // In mode 1 this assumes the caller passed a shop_card map; its card_no fills the
            // disabled field.
            shop_card = (Map<String, Object>) getIntent().getSerializableExtra("shop_card");
            usershopcard_ed.setText("" + shop_card.get("card_no"));
            usershopcard_bnt.setText("取消使用");
            usershopcard_ed.setEnabled(false);
        } else {
            usershopcard_bnt.setText("使用");
            usershopcard_ed.setEnabled(true);
        }


    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.usershopcard_bnt})
    void clicks(View v) {

        switch (v.getId()) {
            case R.id.title_back:
                setValues(shop_card, type);
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.usershopcard_bnt:
                // Hides any earlier error message before a new attempt.
                setToastVisiable(false);
                if (type != 1) {
                    // The presenter rejects an empty number with a message instead of sending a
                    // request.
                    String num = usershopcard_ed.getTextWithoutSpace();
                    mUserShopCard.getShopCardInfo(num);
                } else setValues(null, 2);
                break;
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Beans with any other flag are ignored and the screen stays open.
        if (bean.getFlag() == 1) {
            setValues((Map<String, Object>) bean.getObj(), 1);
        }
    }

    private void setToastVisiable(boolean isVis) {
        if (isVis) usershopcard_toast.setVisibility(View.VISIBLE);
        else usershopcard_toast.setVisibility(View.INVISIBLE);
    }

    public void setToast(String mess) {
        setToastVisiable(true);
        usershopcard_toast_mess.setText(mess);

    }

    private void setValues(Map<String, Object> data, int type) {
        Intent intent = new Intent(this, NewSubmitOrderUi.class);
        // A null card becomes an empty map, so the caller always receives a serializable datas
        // extra.
        if (data == null) data = new HashMap<>();
        intent.putExtra("type", type);
        intent.putExtra("datas", (Serializable) data);
        setResult(102, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so a held key does not finish twice; it returns
        // the original card just as the title back button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setValues(shop_card, type);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
