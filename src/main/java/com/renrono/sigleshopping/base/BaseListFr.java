/*
 * Base fragment for a paged list of map rows. initData sets up the XRecyclerView with a vertical
 * layout manager, an adapter that passes each row to bindItemHolders, and this fragment as the
 * refresh and load-more listener. Paging uses one shared counter, index: refresh resets it to 1
 * and load-more raises it, and both then call the subclass's loadDatas, as do loadData and the
 * retry button. A presenter hands results back through the ListVi methods: setData replaces the
 * rows on page 1 and appends on later pages, showStatus switches the status view, and stopReLoad
 * ends the spinners. Pull-to-refresh and load-more stay off unless a subclass overrides setIsResh.
 */
package com.renrono.sigleshopping.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.statusview.MultipleStatusView;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.xrecyclerview.ProgressStyle;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 *      ui基类
 */

public abstract  class BaseListFr extends SFragment implements XRecyclerView.LoadingListener,ListVi {


    public   CustomAdapter adapter;
    /**
     * Current page number, starting at 1; loadDatas reads it to build the request, and setData
     * checks it to choose between replacing and appending.
     */
    public int index=1;
  @BindView(R.id.status_view)
    public    MultipleStatusView status_view;
    @BindView(R.id.list_recycler)
    public    XRecyclerView list_recycler;

    @BindView(R.id.empt_view)
    public LinearLayout empt_view;
    @BindView(R.id.empt_tv)
    public TextView empt_tv;
    @BindView(R.id.empt_img)
    public ImageView empt_img;
    @BindView(R.id.empt_bnt)
    public Button empt_bnt;
    /**
     * Decides whether the empty view is attached to the list; it is read only inside initData, so
     * a subclass must set it before that runs.
     */
    public boolean isTrue=true;

    public BaseListFr(SActivity mActivity) {
        super(mActivity);
        this.index=1;
    }

    public BaseListFr() {
    }

    @Override
    public void initData( Bundle savedInstanceState) {
        list_recycler.setLayoutManager(getLayoutManager());
        adapter=getAdapter();
        if (isTrue){
            list_recycler.setEmptyView(empt_view);
        }
        list_recycler.setAdapter(adapter);
        list_recycler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        list_recycler.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        list_recycler.setLoadingListener(this);
        // Called after the listener is set, so the enable flags applied are the ones chosen by
        // setIsResh or by a subclass override of it.
        setIsResh();
        status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry leaves index as it is, so loadDatas asks again for the page index
                // currently holds.
                status_view.showLoading();
                loadDatas();
            }
        });
    }

    public abstract void loadDatas();


    /**
     * Fills the empty view with text te, the image from resource s and button text st; a click
     * sets UpdataContent's main flag to 1 and starts in, and does nothing when in is null.
     */
    public  void initEmptView(String te, int s, final Intent in,String st){
        empt_bnt.setText(st);
        empt_img.setImageDrawable(getBitmap(s));
        empt_tv.setText(te);
        empt_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (in!=null){
                    UpdataContent.instance().main=1;
                    Log.i("json",""+String.valueOf(in));
                    startActivity(in);
                }
            }
        });
    }
    /**
     * Same filling as above, but a click reports to listener with fixed arguments instead of
     * starting an activity; a null listener makes the click do nothing.
     */
    public  void initEmptView(String te, int s, String st,final CallBackListener listener){
        empt_bnt.setText(st);
        empt_img.setImageDrawable(getBitmap(s));
        empt_tv.setText(te);
        empt_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.callBack(12,12,null,null);
                }
            }
        });
    }
    /**
     * Sets no button text, so the button keeps the text from the layout or from an earlier call; a
     * click starts in only when it is not null.
     */
    public  void initEmptView(String te, int s, final Intent in){
        empt_img.setImageDrawable(getBitmap(s));
        empt_tv.setText(te);
        empt_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (in!=null){
                    Log.i("json",""+String.valueOf(in));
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
        // Both gestures are off by default; a subclass that pages or refreshes must override this
        // method to turn them on.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    /**
     *
     * 创建LayoutManager
     * @return
     */
    public  RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return  layoutManager;
    }

    /**
     *  创建适配器
     * @return
     */
    public  CustomAdapter getAdapter(){
      // The anonymous adapter forwards each row's map and position to bindItemHolders, so a
      // subclass only supplies getItemLayoutId and bindItemHolders.
      return new CustomAdapter(mActivity,getItemLayoutId()) {
            @Override
            public void bindItemHolder(ViHolder viHolder, Map<String, Object> maps, int position) {
                bindItemHolders(viHolder,maps,position);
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
     * @param viHolder
     * @param maps
     */
    public abstract void bindItemHolders(ViHolder viHolder, Map<String, Object> maps,int posit);



    @Override
    public void onRefresh() {
        // A pull refresh always restarts at page 1, which also makes the next setData clear the
        // old rows.
        index=1;
        loadDatas();
    }


    @Override
    public void onLoadMore() {
        // Raised before the request so loadDatas sees the next page; after pages 1 and 2, index
        // becomes 3 and setData appends those rows.
        index++;
        loadDatas();

    }

    @Override
    protected final void loadData() {
        status_view.showLoading();
        loadDatas();

    }
    @Override
    public void setData(List<Map<String,Object>> list){
        // Only page 1 clears the adapter; with index 2 or more the new rows go after those already
        // shown.
        if (index==1){
            adapter.clear();
        }
        adapter.addList(list);
        adapter.notifyDataSetChanged();
        showStatus(1);
    }



    @Override
    public void showStatus(int state){
        // status_view is null once the views are unbound, so late calls are ignored; codes other
        // than 1, 2 or 3 change nothing.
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


    public void stopReLoad(){
        // Ends both the refresh and the load-more indicator, because either gesture may have
        // started the request.
        if (list_recycler!=null){
            list_recycler.loadMoreComplete();
            list_recycler.refreshComplete();
        }
    }
}
