/*
 * Lists the stores the user follows, page by page, with an unfollow button on each row and a title
 * button that clears every follow after confirmation. Loads go through getFollow, which copies the
 * page index into FollowP. Deletes of either kind end in setDeleteCommplete, which reloads page 1.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

/**
 *
 * 我的关注
 */

public class FollowUi extends BaseListUi{
    @BindView(R.id.title_name) TextView title_name;
    @BindView(R.id.title_right) TextView title_right;
    @BindView(R.id.title_right_show) View title_right_show;
    FollowP mFollowP;
    public boolean istrue = true;
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title_name.setText("我的关注");
        title_right.setText("清空");
        initEmptView("您还没有任何关注",R.mipmap.starts_empt,new Intent(this, MainUi.class));
        mFollowP=new FollowP(this,this);

        // Sets the shared UpdataContent.self flag to 1 whenever this screen opens, as
        // setDeleteCommplete also does after each delete.
        UpdataContent.instance().self=1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.follow_item;
    }

    @Override
    protected void onResume() {
        // The list is reloaded from page 1 on every resume.
        index = 1;
        getFollow();
        super.onResume();
    }

    public  void getFollow(){
        // FollowP sends its own index, so the screen's page number is copied in first.
        mFollowP.setIndex(index);
        mFollowP.getFollow();
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        // Placeholders for a null row: image url "1", name 暂无 and count 0. The clicks below do
        // nothing for such a row.
        String url="1";
        String name="暂无";
        String cont="0";
        if(data!=null){
            url=""+data.get("logo");
            name=""+data.get("company");
            cont=""+data.get("follow");

        }
        int d=(int) getResources().getDimension(R.dimen.dimen_65px);
        holder.setImageUrl(R.id.follow_item_img,url,d,d,R.mipmap.default_img4);
        holder.setText(R.id.follow_item_title,""+name);
        holder.setText(R.id.follow_item_count,cont+"人关注");
        holder.setOnClickListener(R.id.follow_item_follow,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data!=null) {
                    // Unfollows only this row, by its id, with no confirmation; type 2 makes
                    // FollowP send the id unchanged.
                    mFollowP.delete(null,2,""+data.get("id"));
                }
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data!=null) {
                    Intent in = new Intent(FollowUi.this, UserShopUi.class);
                    // The store screen gets the row's obj_id, not the id that the unfollow uses.
                    in.putExtra("store_id", "" + data.get("obj_id"));
                    startActivity(in);
                }
            }
        });

        // The divider under the last row is hidden.
        if(adapter.getItemCount()-1==position){
            holder.setVisible(R.id.follow_lines,false);
        }else{
            holder.setVisible(R.id.follow_lines,true);
        }

    }

    private void setDelete(final List<Map<String,Object>> da, final int type, final String id){
        // The dialog always asks about clearing every store follow. On confirm, the captured list,
        // type and id go straight to FollowP.delete.
        MyToastDialog dialog=new MyToastDialog(this, new CallBackListener() {
            @Override
            public void callBack(long code,long stat, Object value1, Object value2) {
                mFollowP.delete(da,type,id);
            }
        },null,1,"提示","确认清空所有店铺关注吗？");
        dialog.show();
    }

    @OnClick({R.id.title_back,R.id.title_right,R.id.title_right_img})
    void clicks(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Clear-all passes the whole list with type 1, and is refused while the list is
                // empty.
                if(adapter.getItemCount()>0) {
                    setDelete(adapter.getList(),1,null);
                }else{
                    showMess("没有可清除的数据", -1, MyToast.Types.NOTI,null);
                }
                break;
            case R.id.title_right_img:
                // Shows a popup anchored to title_right_show.
                Units.showPopView(this,title_right_show,1);
                break;
        }
    }


    @Override
    public void onRefresh() {
        index=1;
        getFollow();
    }

    @Override
    public void onLoadMore() {
        // Pages start at 1, and each load-more asks for the next page.
        index++;
        getFollow();
    }

    public void setDeleteCommplete() {
        UpdataContent.instance().self=1;
        // After any delete, the list reloads from page 1.
        index=1;
        getFollow();
    }

    public void setst(){
        // Runs after each list load; the clear button stays hidden while there are no rows.
        if(adapter.getItemCount()==0){
            title_right.setVisibility(View.GONE);
        }else{
            title_right.setVisibility(View.VISIBLE);
        }
    }
}
