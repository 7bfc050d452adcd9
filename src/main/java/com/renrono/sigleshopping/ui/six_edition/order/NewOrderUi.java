/*
 * Shows a two-page order list, one fragment per page, under a tab bar. The custom tab views and
 * the screen title follow the selected page. The page to open comes from the intent extra
 * current_index, which is read both on first setup and when a new intent reaches the running
 * activity. Handlers passed in through setHanderOnes and setHanderTwos are used by onResume,
 * together with flags in UpdataContent, to refresh the visible page once. Back, from either the
 * title bar or the hardware key, starts MainUi.
 */
package com.renrono.sigleshopping.ui.six_edition.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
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
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.Units;

public class NewOrderUi extends SActivity implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.neworderlist_tab)
    TabLayout neworderlist_tab;
    @BindView(R.id.neworderlist_pager)
    ViewPager neworderlist_pager;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    /**
     * Indexes 0 and 1 name the two pages; the same indexes key the fragment map, the tabs and the
     * title text, so this array must have one entry per fragment.
     */
    private String[] titles = new String[]{"普通订单", "预购订单"};
    private SparseArray<SFragment> list;
    private AfterSerAdapter adapter;
    private Handler handler1;
    private Handler handler2;
    /**
     * Page index last read from the intent; 0 when the extra is absent.
     */
    private int current_index = 0;

    /**
     * The title set at the start is replaced at the end by processExtraData with the selected
     * page's name.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        title_right.setVisibility(View.GONE);
        title_name.setText("待付款");
        title_right_img.setVisibility(View.VISIBLE);
        neworderlist_pager.removeAllViews();
        list = new SparseArray<>();
        list.put(0, new NewOrderlistOneFra(this));
        list.put(1, new NewOrderlistTwoFra(this));
        adapter = new AfterSerAdapter(getSupportFragmentManager(), list, titles);
        neworderlist_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A limit of 2 covers both pages, so switching between them does not destroy either
        // fragment.
        neworderlist_pager.setOffscreenPageLimit(2);
        neworderlist_tab.setupWithViewPager(neworderlist_pager);
        neworderlist_tab.setTabMode(TabLayout.MODE_FIXED);
        // The listener is added after setupWithViewPager has already selected tab 0, so that first
        // selection never reaches onTabSelected; setTabItems marks tab 0 by hand instead.
        neworderlist_tab.addOnTabSelectedListener(this);
        setTabItems();
        // Must follow setTabItems, since selecting tab 1 here fires onTabSelected and
        // onTabUnselected, which read the custom views created there.
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so processExtraData, which reads getIntent, sees the new extras
        // rather than the ones the activity started with.
        setIntent(intent);
        processExtraData();
    }

    /**
     * Example: current_index 1 sets the title to the second name and selects the second tab, and a
     * missing extra gives 0. Values other than 0 and 1 throw at the titles lookup.
     */
    private void processExtraData() {
        current_index = getIntent().getIntExtra("current_index", 0);
        title_name.setText(titles[current_index]);
        neworderlist_tab.getTabAt(current_index).select();
    }

    /**
     * Needs the tabs that setupWithViewPager created, one per adapter page; the selected flag set
     * on tab_text and tab_view here is the one onTabSelected and onTabUnselected toggle later.
     */
    private void setTabItems() {
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = neworderlist_tab.getTabAt(i);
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
        // Only the page showing at resume is refreshed; a flag set for the other page stays 1
        // until that page is current at a later resume, and it also stays 1 while no handler is
        // registered. Resetting the flag to 0 after sending makes each request trigger one
        // refresh.
        if (handler2 != null && neworderlist_pager.getCurrentItem() == 1) {
            if (UpdataContent.instance().order2 == 1) {
                handler2.sendMessage(new Message());
                UpdataContent.instance().order2 = 0;
            }
        }
        if (handler1 != null && neworderlist_pager.getCurrentItem() == 0) {
            if (UpdataContent.instance().order1 == 1) {
                handler1.sendMessage(new Message());
                UpdataContent.instance().order1 = 0;
            }
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_neworderlist;
    }

    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View view) {
        // Both ids come from the @OnClick list; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                startActivity(new Intent(this, MainUi.class));
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The action and zero repeat count checks start MainUi only on the first down event of a
        // press, not on key-up or auto-repeats; the event then still goes on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, MainUi.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(true);
        // Keeps the title in step with the page whenever the tab changes, whether by the user or
        // by processExtraData.
        settText(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(false);
    }

    /**
     * Reselecting the current tab needs no work, since its views are already marked selected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void settText(int index) {
        title_name.setText(titles[index]);
    }

    /**
     * Stores the handler that onResume messages when page 1 is current and its flag is set; a
     * later call replaces the earlier one.
     */
    public void setHanderTwos(Handler handlers) {
        this.handler2 = handlers;
    }


    /**
     * Same as above for page 0 and the order1 flag.
     */
    public void setHanderOnes(Handler handler) {
        this.handler1 = handler;
    }
}
