/*
 * Payment checkout screen that lists the available pay methods, tracks the chosen row, and hands
 * the server's order data to the Alipay or WeChat SDK. Each onResume asks PayListP for the method
 * list; the presenter fills the list and calls setDatas. Tapping pay asks the presenter for order
 * info based on the selected row. The reply comes back through toPays, or through stop when
 * flagged, and branches on select. The back key and the title back button both leave through backs
 * to the order list.
 */
package com.renrono.sigleshopping.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.pays.alipay.PayService;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class PayUi extends BaseListUi {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.pay_count)
    TextView pay_count;
    @BindView(R.id.title_right_show)
    View title_right_show;

    private String all_price;
    private String order_id;
    private PayListP payListP;
    private PayReq req;
    private Map<String, Object> datas;

    private int twings_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The WeChat API object is created once here and reused by payss and getIsPay, so initData
        // must run before any payment.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID");
        title_name.setText("网桥收银台");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        processExtra();
        // all_price is shown as given; a missing extra would display as "￥null".
        pay_count.setText("￥" + all_price);
        payListP = new PayListP(this, this);
        req = new PayReq();
    }

    private void processExtra() {
        all_price = getIntent().getStringExtra("all_price");
        // Prefixing "" turns a missing order id into the text "null" instead of a null reference.
        order_id = "" + getIntent().getStringExtra("order_id");
        twings_type = getIntent().getIntExtra("twings_type",1);
    }

    public static Intent buildIntent(SActivity activity, String all_price, String order_id,int twings_type) {
        Intent payIntent = new Intent(activity, PayUi.class);
        payIntent.putExtra("all_price", all_price);
        payIntent.putExtra("order_id", order_id);
        payIntent.putExtra("twings_type",twings_type);
        return payIntent;
    }

    @Override
    protected void onResume() {
        // The method list is reloaded every time the screen returns to the foreground.
        getPaylist();
        super.onResume();
    }

    private void getPaylist() {
        payListP.getPaylist();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.pay_item;
    }

    /**
     * Index of the highlighted row. It starts at 0, and toPays treats 0 as Alipay and 1 as WeChat.
     */
    int select = 0;

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, final int position) {
        String stat = "" + data.get("stat");
        if (stat.equals("1")) {
            holder.setImageResource(R.id.pay_item_img, R.mipmap.pay_zhifubao);
        } else if (stat.equals("2")) {
            holder.setImageResource(R.id.pay_item_img, R.mipmap.pay_weixin);
        } else if (stat.equals("3")) {
            holder.setImageResource(R.id.pay_item_img, R.mipmap.pay_wangying);
        }
        holder.setText(R.id.pay_item_name, "" + data.get("name"));
        // The divider is hidden on the last row only.
        if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.pay_tem_lnes, false);
        } else {
            holder.setVisible(R.id.pay_tem_lnes, true);
        }
        if (position == select) {
            holder.setImageResource(R.id.pay_item_stat, R.mipmap.pay_select);
        } else {
            holder.setImageResource(R.id.pay_item_stat, R.mipmap.pay_select_no);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row stores its data and index, then redraws every row so only the new
                // selection shows the selected icon.
                datas = data;
                select = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.pay_bnt})
    void clicks(View viewss) {
        switch (viewss.getId()) {
            case R.id.title_back:
                backs();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.pay_bnt:
                // The pay type sent is the row index plus one; for example, row 1 becomes "2".
                payListP.getOrderInfo(order_id, "" + (select + 1),twings_type);
                break;
        }
    }

    public void setDatas(Map<String, Object> data) {
        datas = data;
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 1) {
            Map<String, Object> da = (Map<String, Object>) bean.getObj();
            toPays(da);
        }
    }

    public void toPays(Map<String, Object> da) {
        // select decides the channel: 0 passes orderStr to the Alipay service and 1 builds a
        // WeChat request; any other index does nothing.
        if (select == 0) {
            String orderinfo = ""+da.get("orderStr");
            new PayService(this,twings_type).topays(orderinfo);
        } else if (select == 1) {
            payWeixin(da);
        }
    }

    private IWXAPI api;

    private void payWeixin(Map<String,Object> data) {
        // Each PayReq field is read from the server map with "" prefixed, so absent keys become
        // the text "null".
        req.appId = "" + data.get("appid");
        req.nonceStr = "" + data.get("noncestr");
        req.packageValue = "" + data.get("package");
        req.partnerId = "" + data.get("partnerid");
        req.prepayId = "" + data.get("prepayid");
        req.timeStamp = "" + data.get("timestamp");
        req.sign = "" + data.get("sign");
        payss();
    }

    public void payss(){
        boolean ispay = getIsPay();
        Log.i("json", "" + ispay);
        if (getIsPay()){
            // twings_type is written to the app-wide store before the request is sent, so code
            // outside this screen can read it after the hand-off.
            AppAppliction.until.putInt("twings_type",twings_type);
            api.registerApp("WECHAT_APP_ID");
            boolean s = api.sendReq(req);
            Log.i("json", ""+s);
        }else {
            showMess("不能支付",-1,MyToast.Types.NOTI,null);
        }
    }

    // minimum WeChat SDK API level that supports payment
    private boolean getIsPay() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean a = true;
        // A back press without repeat goes to backs and is reported as handled; other keys fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backs();
        } else {
            a = super.onKeyDown(keyCode, event);
        }
        return a;
    }

    /**
     * Raises the shared self flag and passes type 1 plus an empty appraise before opening the
     * order list.
     */
    private void backs() {
            UpdataContent.instance().self = 1;
            Intent intent = new Intent(this, NewOrderUi.class);
            intent.putExtra("type", 1);
            intent.putExtra("appraise", "");
            int cur = getcurrent_index();
            intent.putExtra("current_index",cur);
            startActivity(intent);
    }

    /**
     * Same mapping as the result screen: twings_type 4, 5, 6, 7 or 9 gives index 1, and other
     * values give 0.
     */
    private int getcurrent_index() {
        int current_index = 0;
        if (twings_type == 4 || twings_type == 5 || twings_type == 6 || twings_type == 9 || twings_type == 7){
            current_index = 1;
        }
        return current_index;
    }
}
