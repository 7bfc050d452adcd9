/*
 * Cart header holder: it inflates shop_head and shows store groups in a vertical RecyclerView
 * driven by ShopHeadAdapter. It also toggles a row for clearing invalid goods. Each call to add
 * replaces the adapter's contents and shows that row only when the count passed in is non-zero.
 * Tapping the row's text opens a confirmation dialog whose confirm callback reports code 6 to the
 * shared listener, the same listener the adapter uses for its own codes.
 */
package com.renrono.sigleshopping.ui.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;

import java.util.List;
import java.util.Map;

public class ShopHead extends ViHolder {
    private MainUi context;
    private ShopFra fra;
    private CallBackListener listener;
    RecyclerView shop_head_rv;
    LinearLayout clear_linear;
    public ShopHeadAdapter adapter;
    TextView fra_shop_items_tv;

    public ShopHead(MainUi context,ShopFra fra, CallBackListener listener) {
        super(context, R.layout.shop_head);
        this.context = context;
        this.fra=fra;
        this.listener = listener;
        initview();
    }

    private void initview() {
        shop_head_rv=(RecyclerView) getView(R.id.shop_head_rv);
        fra_shop_items_tv=(TextView) getView(R.id.fra_shop_items_tv);
        clear_linear=(LinearLayout) getView(R.id.clear_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        shop_head_rv.setLayoutManager(layoutManager);
        // The row starts hidden and appears only after add reports at least one invalid item.
        clear_linear.setVisibility(View.GONE);
        adapter=new ShopHeadAdapter(context,fra,listener);
        shop_head_rv.setAdapter(adapter);

        fra_shop_items_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever the dialog passes to its callback, the listener always receives (6, 1,
                // null, null); the dialog is built with type 1, a title and a question asking to
                // confirm clearing invalid goods.
                MyToastDialog dialog=new MyToastDialog(context, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        listener.callBack(6,1,null,null);
                    }
                },null,1,"提示","确认清空失效商品?");
                dialog.show();
            }
        });
    }

    /**
     * goods is the store-group list and count the invalid-item count; clearing before addList
     * replaces the rows instead of appending. For example, add(groups, 0) hides the clear row and
     * add(groups, 3) shows it.
     */
    public void add(List<Map<String, Object>> goods,int count) {
        adapter.clear();
        adapter.addList(goods);
        adapter.notifyDataSetChanged();
        if(count==0){
            clear_linear.setVisibility(View.GONE);
        }else{
            clear_linear.setVisibility(View.VISIBLE);
        }
    }
}
