/*
 * Single banner page that shows the map entry's "ad_img" image. On tap it acts by po: 0 opens the
 * web screen with "ad_url", 2 opens the product screen, and 1 reports callBack(1, 1, null, null)
 * to the listener; other values do nothing. The two short constructors leave po at 0 and activitys
 * unset, so their pages always take the web path. The full constructors also record position and
 * the whole list, and only they set activitys, which towing and preview use to start screens.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.web.MyWebUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyImagerFra extends SFragment {

    /**
     * The ad entry cast from the constructor's obj; initView, towing and preview all read it.
     */
    private Map<String, Object> info;
    @BindView(R.id.information_header_item_img)
    ImageView information_header_item_img;
    private SActivity activitys;
    int position;
    /**
     * Tap action selector: 0 for web, 1 for the listener callback, 2 for the product screen.
     */
    int po;
    List<Map<String, Object>> infoList;

    private CallBackListener listener;
    public MyImagerFra( ) {
    }

    @Override
    protected void loadData() {

    }

    public MyImagerFra(Object obj, CallBackListener listener) {
        info = (Map<String, Object>) obj;
        this.listener = listener;
    }

    @Override
    public void initView() {
        String url = "" + info.get("ad_img");
        Units.loadImage(getActivity(), url, 0, 0, information_header_item_img, R.mipmap.default_img4);
        information_header_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (po == 0) {
                    //跳转浏览器
                    toBrower("" + info.get("ad_url"));
                } else if (po == 2) {
                    towing();
                } else if (po == 1) {
                    // The listener is optional; without one, a tap with po 1 does nothing.
                    if (listener!=null){
                        listener.callBack(1,1,null,null);
                    }
                }
            }
        });
    }

    public MyImagerFra(SActivity activitys, Object obj, int position, int po,List<Map<String, Object>> infoList,CallBackListener listener) {
        super(activitys);
        info = (Map<String, Object>) obj;
        this.activitys = activitys;
        this.position = position;
        this.po = po;
        this.infoList = infoList;
        this.listener = listener;
    }

    /**
     * Same as the constructor above but with no listener, so taps with po 1 are dropped.
     */
    public MyImagerFra(SActivity activitys, Object obj, int position, int po,List<Map<String, Object>> infoList) {
        super(activitys);
        info = (Map<String, Object>) obj;
        this.activitys = activitys;
        this.position = position;
        this.po = po;
        this.infoList = infoList;
    }

    private void towing() {
        if (info != null) {
            String goods_id = "" + info.get("goods_id");
            // Concatenation makes an absent goods_id read as "null"; that value, empty and "0" all
            // mean no product, so nothing opens.
            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                Intent intent = new Intent(activitys, CommodityUi.class);
                intent.putExtra("comm_id", "" + info.get("goods_id"));
                activitys.startActivity(intent);
            }
        }
    }

    private void preview() {
        ArrayList<String> list = new ArrayList<>();
        if (infoList!=null) {
            for (Map<String, Object> ma:infoList) {
                String url = "" + ma.get("ad_img");
                list.add(url);
            }
        }
        Intent in = new Intent(activitys, PreviewActivity.class);
        // The start index comes from the entry's "pos" field, not from position, and must parse as
        // an int.
        int poss = Integer.parseInt("" + info.get("pos"));
        in.putExtra("DATAS_PHOTO_INDEX", poss);
        in.putExtra("DATAS_PHOTO_URLS", list);
        activitys.startActivity(in);
    }

    private void toBrower(String advert_info) {
        // Empty or "null" URLs are ignored; otherwise MyWebUi opens with type 1.
        if (!TextUtils.isEmpty(advert_info)&&!advert_info.equals("null")) {
            Intent intent = new Intent(getActivity(), MyWebUi.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", "" + advert_info);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_header_item;
    }
}
