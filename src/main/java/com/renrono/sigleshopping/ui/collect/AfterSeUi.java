/*
 * Hosts the two after-sale tabs in a ViewPager with a TabLayout and keeps the title in step with
 * the selected tab. Each tab fragment hands a Handler to this activity when attached. onResume
 * messages the visible tab's handler when that tab's shared UpdataContent flag is 1, so the tab
 * reloads from page 1. The back button finishes the activity, and the right image opens a popup
 * through Units.showPopView.
 */
package com.renrono.sigleshopping.ui.collect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.AfterSerAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.until.Units;

public class AfterSeUi extends SActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.afterse_tab)
    TabLayout afterse_tab;
    @BindView(R.id.afterse_pager)
    ViewPager afterse_pager;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;


    /**
     * Titles for tabs 0 and 1; settText indexes this array by tab position, and initData sets the
     * first entry as the starting title.
     */
    private String[] titles = {"售后申请", "进度查询"};

    private SparseArray<SFragment> list;
    private AfterSerAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_right.setVisibility(View.GONE);
        title_name.setText("售后申请");
        title_right_img.setVisibility(View.VISIBLE);
        afterse_pager.removeAllViews();

        list = new SparseArray<>();
        // Position 0 is the application tab and position 1 the progress tab; the getCurrentItem
        // checks in onResume rely on this order.
        list.put(0, new AfterSeOneFra(this));
        list.put(1, new AfterSeTwoFra(this));
        adapter = new AfterSerAdapter(getSupportFragmentManager(), list, titles);
        afterse_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Keeps both pages alive while the user switches between tabs.
        afterse_pager.setOffscreenPageLimit(2);
        afterse_tab.setupWithViewPager(afterse_pager);
        afterse_tab.setTabMode(TabLayout.MODE_FIXED);
        afterse_tab.addOnTabSelectedListener(this);
    }

    @Override
    public void onResume() {
        // The handler fields stay null until the fragments attach, hence the null checks. The
        // progress tab reloads when it is current and after2 is 1.
        if (handler != null && afterse_pager.getCurrentItem() == 1 && UpdataContent.instance().after2 == 1) {

            handler.sendMessage(new Message());
            UpdataContent.instance().after2 = 0;
        }

        // When the application tab is current and after1 is 1, that tab reloads and after2 is set
        // to 1. Because the progress check above has already run, that flag waits for a later
        // resume with tab 1 current.
        if (handler1 != null && afterse_pager.getCurrentItem() == 0 && UpdataContent.instance().after1 == 1) {
            handler1.sendMessage(new Message());
            UpdataContent.instance().after1 = 0;
            UpdataContent.instance().after2 = 1;
        }

        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_afterse;
    }

    private Handler handler1;

    public void setHanderOnes(Handler handler1) {
        this.handler1 = handler1;
    }

    private Handler handler;

    public void setHanders(Handler handler) {
        this.handler = handler;
    }

    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {

        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show,1);
                break;
        }
    }

    /**
     * Tab selection updates the title; reselecting or leaving a tab changes nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        settText(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void settText(int i) {
        title_name.setText(titles[i]);
    }


}
