/*
 * Shows the user's saved goods as a paged list, with an edit mode for picking and deleting
 * entries. Each row map carries a string "stat" ("1" picked, "0" not), which the row checkbox, the
 * select-all bar and deletion all read. edit_stat and colledct_stat hold the screen-level modes.
 * Loads go through getCollect, which copies the page index into CollectP before the request. After
 * a delete, setDeleteCommplete leaves edit mode and reloads page 1.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class CollectUi extends BaseListUi{

    @BindView(R.id.title_name) TextView title_name;
    @BindView(R.id.title_right) TextView title_right;
    @BindView(R.id.title_right_img) ImageView title_right_img;
    @BindView(R.id.title_right_show) View title_right_show;

    @BindView(R.id.colloect_bottom) LinearLayout colloect_bottom;
    @BindView(R.id.colloect_bottom_img) ImageView colloect_bottom_img;
    @BindView(R.id.colloect_bottom_tv) TextView colloect_bottom_tv;

    /**
     * 1 while the bottom select-all control is on, 0 otherwise; setAllStat keeps it in step with
     * the rows.
     */
    private int colledct_stat=0;
    /**
     * 1 while edit mode shows the row checkboxes and the bottom bar, 0 otherwise.
     */
    private int edit_stat=0;
    private CollectP mCollectP;
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty view's action opens MainUi.
        initEmptView("您暂未收藏任何商品",R.mipmap.collect_empt,new Intent(this, MainUi.class));

        title_name.setText("商品收藏");

        // mCollectP is set only here, and onResume, refresh and load-more all use it through
        // getCollect.
        mCollectP=new CollectP(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onResume() {
        // The list is reloaded from page 1 on every resume, not only on first open.
        index = 1;
        getCollect();
        super.onResume();
    }

    private void getCollect(){
        // CollectP sends its own index, so the screen's page number is copied in before every
        // request.
        mCollectP.setIndex(index);
        mCollectP.getCollectList();
    }



    @Override
    public int getItemLayoutId() {
        return R.layout.collect_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, final int position) {
        if(data!=null){
            View collect_lines=holder.getView(R.id.collect_lines);

            holder.setText(R.id.collect_item_name,""+data.get("title"));
            final String is_giants=""+data.get("is_giants");
            // is_giants "0" shows the price; any other value shows the 询价 label. The item click
            // below chooses a detail screen by the same test.
            if (is_giants.equals("0")){
                holder.setText(R.id.collect_item_price,"￥"+data.get("price"));
            }else {
                holder.setText(R.id.collect_item_price,"询价");
            }


            // create_time must hold whole seconds as digits; it is scaled to milliseconds, so 1500
            // becomes 1500000.
            String time= TimeUntil.timeStampToDate(Long.parseLong(""+data.get("create_time"))*1000);
            holder.setText(R.id.collect_item_time,""+time);
            String url=""+data.get("thumb_img");
            int d=(int) getResources().getDimension(R.dimen.dimen_95px);
            holder.setImageUrl(R.id.collect_item_img,url,d,d,R.mipmap.default_img4);

            ImageView collect_item_stat=holder.getView(R.id.collect_item_stat);
            // Checkboxes appear only in edit mode; rebinding the rows after edit_stat changes
            // shows or hides them.
            collect_item_stat.setVisibility(edit_stat==1?View.VISIBLE:View.GONE);

            final String stats=""+data.get("stat");
            collect_item_stat.setImageResource(stats.equals("1")?R.mipmap.collect_select:R.mipmap.collect_select_no);
            collect_item_stat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stats was read when this row was bound. notifyDataSetChanged rebinds every
                    // row, so the next click sees the new value, and setAllStat then lights or
                    // clears the select-all bar.
                    data.put("stat",stats.equals("1")?"0":"1");
                    adapter.setItem(position,data);
                    adapter.notifyDataSetChanged();
                    setAllStat();
                }
            });
            // The divider under the last row is hidden.
            if(position==adapter.getItemCount()-1) {
                collect_lines.setVisibility(View.GONE);
            }else{
                collect_lines.setVisibility(View.VISIBLE);
            }


            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both detail screens receive the row's obj_id, under comm_id or pid.
                    if (is_giants.equals("0")){
                        Intent in=new Intent(CollectUi.this, CommodityUi.class);
                        in.putExtra("comm_id",""+data.get("obj_id"));
                        startActivity(in);
                    }else {
                        Intent in=new Intent(CollectUi.this, PorcupineInfoUi.class);
                        in.putExtra("pid",""+data.get("obj_id"));
                        startActivity(in);
                    }

                }
            });
        }else{
            // A null row still takes clicks, but a click only shows a not-found notice.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMess("该商品不存在", -1, MyToast.Types.NOTI,null);
                }
            });
        }

    }

    //设置所有全选状态
    private void setAllStat(){
        // Counts non-null rows until it meets the first one with stat "0", which turns select-all
        // off and stops the loop. Select-all is lit only if the count equals the list size: three
        // rows all "1" give 3 == 3. A null row is skipped without being counted, so any null row
        // keeps select-all off, while an empty list lights it. Every row needs a stat key.
        List<Map<String,Object>> list= adapter.getList();
        int s=0;
        for(Map<String,Object> inf:list){
            if(inf==null) continue;
            if(inf.get("stat").equals("0")){
                colloect_bottom_tv.setTextColor(Color.parseColor("#4b4b4b"));;
                colloect_bottom_img.setImageResource(R.mipmap.collect_select_no);
                colledct_stat=0;
                break;
            }
            s++;
        }
        if(s==list.size()){
            colledct_stat=1;
            colloect_bottom_tv.setTextColor(getResources().getColor(R.color.yellow_color));;
            colloect_bottom_img.setImageResource(R.mipmap.collect_select);
        }
    }



    @OnClick({R.id.title_back,R.id.title_right,R.id.title_right_img,R.id.colloect_bottom_click,R.id.colloect_bottom_bnt})
    void clicks(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
            {
                // Edit mode is entered only when rows exist; the same button also leaves it.
                if(adapter.getItemCount()>0) {
                    edit_stat = edit_stat == 1 ? 0 : 1;
                    setIsEdit();
                }else{
                    showMess("没有可编辑的数据", -1, MyToast.Types.NOTI,null);
                }
                break;
            }
            case R.id.title_right_img:
            {
                // Shows a popup anchored to title_right_show.
                Units.showPopView(this,title_right_show,1);
                break;
            }
            case R.id.colloect_bottom_click:
                // Flips select-all and writes the new state into every row.
                colledct_stat=colledct_stat==1?0:1;
                setIsAllCollect();
                setStat(colledct_stat);
                break;
            case R.id.colloect_bottom_bnt:
                String id= Units.getCollectId(adapter.getList());
                // An empty id, or the literal string "null", from Units.getCollectId counts as
                // nothing selected.
                if(TextUtils.isEmpty(id)||id.equals("null")){
                    showMess("没有选中项", -1, MyToast.Types.NOTI,null);
                }else {
                    MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
                        @Override
                        public void callBack(long code, long stat, Object value1, Object value2) {
                            // The list is read when the user confirms, so it holds the rows' stat
                            // values at that moment.
                            List<Map<String, Object>> list = adapter.getList();
                            mCollectP.delete(list);
                        }
                    }, null, 1, "提示", "你确定删除选择的收藏数据吗?");
                    dialog.show();
                }
                break;
        }
    }


    private void setIsEdit(){
        if (edit_stat==1){
            // INVISIBLE, unlike GONE, keeps the icon's layout space.
            title_right_img.setVisibility(View.INVISIBLE);
            title_right.setText("完成");
            // Entering edit mode always starts with select-all off and every row unpicked.
            colledct_stat=0;
            setIsAllCollect();
            colloect_bottom.setVisibility(View.VISIBLE);
        }else{
            title_right_img.setVisibility(View.VISIBLE);
            title_right.setText("编辑");
            colloect_bottom.setVisibility(View.GONE);
            // Leaving edit mode clears every pick, so the next edit session starts empty.
            setStat(0);
        }

    }
    private void setIsAllCollect(){
        // Paints the bar from colledct_stat, then pushes the same value into every row.
        if(colledct_stat==1){
            colloect_bottom_tv.setTextColor(getResources().getColor(R.color.yellow_color));;
            colloect_bottom_img.setImageResource(R.mipmap.collect_select);
            setStat(1);
        }else{
            colloect_bottom_tv.setTextColor(Color.parseColor("#4b4b4b"));;
            colloect_bottom_img.setImageResource(R.mipmap.collect_select_no);
            setStat(0);
        }

    }
    private void setStat(int stat){
        List<Map<String, Object>> list = adapter.getList();
        for (int i=0;i<list.size();i++) {
            Map<String, Object> info = list.get(i);
            // Stored as a string because the row code compares it with "1" and "0"; null rows are
            // left null.
            if(info!=null)  info.put("stat", "" + stat);
            list.set(i, info);
        }
        // The list is handed back and redrawn so that the checkboxes show the new stat.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onRefresh() {
        index=1;
        getCollect();
    }

    @Override
    public void onLoadMore() {
        // Pages start at 1, and each load-more asks for the next page.
        index++;
        getCollect();
    }

    public void setDeleteCommplete() {
        // Sets the shared UpdataContent.self flag to 1; FollowUi sets the same flag.
        UpdataContent.instance().self=1;
        setsts();
        colledct_stat = 0;
        // Both modes are reset before setIsEdit, so it takes the leave-edit branch and clears
        // every pick.
        edit_stat = 0;
        setIsEdit();
        setIsAllCollect();
        title_right.setText("编辑");
        index=1;
        // The list reloads from page 1 after a delete.
        getCollect();
    }

    public void setsts() {
        colloect_bottom.setVisibility(View.GONE);
    }
    public void setst(){
        // Runs after each list load. With no rows, the bottom bar and the edit button are hidden;
        // otherwise the button is shown again.
        if(adapter.getItemCount()==0){
            colloect_bottom.setVisibility(View.GONE);
            title_right.setVisibility(View.GONE);
        }else{
            title_right.setVisibility(View.VISIBLE);
        }
    }
}
