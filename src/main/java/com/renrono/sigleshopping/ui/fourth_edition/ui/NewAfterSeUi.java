/*
 * Hosts two tabs in a ViewPager, NewAfterSeOneFra and NewAfterSeTwoFra, with custom tab views and
 * a hint banner the user can dismiss. The fragments hand back Handlers through setHanderOnes and
 * setHanderTwos. onResume uses these Handlers and the UpdataContent after1/after2 flags to refresh
 * the visible tab and mark the other one as stale. The title text follows the selected tab.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.AfterSerAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.until.Units;

public class NewAfterSeUi extends SActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.afterse_count_toast_linear)
    RelativeLayout afterse_count_toast_linear;
    @BindView(R.id.afterse_count_toast_tv)
    TextView afterse_count_toast_tv;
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
     * Fragments keyed by tab position; titles uses the same positions.
     */
    private SparseArray<SFragment> list;
    private String[] titles = {"售后申请", "售后进度"};
    private AfterSerAdapter adapter;

    /**
     * Stay null until each fragment registers itself, and onResume skips a null handler.
     */
    private Handler handler2,handler1;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_right.setVisibility(View.GONE);
        title_name.setText("售后申请");
        title_right_img.setVisibility(View.VISIBLE);
        afterse_pager.removeAllViews();
        // The banner stays hidden once the "new_afterse_toast" preference is "1", which the cancel
        // click writes. The default is "0".
        if (AppAppliction.applictions.until.getString("new_afterse_toast", "0").equals("1")) {
            afterse_count_toast_linear.setVisibility(View.GONE);
        } else {
            afterse_count_toast_linear.setVisibility(View.VISIBLE);
        }
        list = new SparseArray();
        // The one-argument constructors run here, so each fragment has this activity before it is
        // attached.
        list.put(0, new NewAfterSeOneFra(NewAfterSeUi.this));
        list.put(1, new NewAfterSeTwoFra(NewAfterSeUi.this));
        adapter = new AfterSerAdapter(getSupportFragmentManager(), list, titles);
        afterse_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A limit of 2 keeps both pages in memory, so neither fragment is torn down while the
        // other tab is shown.
        afterse_pager.setOffscreenPageLimit(2);
        afterse_tab.setupWithViewPager(afterse_pager);
        afterse_tab.setTabMode(TabLayout.MODE_FIXED);
        afterse_tab.addOnTabSelectedListener(this);
        setTabItems();
    }

    /**
     * Gives each tab the custom layout. Tab 0 is marked selected by hand because it was already
     * selected before its custom view existed.
     */
    private void setTabItems() {
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = afterse_tab.getTabAt(i);
            tab.setCustomView(R.layout.afterse_tab_item);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                tab.getCustomView().findViewById(R.id.tab_view).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
        }
    }

    @Override
    public void onResume() {
        // Each block checks a different current page, so at most one refresh fires per resume. For
        // example, on page 1 with after2 at 1, tab two reloads, after2 becomes 0 and after1
        // becomes 1.
        if (handler2!=null){
            if (afterse_pager.getCurrentItem()==1){
                if (UpdataContent.instance().after2==1){
                    handler2.sendMessage(new Message());
                    UpdataContent.instance().after2=0;
                    UpdataContent.instance().after1=1;
                }
            }
        }

        if (handler1!=null){
            if (afterse_pager.getCurrentItem()==0){
                if (UpdataContent.instance().after1==1){
                    handler1.sendMessage(new Message());
                    UpdataContent.instance().after2=1;
                    UpdataContent.instance().after1=0;
                }
            }
        }

        // The parent's onResume runs only after the refresh checks.
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_afterse;
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.afterse_count_toast_canel})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                // Shows the popup anchored to title_right_show.
                Units.showPopView(NewAfterSeUi.this,title_right_show, 1);
                break;
            case R.id.afterse_count_toast_canel:
                afterse_count_toast_linear.setVisibility(View.GONE);
                // Saves "1" so the banner stays hidden the next time initData runs.
                AppAppliction.applictions.until.putS("new_afterse_toast", "1").commit();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selection state is kept on the custom view's text and indicator, not on the tab itself.
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(true);
        settText(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void settText(int index) {
        title_name.setText(titles[index]);
    }

    public void setHanderTwos(Handler handlers) {
        this.handler2 = handlers;
    }

    public void setHanderOnes(Handler handler) {
        this.handler1 = handler;
    }
}
