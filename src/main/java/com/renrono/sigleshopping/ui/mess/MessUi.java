/*
 * Shows the message center, one row per message category, loaded page by page through MessPr. Each
 * row takes its label and icon from the item's "type" ("1" or "3" system, "5" logistics). A row
 * shows an unread marker when "read" is "0", and tapping it opens MessItemUi with that type. The
 * page number is the inherited index field: it is reset to 1 on resume and refresh, incremented on
 * load-more, and copied into the presenter before each request.
 */
package com.renrono.sigleshopping.ui.mess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

/**
 * 消息列表
 */
public class MessUi extends BaseListUi {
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
        return R.layout.activity_mess;
    }
    private MessPr mMessPr;
    @Override
    public void initData(Bundle savedInstanceState) {
        initEmptView("您还没有任何消息", R.mipmap.collect_empt,new Intent(this, MainUi.class));
        super.initData(savedInstanceState);
        title_name.setText("消息中心");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mMessPr = new MessPr(this,this);
        // Sets the shared mess flag on the UpdataContent singleton to 1 each time this screen is
        // created.
        UpdataContent.instance().mess = 1;
    }

    @Override
    protected void onResume() {
        // Each return to the screen reloads from the first page.
        index = 1;
        getMessList();
        super.onResume();
    }

    private void getMessList() {
        // The presenter pages from its own index, so the activity's value is copied in first.
        mMessPr.setIndex(index);
        mMessPr.getMessList();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.mess_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> info, int position) {
        // A missing type becomes the string "null", matches no branch, and sets neither title nor
        // icon; stat is final so the click listener can pass it on.
        final String stat = ""+ info.get("type");
        if(stat.equals("1") || stat.equals("3")){
            holder.setText(R.id.mess_item_title,"系统消息");
            holder.setImageResource(R.id.mess_item_img,R.mipmap.mess_noti);
        }else if(stat.equals("5")){
            holder.setText(R.id.mess_item_title,"物流消息");
            holder.setImageResource(R.id.mess_item_img,R.mipmap.mess_wuliu);
        }
        // The divider is hidden only on the last row; with 4 items, position 3 hides it.
        if(adapter.getItemCount() -1 == position){
            holder.setVisible(R.id.mess_item_lines,false);
        }else{
            holder.setVisible(R.id.mess_item_lines,true);
        }
        if((""+info.get("read")).equals("0")){
            holder.setVisible(R.id.mess_item_stat,true);
        }else{
            holder.setVisible(R.id.mess_item_stat,false);
        }
        holder.setText(R.id.mess_item_time,""+info.get("create_time"));
        holder.setText(R.id.mess_item_mess,""+info.get("title"));

        // The listener is set on every bind, so a tap always opens the details for the type of the
        // row currently shown.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessUi.this,MessItemUi.class);
                intent.putExtra("type",stat);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(MessUi.this, title_right_show,1);
                break;
        }
    }
    @Override
    public void onRefresh() {
        index = 1;
        getMessList();
    }

    @Override
    public void onLoadMore() {
        // Index is incremented before the request, so the first load-more asks for page 2.
        index++;
        getMessList();
    }

}
