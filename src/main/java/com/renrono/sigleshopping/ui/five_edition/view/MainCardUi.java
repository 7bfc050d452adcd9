package com.renrono.sigleshopping.ui.five_edition.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.AfterSerAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.view.CircleView;

public class MainCardUi extends SActivity implements TabLayout.OnTabSelectedListener {
    private String[] titles = {"兑换", "未使用", "已使用", "已过期"};
    private AfterSerAdapter adapter;
    private SparseArray<SFragment> list;
    @BindView(R.id.afterse_tab)
    TabLayout afterse_tab;
    @BindView(R.id.afterse_pager)
    ViewPager afterse_pager;
    @BindView(R.id.maincard_mess_stat)
    CircleView maincard_mess_stat;

    MainCardP mCardP;

    @Override
    public void initData(Bundle savedInstanceState) {
        afterse_pager.removeAllViews();
        list = new SparseArray<>();
        list.put(0, new MainCardOneFra(this));
        list.put(1, new MainCardListFra(this, 1));
        list.put(2, new MainCardListFra(this, 2));
        list.put(3, new MainCardListFra(this, 3));
        //初始化Fragment适配器
        adapter = new AfterSerAdapter(getSupportFragmentManager(), list, titles);
        afterse_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        afterse_pager.setOffscreenPageLimit(4);
        afterse_tab.setupWithViewPager(afterse_pager);
        afterse_tab.setTabMode(TabLayout.MODE_FIXED);
        afterse_tab.addOnTabSelectedListener(this);
        setTabItems();

        mCardP = new MainCardP(this);
        mCardP.getUnreadCount();
    }

    public void setUnread(String ta) {
        if (maincard_mess_stat != null) {
            int uncoun = Integer.parseInt(ta);
            if (uncoun > 0) {
                maincard_mess_stat.setVisibility(View.VISIBLE);
            } else {
                maincard_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }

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
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_view).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maincard;
    }

    @OnClick({R.id.title_back, R.id.maincard_right})
    void clicks(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.maincard_right) {
            toMess();
        }
    }

    private void toMess() {
        if (AppAppliction.applictions.islogin()) {
            Intent intent = new Intent(this, MessUi.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginUi.class);
            startActivity(intent);
        }
    }
}
