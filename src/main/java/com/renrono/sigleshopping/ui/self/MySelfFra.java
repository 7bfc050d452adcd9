/*
 * Runs the account page: a header showing the user's profile, four counters and four order-status
 * badges, above a two-column grid of goods. Reloads start from four places: loadDatas,
 * pull-to-refresh, becoming visible, and any message posted to mHandler. Each one asks MySelfFraP
 * to fetch the profile when logged in, or resets the header and shows status 1 when not.
 * MySelfFraP passes profile results back through setValues and the goods list through setData. The
 * shared UpdataContent flags self and self2 request one refresh each and are cleared once it has
 * run. The header holder is created in initData, so anything that touches head must run after
 * that.
 */
package com.renrono.sigleshopping.ui.self;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.setting.SettingUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;

import java.util.Map;

@SuppressLint("ValidFragment")
public class MySelfFra extends BaseListFr {

    private MySelfFraP mSelfFraP;
    public MainUi mMainUi;

    @BindView(R.id.myself_mess_stat)
    CircleView myself_mess_stat;
    @BindView(R.id.myself_up_stat)
    CircleView myself_up_stat;
    private MySelfHolder head;

    /**
     * The no-argument path leaves mMainUi unset until onAttach assigns it.
     */
    public MySelfFra() {
        mSelfFraP = new MySelfFraP(this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MainUi, or this cast throws ClassCastException. Registering
        // mHandler lets MainUi trigger a profile reload from outside.
        mMainUi = (MainUi) activity;
        mMainUi.setSelfHalder(mHandler);
    }

    @SuppressLint("ValidFragment")
    public MySelfFra(SActivity baseUi) {
        super(baseUi);
        mMainUi = (MainUi) baseUi;
        mSelfFraP = new MySelfFraP(this, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A refresh runs when the page becomes visible while self2 is 1, or whenever self is 1,
        // visible or not. For example, with self2 = 1 and self = 0, a hidden page does nothing
        // until it is shown.
        if ((isVisibleToUser && UpdataContent.instance().self2 == 1) || UpdataContent.instance().self == 1) {
            if (AppAppliction.applictions.islogin()) {
                getSelfinfo();
            } else {
                // This can run before initData has built the header, so head may still be null
                // here.
                if (head != null) {
                    head.setvalues();
                }
                stopReLoad();
                showStatus(1);
            }
            // Both flags are cleared after one handled refresh, so the same request does not run
            // again on the next visibility change.
            UpdataContent.instance().self2 = 0;
            UpdataContent.instance().self = 0;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getSelfinfo() {
        mSelfFraP.getSelfinfo();
    }

    private void getSelfList() {
        mSelfFraP.getSelfList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is set before super.initData so the base setup already sees the new value.
        isTrue = false;
        super.initData(savedInstanceState);
        head = new MySelfHolder(mActivity);
        // The profile header goes in as the list's header view, so the goods grid is laid out
        // below it.
        list_recycler.addHeaderView(head.getItemView());
        setUpInfo(mMainUi.down_type);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the profile; the goods grid stays as it was.
        if (AppAppliction.applictions.islogin()) {
            getSelfinfo();
        } else {//无登录
            stopReLoad();
            showStatus(1);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }

    @Override
    public void loadDatas() {
        // The goods list is requested whether or not the user is logged in; only the profile
        // request needs a login.
        if (AppAppliction.applictions.islogin()) {
            getSelfinfo();
        }
        getSelfList();
    }

    @Override
    public void setIsResh() {
        // The grid is a single page: pull-to-refresh is on and load-more is off.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, final int position) {
        // The thumbnail is requested as a w × w square, with default_img4 as the fallback image.
        int w = (int) getResources().getDimension(R.dimen.dimen_218px);
        //图片
        holder.setImageUrl(R.id.fra_sort_item2_img, data.get("thumb_img") + "", w, w, R.mipmap.default_img4);

        //名字
        String str = data.get("title") + "";
        str = Units.ToDBC(str);
        holder.setText(R.id.fra_sort_item2_name, str + "");
        //价格
        holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));

        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);

        final int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Even positions get full left padding and half right padding, and odd positions the
        // reverse. This keeps the outer edges at spance and the gap between columns at about
        // spance. For example, with spance = 15, even items get 15/7 and odd items get 7/15,
        // because of integer division.
        if (position % 2 == 0) {
            fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
        } else {
            fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommodityUi.class);
                // The id goes to CommodityUi as a string, and "null" is sent when the map has no
                // id.
                intent.putExtra("comm_id", data.get("id") + "");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.self_setting, R.id.self_tel, R.id.self_mess})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.self_setting://设置
                if (AppAppliction.applictions.islogin()) {
                    startActivity(new Intent(mActivity, SettingUi.class));
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
            case R.id.self_tel://咨询客服
                // Users who are not logged in go to the login screen with type 3. The other
                // entries start login without any extra.
                if (abApplication.islogin()) {
                    Units.toChat(mActivity);
                } else {
                    Intent intent = new Intent(mActivity, LoginUi.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.self_mess://消息
                toTwings(-1, "", MessUi.class);
                break;
        }
    }

    /**
     * A type of -1 opens the screen with no extras. Any other type adds both "type" and
     * "appraise". When the user is not logged in, the target screen is replaced by LoginUi.
     */
    private void toTwings(int type, String appraise, Class clas) {
        if (AppAppliction.applictions.islogin()) {
            if (type == -1) {
                startActivity(new Intent(mActivity, clas));
            } else {
                Intent intent = new Intent(mActivity, clas);
                intent.putExtra("type", type);
                intent.putExtra("appraise", appraise);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(mActivity, LoginUi.class));
        }
    }

    /**
     * Every message is handled the same way, whatever its what or data. Since head is used without
     * a check, messages must only arrive after initData.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (AppAppliction.applictions.islogin()) {
                getSelfinfo();
            } else {//无登录
                head.setvalues();
                stopReLoad();
                showStatus(1);
            }
        }
    };

    /**
     * str1 fills the four counters (collect, follow, browser, card), and str2 fills the four order
     * badges. setStr must come before setCount(true), because setCount reads both arrays. Missing
     * keys turn into the text "null".
     */
    public void setValues(Map<String, Object> map) {
        stopReLoad();
        String[] str1 = {map.get("collect") + "", map.get("follow") + "", map.get("browser") + "", map.get("card") + ""};
        String[] str2 = {map.get("no_pay_order") + "", map.get("no_send_out_goods") + "", map.get("no_goods_receipt") + "", map.get("no_comment") + ""};
        head.setStr(str1, str2);
        head.setCount(true);
        head.setName(map.get("username") + "");
        head.setHead(map.get("headimg") + "");
    }

    /**
     * The message badge appears only when the count is above zero. The call does nothing until the
     * view is bound.
     */
    public void setUnread(String ta) {
        if (myself_mess_stat != null) {
            int uncoun = Integer.parseInt(ta);
            if (uncoun > 0) {
                myself_mess_stat.setVisibility(View.VISIBLE);
            } else {
                myself_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The badge shows only when down_type is exactly "1". Null, empty, the text "null" or any
     * other value hides it.
     */
    public void setUpInfo(String down_type) {
        if (myself_up_stat != null) {
            if (!TextUtils.isEmpty(down_type) && !down_type.equals("null")) {
                if (down_type.equals("1")) {
                    myself_up_stat.setVisibility(View.VISIBLE);
                } else {
                    myself_up_stat.setVisibility(View.INVISIBLE);
                }
            } else {
                myself_up_stat.setVisibility(View.INVISIBLE);
            }
        }
    }
}
