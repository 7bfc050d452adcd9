/*
 * Activity that lists every review of one product, page by page, filtered by five tabs. initData
 * reads goods_id from the launching Intent and builds the presenter, then requests the first page
 * and the per-tab counts. Tab clicks, pull-to-refresh and load-more each change type or index and
 * then re-request through getAllComment. Each row shows the username, avatar, time, collapsible
 * text, an image grid, a star rating averaged from three scores, a like button and an optional
 * shop reply that can be expanded. The presenter calls back into setToasl with the tab counts and
 * into showMess after a like.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CollapsibleTextView;
import com.renrono.sigleshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllCommentUi extends BaseListUi {

    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    private AllCommentP mAllCommentP;
    private String goods_id;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.allcomment_tab1_tv1)
    TextView allcomment_tab1_tv1;
    @BindView(R.id.allcomment_tab2_tv1)
    TextView allcomment_tab2_tv1;
    @BindView(R.id.allcomment_tab3_tv1)
    TextView allcomment_tab3_tv1;
    @BindView(R.id.allcomment_tab4_tv1)
    TextView allcomment_tab4_tv1;
    @BindView(R.id.allcomment_tab5_tv1)
    TextView allcomment_tab5_tv1;
    @BindView(R.id.allcomment_tab1_tv2)
    TextView allcomment_tab1_tv2;
    @BindView(R.id.allcomment_tab2_tv2)
    TextView allcomment_tab2_tv2;
    @BindView(R.id.allcomment_tab3_tv2)
    TextView allcomment_tab3_tv2;
    @BindView(R.id.allcomment_tab4_tv2)
    TextView allcomment_tab4_tv2;
    @BindView(R.id.allcomment_tab5_tv2)
    TextView allcomment_tab5_tv2;
    /**
     * Tab filter sent with each page request, as the string "0" to "4" matching the position
     * chosen in setBages. It starts on the first tab.
     */
    private String type="0";
    /**
     * First label of each of the five tabs, in tab order, so index i means tab i+1.
     */
    private TextView[] tv1;
    /**
     * Second label of each tab, in the same order. setToasl writes the counts here.
     */
    private TextView[] tv2;

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt=true;
        initEmptView("竟然一条评价都没有", R.mipmap.all_pingjia, new Intent(AllCommentUi.this, MainUi.class));
        super.initData(savedInstanceState);
        title_name.setText("全部评价");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        goods_id=getIntent().getStringExtra("goods_id");
        tv1=new TextView[]{allcomment_tab1_tv1,allcomment_tab2_tv1,allcomment_tab3_tv1,allcomment_tab4_tv1,allcomment_tab5_tv1};
        tv2=new TextView[]{allcomment_tab1_tv2,allcomment_tab2_tv2,allcomment_tab3_tv2,allcomment_tab4_tv2,allcomment_tab5_tv2};
        goods_id=getIntent().getStringExtra("goods_id");
        // The presenter must exist before getAllComment and getCommentTotal below, since both call
        // it.
        mAllCommentP=new AllCommentP(this,this);
        getAllComment();
        getCommentTotal();
    }

    private void getCommentTotal() {
        mAllCommentP.getAllCommentTotal(goods_id);
    }

    private void getAllComment() {
        // Copies the activity's current page into the presenter before each fetch, because
        // AllCommentP.getAllComment sends the presenter's own index.
        mAllCommentP.setIndex(index);
        mAllCommentP.getAllComment(goods_id,type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allcomment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.allcomment_item;
    }

    @Override
    public void bindItemHolders(final ViHolder holder, final Map<String, Object> data, final int position) {
        //用户名
        String name=Units.getuserName(""+data.get("username"));
        holder.setText(R.id.allcomment_name,name+"");
        //头像
        String url=""+data.get("user_avatar");
        url=Units.checkUlr(url);
        // The default head is set directly and is also Glide's placeholder while the avatar URL
        // loads.
        holder.setImageDrawable(R.id.allcomment_head,Units.getBitmap(this,R.mipmap.default_head));
        Glide.with(this).load(url).placeholder(R.mipmap.default_head).into((ImageView) holder.getView(R.id.allcomment_head));
        //评论时间
        String time=TimeUntil.timeStamp(Long.parseLong(""+data.get("creat_time"))*1000);
        holder.setText(R.id.allcomment_time,time);
        //内容
        CollapsibleTextView content=holder.getView(R.id.allcomment_content);
        //带时间戳的评论
        String create_time=TimeUntil.timeStamp(Long.parseLong(""+data.get("creat_time"))*1000);

        holder.setText(R.id.allcomment_creat_time,create_time);

        content.setContentTextView(""+data.get("content"));
        //图片
        MyGridView gridView=holder.getView(R.id.allcomment_gv);

        // img must be an ArrayList of strings or the cast throws. A null value passes the cast.
        Units.setImageLists(this,(ArrayList<String>) data.get("img"),gridView);
        //评分星星
        RatingBar comment_rating=holder.getView(R.id.allcomment_rating);
        // A my_zan of "1" picks the filled like icon. Any other value, including a missing key,
        // picks the outline icon.
        String myzan=""+data.get("my_zan");
        if(myzan.equals("1")){
            holder.setImageResource(R.id.allcomment_love_img,R.mipmap.icon_pingjia_dianzan);
        }else{
            holder.setImageResource(R.id.allcomment_love_img,R.mipmap.icon_pingjia_dianzan_wx);
        }

        int flow=Integer.parseInt(""+data.get("flow"));
        int account=Integer.parseInt(""+data.get("account"));
        int manner=Integer.parseInt(""+data.get("manner"));
        // Averages the three scores. For example, 5, 4 and 3 give 12/3f = 4.0. Dividing by 3f
        // keeps fractions such as 13/3f ≈ 4.33, where integer division would give 4.
        float start=(flow+account+manner)/3f;
        comment_rating.setRating(start);

        holder.setText(R.id.allcomment_count,""+data.get("zan"));
        final TextView allcomment_huifu=holder.getView(R.id.allcomment_huifu);
        holder.setOnClickListener(R.id.allcomment_love_clicks, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a like for this comment's id through the presenter as tag 3.
                mAllCommentP.upLove(""+data.get("id")+"");
            }
        });

        String huifu=""+data.get("huifu");
        // Treats both an empty string and the literal "null" (from a missing key) as no reply.
        if(!TextUtils.isEmpty(huifu)&&!huifu.equals("null")){
            //处理店家回复
            holder.setVisible(R.id.allcomment_mess,true);
            holder.setText(R.id.allcomment_huifu,huifu+"");
            // The reply text starts hidden. Tapping allcomment_mess shows or hides it together
            // with allcomment_m.
            allcomment_huifu.setVisibility(View.GONE);
            holder.setOnClickListener(R.id.allcomment_mess, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(allcomment_huifu.getVisibility()==View.GONE){
                        allcomment_huifu.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.allcomment_m,true);
                    }else{
                        allcomment_huifu.setVisibility(View.GONE);
                        holder.setVisible(R.id.allcomment_m,false);
                    }
                }
            });
            // allcomment_m is hidden on each bind, so the reply area starts collapsed.
            holder.setVisible(R.id.allcomment_m,false);
        }else{
            holder.setVisible(R.id.allcomment_m,false);
            holder.setVisible(R.id.allcomment_mess,false);
        }
        // Hides the divider only on the last row. With 10 items, position 9 equals
        // getItemCount()-1.
        if(adapter.getItemCount()-1==position){
            holder.setVisible(R.id.allcomment_lines,false);
        }else{
            holder.setVisible(R.id.allcomment_lines,true);
        }



    }

    /**
     * One handler serves the back button, the title menu icon and the five tabs. Tab n calls
     * setBages(n-1).
     */
    @OnClick({R.id.title_back,R.id.title_right_img,R.id.allcomment_tab1,R.id.allcomment_tab2,R.id.allcomment_tab3,R.id.allcomment_tab4,R.id.allcomment_tab5})
    void clicks(View v){
        if(v.getId()==R.id.title_back){
            finish();
        }else if(v.getId()==R.id.title_right_img){
            Units.showPopView(this, title_right_show, 1);
        }else if(v.getId()==R.id.allcomment_tab1){
            setBages(0);
        }else if(v.getId()==R.id.allcomment_tab2){
            setBages(1);
        }else if(v.getId()==R.id.allcomment_tab3){
            setBages(2);
        }else if(v.getId()==R.id.allcomment_tab4){
            setBages(3);
        }else if(v.getId()==R.id.allcomment_tab5){
            setBages(4);
        }
    }

    /**
     * Colours the chosen tab's two labels with tab_bg and the rest black, stores the position as
     * type (2 gives "2"), then reloads from page 1.
     */
    private void setBages(int posi) {
        for (int i = 0; i < tv1.length; i++) {
            if(posi==i){
                tv1[i].setTextColor(getResources().getColor(R.color.tab_bg));
                tv2[i].setTextColor(getResources().getColor(R.color.tab_bg));
            }else{
                tv1[i].setTextColor(getResources().getColor(R.color.black_color));
                tv2[i].setTextColor(getResources().getColor(R.color.black_color));
            }
        }
        type=""+posi;
        index=1;
        getAllComment();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and keeps the current tab.
        index=1;
        getAllComment();
    }

    @Override
    public void onLoadMore() {
        // Moves index forward before fetching, so page 1 is followed by page 2.
        index++;
        getAllComment();
    }

    /**
     * Flag 1 matches the flag that AllCommentP's like reply passes to showMess. It resets to the
     * first tab and reloads page 1.
     */
    @Override
    public void stop(ToastBean bean) {
        if(bean.getFlag()==1){
            setBages(0);
        }

    }

    /**
     * Entry i goes to the second label of tab i+1. Null is ignored, and each entry needs a
     * matching label in tv2.
     */
    public void setToasl(List<String> data) {
        if(data!=null){
            for (int i = 0; i < data.size(); i++) {
                tv2[i].setText(data.get(i));
            }
        }
    }
}
