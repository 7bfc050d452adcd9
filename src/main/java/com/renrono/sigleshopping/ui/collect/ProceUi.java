/*
 * Shows a list screen (activity_procee) whose rows use the goods_item layout. Binding a row
 * attaches a click handler that opens ChangeUi, and the handler sends neither the row's data nor
 * its position.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;

import java.util.Map;

public class ProceUi extends BaseListUi {


    @Override
    public CustomAdapter getAdapter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.goods_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, final int position) {
        holder.setOnClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so ChangeUi gets nothing that says which row was
                // tapped.
                Intent in=new Intent(ProceUi.this, ChangeUi.class);
                startActivity(in);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_procee;
    }


}
