/*
 * Shows the messages of one category, taken from the "type" intent extra, and loads them page by
 * page through MessItemPr. Types "1" and "3" are shown as system messages, "5" as logistics
 * messages, and any other value uses the generic notification layout. The same type test picks the
 * empty-state text, the title, the item layout and the row binding, so those four places must
 * agree. The page number lives in the inherited index field: onResume and onRefresh reset it to 1,
 * onLoadMore increments it, and getMessItemList copies it into the presenter before each request.
 */
package com.renrono.sigleshopping.ui.mess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.fourth_edition.ui.RefusalUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;

import java.util.Map;

/**
 * 消息详情
 */
public class MessItemUi extends BaseListUi {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    private MessItemPr mMessPr;
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every branch in this class compares type with equals, so the starting intent must carry
        // a "type" extra.
        type = getIntent().getStringExtra("type");
        if(type.equals("1") || type.equals("3")){
            initEmptView("您还没有任何系统消息", R.mipmap.collect_empt,new Intent(this, MainUi.class));
        }else{
            initEmptView("您还没有任何物流消息",  R.mipmap.collect_empt,new Intent(this, MainUi.class));
        }
        super.initData(savedInstanceState);
        initTitle();
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        // The activity passes itself as both the UI and the list view, so results come back into
        // this class's list.
        mMessPr = new MessItemPr(this,this);
    }

    /**
     * Any type other than 1, 3 or 5 leaves the title empty.
     */
    private void initTitle() {
        String titleName = "";
        if(type.equals("1") || type.equals("3")){
            titleName = "系统消息";
        }else if(type.equals("5")){
            titleName = "物流消息";
        }
        title_name.setText(titleName);
    }

    @Override
    protected void onResume() {
        // Each return to the screen reloads from the first page.
        index = 1;
        getMessItemList();
        super.onResume();
    }
    private void getMessItemList() {
        // The presenter pages from its own index, so the activity's index is copied in before
        // every request.
        mMessPr.setIndex(index);
        mMessPr.getMessItem(type);
    }

    @Override
    public int getItemLayoutId() {
        // Each layout matches one branch of bindItemHolders, which sets only the ids of the layout
        // chosen here.
        if(type.equals("1") || type.equals("3")){
            return R.layout.mess_event_item;
        }else if(type.equals("5")){
            return R.layout.mess_goods_item;
        }
        return R.layout.mess_noti_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> info, int position) {

        // create_time is in seconds and is scaled to milliseconds before formatting, e.g. 1000
        // becomes 1000000.
        String stat = TimeUntil.timeStampToDate(Long.parseLong(""+info.get("create_time"))*1000);

        // The dimension is truncated to whole pixels and used as both width and height for row
        // images.
        int len = (int) getResources().getDimension(R.dimen.dimen_95px);

        if(type.equals("1") || type.equals("3")){
            holder.setText(R.id.mess_event_item_time,stat);

            // String concatenation turns a missing url into "null", so "1", missing and empty all
            // give the plain text card; any other value gives the after-sale card.
            String typess = ""+info.get("url");
            if(typess.equals("1") || typess.equals("null") || TextUtils.isEmpty(typess)){
                holder.setVisible(R.id.mess_event_item_linear1,true);
                holder.setVisible(R.id.mess_event_item_linear2,false);

                holder.setText(R.id.mess_event_item_mess,""+info.get("content"));
                holder.setText(R.id.mess_event_item_title,""+info.get("title"));
            }else{
                // content is "name&&service number&&apply timestamp"
                String content = ""+info.get("content");
                // Starts with zero parts so missing content skips both the click target and the
                // detail fields below.
                String[] conStr = {};
                if(!TextUtils.isEmpty(content) && !content.equals("null")) {
                    conStr = content.split("&&");
                }

                holder.setVisible(R.id.mess_event_item_linear1,false);
                holder.setVisible(R.id.mess_event_item_linear2,true);

                holder.setText(R.id.refusal_mess_item_title,""+info.get("title"));
                // An effectively final copy lets the anonymous listener read the parts.
                String[] finalConStr = conStr;

                String is_write = ""+info.get("is_write");
                // The title opens the refusal screen only when is_write is present and not "1" and
                // there are at least two parts, because the listener reads part 1; e.g.
                // "A&&B&&100" passes B as order_after_no.
                if(!TextUtils.isEmpty(is_write) && !is_write.equals("null") && !is_write.equals("1") && finalConStr.length > 1) {
                    holder.setOnClickListener(R.id.refusal_mess_item_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent7 = new Intent(MessItemUi.this, RefusalUi.class);
                            intent7.putExtra("order_after_no", "" + finalConStr[1]);
                            startActivity(intent7);
                        }
                    });
                } else {
                    // The listener is cleared so a reused row does not keep the previous message's
                    // click target.
                    holder.setOnClickListener(R.id.refusal_mess_item_title, null);
                }

                // All three parts are needed; with fewer, the name, number and time views are left
                // unchanged.
                if(conStr.length > 2){
                    holder.setText(R.id.refusal_mess_item_name, conStr[0]);
                    holder.setText(R.id.refusal_mess_item_num, "服务单号：" + conStr[1]);

                    // The third part is seconds, scaled to milliseconds like create_time.
                    String timeS = TimeUntil.timeStampToDate(Long.parseLong("" + conStr[2]) * 1000);
                    holder.setText(R.id.refusal_mess_item_times,"申请时间:"+timeS );

                }
            }
        }else if(type.equals("5")){
            holder.setText(R.id.mess_goods_item_time,stat);

            holder.setText(R.id.mess_goods_item_mess,""+info.get("content"));
            holder.setText(R.id.mess_goods_item_stat,""+info.get("title"));

            holder.setText(R.id.mess_goods_item_come,""+info.get("delivery_name"));
            // A missing express value shows as "null" after the prefix.
            holder.setText(R.id.mess_goods_item_num,"运单编号:"+info.get("express"));

            holder.setImageUrl(R.id.mess_goods_item_img,""+info.get("view_img"),len,len,R.mipmap.default_img4);

            holder.setText(R.id.mess_goods_item_cou,info.get("order_goods_number")+"件商品");
        }else{
            holder.setText(R.id.mess_noti_item_time,stat);
            holder.setText(R.id.mess_noti_item_mess,""+info.get("content"));
            if(type.equals("2")){
                holder.setImageUrl(R.id.mess_noti_item_img,""+info.get("path"),len,len,R.mipmap.default_img4);
            }else{
                holder.setImageUrl(R.id.mess_noti_item_img,""+info.get("path"),len,len,R.mipmap.default_img4);
            }
        }
    }

    /**
     * Back closes the screen; the right image opens the shared popup anchored on title_right_show.
     */
    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(MessItemUi.this, title_right_show,1);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_mess_item;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1.
        index = 1;
        getMessItemList();
    }

    @Override
    public void onLoadMore() {
        // Index is incremented before the request, so the first load-more asks for page 2.
        index++;
        getMessItemList();
    }

}
