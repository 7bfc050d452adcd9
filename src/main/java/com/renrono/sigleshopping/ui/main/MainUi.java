package com.renrono.sigleshopping.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.MainFragmentAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.mafa.MainFourFra;
import com.renrono.sigleshopping.ui.self.MySelfFra;
import com.renrono.sigleshopping.ui.shop.ShoppingFra;
import com.renrono.sigleshopping.ui.sort.MainSortFra;
import com.renrono.sigleshopping.view.IndexViewPager;

/**
 * 主界面: the four tabs 首页, 分类, 购物车, 我的. Screens that open it set UpdataContent flags
 * first: main shows the home tab, shops the cart, selfs 2 the me tab; self, shop and main also
 * make the tabs that registered a Handler reload.
 */
public class MainUi extends SActivity implements View.OnClickListener {
    public String down_type;
    private IndexViewPager main_content;
    private TextView[] tabs;
    private TextView main_count;
    private SparseArray<SFragment> mFragments = new SparseArray<>();
    private Handler oneHalder;
    private Handler selfHalder;
    private Handler shopHandler;
    private MainP mMainP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        down_type = abApplication.down_type;
        main_content = (IndexViewPager) findViewById(R.id.main_content);
        main_count = (TextView) findViewById(R.id.main_count);
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_one), (TextView) findViewById(R.id.main_tab_two),
                (TextView) findViewById(R.id.main_tab_three), (TextView) findViewById(R.id.main_tab_four)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        mFragments.put(0, new MainFourFra(this));
        mFragments.put(1, new MainSortFra(this));
        mFragments.put(2, new ShoppingFra(this));
        mFragments.put(3, new MySelfFra(this));
        main_content.setOffscreenPageLimit(3);
        main_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), mFragments));
        mMainP = new MainP(this);
        setTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdataContent content = UpdataContent.instance();
        if (content.shops == 1) {
            content.shops = 0;
            setTab(2);
        } else if (content.selfs == 2) {
            content.selfs = 0;
            setTab(3);
        } else if (content.main == 1) {
            content.main = 0;
            setTab(0);
            send(oneHalder);
        }
        if (content.shop == 1) {
            content.shop = 0;
            send(shopHandler);
        }
        if (content.self == 1) {
            send(selfHalder);
        }
        if (abApplication.islogin()) {
            // Posted, so that on the first start the tabs have their views when the count comes
            main_content.post(() -> mMainP.getUnreadCount());
        } else {
            setUnread("0");
        }
    }

    private void send(Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                setTab(i);
            }
        }
    }

    private void setTab(int position) {
        int page = mFragments.indexOfKey(position);
        if (page < 0) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        main_content.setCurrentItem(page, false);
    }

    public void setOneHalder(Handler handler) {
        this.oneHalder = handler;
    }

    public void setSelfHalder(Handler handler) {
        this.selfHalder = handler;
    }

    public void setShopHandler(Handler handler) {
        this.shopHandler = handler;
    }

    /**
     * 未读消息数, shown as the message dot of 首页, 分类 and 我的
     */
    public void setUnread(String count) {
        ((MainFourFra) mFragments.get(0)).setUnread(count);
        ((MainSortFra) mFragments.get(1)).setUnread(count);
        ((MySelfFra) mFragments.get(3)).setUnread(count);
    }

    /**
     * 购物车数量
     */
    public void setCountS(String count) {
        boolean show = !TextUtils.isEmpty(count) && !count.equals("0") && !count.equals("null");
        main_count.setVisibility(show ? View.VISIBLE : View.GONE);
        main_count.setText(count);
    }
}
