/*
 * Base activity for a paged list, set up like BaseListFr but with pull-to-refresh and load-more on
 * by default. The first load goes through firstLoad, which shows the loading state, resets index
 * to 1 and calls loadInfos. isResumeoad decides whether that happens once in initData or on each
 * onResume. Refresh and load-more change index before calling loadInfos, and a presenter answers
 * through the ListVi methods setData, showStatus and stopReLoad.
 */
package com.renrono.sigleshopping.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.statusview.MultipleStatusView;
import com.renrono.sigleshopping.xrecyclerview.ProgressStyle;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 *      ui基类
 */

public abstract class  BaseListUi extends SActivity implements XRecyclerView.LoadingListener,ListVi {

    public   CustomAdapter adapter;
    /**
     * Page number shared by the load methods and setData; a value of 1 means the next setData
     * replaces the list.
     */
    public int index=1;
    @BindView(R.id.status_view)
    public    MultipleStatusView status_view;
    @BindView(R.id.list_recycler)
    public    XRecyclerView list_recycler;

    @BindView(R.id.empt_tv)
    public TextView empt_tv;
    @BindView(R.id.empt_img)
    public ImageView empt_img;
    @BindView(R.id.empt_bnt)
    public Button empt_bnt;
    @BindView(R.id.empt_view)
    public LinearLayout empt_view;

    /**
     * Both flags are read in initData, so a subclass must set them before it runs; isResumeoad is
     * also read on every onResume.
     */
    public boolean isShowEmpt=true;
    public boolean isResumeoad=false;

    @Override
    public void initData( Bundle savedInstanceState) {
        list_recycler.setLayoutManager(getLayoutManager());
        adapter=getAdapter();
        list_recycler.setAdapter(adapter);
        if (isShowEmpt){
            list_recycler.setEmptyView(empt_view);
        }
        list_recycler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        list_recycler.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        list_recycler.setLoadingListener(this);
        setIsResh();
        status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Unlike refresh, retry also shows the loading state, and it restarts from page
                 // 1.
                 firstLoad();
            }
        });
        // When isResumeoad is true, the first load is left to onResume.
        if (!isResumeoad){
            firstLoad();
        }
    }


    public  void  firstLoad(){
        status_view.showLoading();
        index=1;
       loadInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the activity resumes, for example on return from another
        // screen, so the rows that were shown are replaced.
        if (isResumeoad){
            firstLoad();
        }
    }

    /**
     * Does nothing by default; subclasses override it to start the request for the page held in
     * index.
     */
    public void  loadInfos(){

    }




    /**
     * Sets no button text; a click starts in only when it is not null.
     */
    public  void initEmptView(String te, int s, final Intent in){
        empt_img.setImageDrawable(getBitmap(s));
        empt_tv.setText(te);
        empt_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (in!=null){
                    startActivity(in);
                }
            }
        });
    }

    /**
     *
     * 是否刷新加载
     */
    public  void setIsResh(){
        // On by default here; a subclass overrides this method to turn either gesture off.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    /**
     *
     * 创建LayoutManager
     * @return
     */
    public  RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return  layoutManager;
    }

    /**
     *  创建适配器
     * @return
     */
    public  CustomAdapter getAdapter(){
      return new CustomAdapter(this,getItemLayoutId()) {
            @Override
            public void bindItemHolder(ViHolder vi, Map<String, Object> map, int position) {
                bindItemHolders(vi,map,position);
            }
        };
    }

    /**
     * 设置item 的layout
     * @return
     */
    public abstract int getItemLayoutId();



    /**
     *   绑定一些视图
     * @param vi
     * @param map
     */
    public abstract void bindItemHolders(ViHolder vi, Map<String, Object> map,int posit);



    @Override
    public void onRefresh() {
        // Restarting at 1 makes the next setData clear the old rows.
        index=1;
        loadInfos();
    }


    @Override
    public void onLoadMore() {
        // Raised before the request, so loadInfos asks for the next page and setData appends its
        // rows.
        index++;
        loadInfos();

    }



    public void stopReLoad(){
        if (list_recycler!=null){
            list_recycler.loadMoreComplete();
            list_recycler.refreshComplete();
        }
    }

    @Override
    public void setData(List<Map<String,Object>> list){
        // Page 1 clears the old rows first; later pages are appended, so with index 3 the rows are
        // added after pages 1 and 2.
        if (index==1){
            adapter.clear();
        }
        adapter.addList(list);
        adapter.notifyDataSetChanged();
        showStatus(1);
    }



    @Override
    public void showStatus(int state){
        // status_view is null after unbind, so late callbacks are ignored; codes other than 1 to 3
        // do nothing.
        if (status_view!=null){
            if (state == 1){
                status_view.showContent();
            }else if (state == 2){
                status_view.showError();
            }else if (state == 3){
                status_view.showNoNetwork();
            }
        }
    }


}
