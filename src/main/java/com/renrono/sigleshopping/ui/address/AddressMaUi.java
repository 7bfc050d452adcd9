/*
 * Lists the user's saved addresses with paging and lets each row set that address as default, open
 * it for editing or delete it. Requests go through AddressMaP, which pages with the index copied
 * to it in getAddress. The list restarts from page 1 on every resume, every pull-to-refresh and
 * after the set-default or delete messages reported to stop. The add button and a row's edit link
 * both open New_EditAdUi, told apart by the "type" extra.
 */
package com.renrono.sigleshopping.ui.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.Units;

import java.io.Serializable;
import java.util.Map;

public class AddressMaUi extends BaseListUi {
    AddressMaP mAddressMaP;

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.ma_address_bnt)
    TextView ma_address_bnt;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base set-up already sees the new value.
        isShowEmpt = false;
        super.initData(savedInstanceState);
        title_name.setText("地址管理");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mAddressMaP = new AddressMaP(this, this);
    }

    @Override
    protected void onResume() {
        // Reloading from page 1 on each resume picks up addresses added or changed in New_EditAdUi
        // once it closes.
        index = 1;
        getAddress();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maaddress;
    }

    private void getAddress() {
        // The presenter reads its own index when building the request, so the screen's page number
        // is copied over first.
        mAddressMaP.setIndex(index);
        mAddressMaP.getAddress();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.maaddress_item;

    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.ma_address_name, data.get("name") + "");
        holder.setText(R.id.ma_address_tel, data.get("tel") + "");
        // Each part is concatenated, so a missing key shows as "null" inside the address text.
        String mess = data.get("province_name") + "" + data.get("city_name") + "" + data.get("area_name") + "" + data.get("detail_address");
        holder.setText(R.id.ma_address_address, mess);
        // Only the exact string "Y" marks the default row; anything else, including a missing
        // value, gets the "set as default" look.
        if ((data.get("default") + "").equals("Y")) {
            holder.setImageResource(R.id.ma_address_default_img, R.mipmap.collect_select);
            holder.setText(R.id.ma_address_default_tv, "默认地址");
            holder.setTextColor(R.id.ma_address_default_tv, getResources().getColor(R.color.yellow_color));
        } else {
            holder.setImageResource(R.id.ma_address_default_img, R.mipmap.collect_select_no);
            holder.setText(R.id.ma_address_default_tv, "设为默认");
            holder.setTextColor(R.id.ma_address_default_tv, Color.parseColor("#1C1C1C"));
        }
        holder.getView(R.id.ma_address_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is captured per row, so each listener acts on the id of the row it was
                // bound with.
                mAddressMaP.setDefault(data.get("id") + "");
            }
        });
        holder.getView(R.id.ma_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTwings(2, data);
            }
        });
        holder.getView(R.id.ma_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressMaP.delete(data.get("id") + "");
            }
        });
        // Hides the divider under the last row only; with 3 items, position 2 has no line.
        if (adapter.getItemCount() - 1 == position)
            holder.setVisible(R.id.maaddress_item_lines, false);
        else
            holder.setVisible(R.id.maaddress_item_lines, true);

    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.ma_address_bnt})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.ma_address_bnt:
                toTwings(1, null);
                break;
        }
    }

    /**
     * type 1 opens an empty form for a new address; type 2 also passes the row map under "info"
     * for editing.
     */
    private void toTwings(int type, Map<String, Object> info) {
        Intent in = new Intent(this, New_EditAdUi.class);
        in.putExtra("type", type);
        if (info != null)
            in.putExtra("info", (Serializable) info);
        startActivity(in);
    }

    @Override
    public void onRefresh() {
        index = 1;
        getAddress();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page using the incremented index.
        ++index;
        getAddress();
    }


    //刷新列表
    @Override
    public void stop(ToastBean bean) {
        // Flags 1 and 2 match the values AddressMaP passes with its set-default and delete success
        // messages; either one reloads the list from page 1.
        if (bean.getFlag() == 1 || bean.getFlag() == 2)
            onRefresh();
    }
}
