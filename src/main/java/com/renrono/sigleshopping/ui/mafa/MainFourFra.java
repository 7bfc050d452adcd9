/*
 * Home-screen fragment that shows a header (banner, three sections and a featured item) above a
 * two-column, page-by-page goods grid, with a top bar for the avatar, search, messages and a
 * coupon button. Requests go through the presenter mainFraoneP. Its results come back through the
 * public setters setHead, setUnread, showEmpt and showDialog, and through stop. The user's sex
 * code (1 to 3) is read from the stored "sex" value and picks the avatar image in res. Changing it
 * runs callBack code 3, which calls sendInfo; a later stop with flag 2 makes setImgs persist the
 * code. The host MainUi can post to mHandler to make the fragment re-request dialog info.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.five_edition.view.CardReceiveUi;
import com.renrono.sigleshopping.ui.five_edition.view.RceiveDialog;
import com.renrono.sigleshopping.ui.five_edition.view.RceiveDialogTwo;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.SexSeleteDialog;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MainFourFra extends BaseListFr {


    @BindView(R.id.myself_mess_stat)
    CircleView myself_mess_stat;
    @BindView(R.id.fr_main_clicks)
    ImageView fr_main_clicks;
    @BindView(R.id.fr_main_left)
    ImageView fr_main_left;    //头像
    @BindView(R.id.fr_main_ed)
    EditText fr_main_ed;
    @BindView(R.id.fr_main_right)
    ImageView fr_main_right;   //消息
    /**
     * Built in each constructor and again in onAttach, so the instance in use is the one made
     * after attachment. The page index is pushed to it before every list fetch, so rebuilding it
     * does not lose the page.
     */
    private MainFraFourP mainFraoneP;
    private MainFourhead head;
    public CustomAdapter adapter1;
    public CustomAdapter adapter2;
    /**
     * Indexed by sex code minus one: code 1 gives res[0], 2 gives res[1], 3 gives res[2].
     */
    private int[] res = {R.mipmap.white_nan, R.mipmap.white_nv, R.mipmap.white_nannv};
    public MainFourFra() {
        AppAppliction applictions = AppAppliction.applictions;
        AppAppliction applictions2 = AppAppliction.applictions;
        // The default applies only when no "sex" value is stored; s holds the parsed code that
        // setImgs later uses as res[s - 1].
        sex=applictions2.until.getString("sex","31");
        s=Integer.parseInt(sex);
        mainFraoneP = new MainFraFourP(this, this);
    }

    public MainFourFra(MainUi baseUi) {
        super(baseUi);
        AppAppliction applictions = AppAppliction.applictions;
        AppAppliction applictions2 = AppAppliction.applictions;
        sex=applictions2.until.getString("sex","31");
        s=Integer.parseInt(sex);
        this.baseUi = baseUi;
        mainFraoneP = new MainFraFourP(this, this);
    }

    MainUi baseUi;

    /**
     * The host must be a MainUi, because it is cast directly. Registering mHandler here lets the
     * activity trigger getDialogInfo later.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SActivity) activity;
        baseUi = (MainUi) activity;
        baseUi.setOneHalder(mHandler);
        mainFraoneP = new MainFraFourP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pending flag set elsewhere; it is cleared after applying, so the avatar is refreshed
        // once per change rather than on every visibility change.
        if(UpdataContent.instance().sex==1){
            setSex();
            UpdataContent.instance().sex=0;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setSex() {
        // Skipped when the view is not bound yet. Here the default code is "3", so with nothing
        // stored the avatar is res[2].
        if (fr_main_left != null) {
            String sex = abApplication.until.getString("sex", "3");
            int s=Integer.parseInt(sex);
            fr_main_left.setImageDrawable(getBitmap(res[s-1]));
        }
    }

    @Override
    public void loadDatas() {
        getMainFourlist();
    }

    private void getMainFourlist() {
        // The presenter reads the current page from index, so a refresh must reset index to 1
        // before calling this.
        mainFraoneP.setIndex(index);
        mainFraoneP.getMainFourlist();
    }

    private void getMainInfo() {
        mainFraoneP.getMainFourInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The retry button on the empty view reloads the header info and restarts the list from
        // page 1.
        initEmptView( "没有数据哦",R.mipmap.fail_goods, "刷新数据", new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                mainFraoneP.getMainFourInfo();
                index = 1;
                getMainFourlist();
            }
        });
        super.initData(savedInstanceState);
        getMainInfo();
        getDialogInfo();
        setTitles();
        initList();
        // Cached sizes: wd from a dimension resource, sw from Units.getSW for the current
        // activity.
        wd = (int) mActivity.getResources().getDimension(R.dimen.dimen_130px);
        sw = Units.getSW(mActivity);
    }

    private void getDialogInfo() {
        // The dialog info is only requested for a logged-in user; mHandler also calls this later.
        if (AppAppliction.applictions.islogin()) {
            mainFraoneP.getDialogInfo();
        }

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Nested scrolling is turned off, and the grid has two vertical columns.
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh is disabled; more pages load only by scrolling to the end.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(true);
    }

    private void setTitles() {
        fr_main_ed.setFocusable(false);
        int po;
        if (AppAppliction.applictions.islogin()) {
            fr_main_right.setImageDrawable(getBitmap(R.mipmap.icon_xinxi));
            String selesex = abApplication.until.getString("selesex", "");
            //用户选择的 优先显示
            if (TextUtils.isEmpty(selesex)) {
                po = Integer.parseInt(abApplication.until.getString("sex", ""));
            } else {
                po = Integer.parseInt(selesex);
            }
            fr_main_left.setImageDrawable(getBitmap(res[po -1]));

        } else {
            fr_main_right.setImageDrawable(getBitmap(R.mipmap.icon_xinxi));
        }
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, final int position) {
        String str = data.get("title") + "";
        final String is_giants = data.get("is_giants") + "";
        str = Units.ToDBC(str);
        holder.setText(R.id.fra_sort_item2_name, "" + str);
        // is_giants "0" marks an ordinary item that shows its price with a currency sign; any
        // other value shows a fixed label instead of a price.
        if (is_giants.equals("0")) {
            holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
        } else {
            holder.setText(R.id.fra_sort_item2_price, "询价");
        }
        holder.setTextColor(R.id.fra_sort_item2_price, getResources().getColor(R.color.red_color));

        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);
        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Position parity decides the grid column. With spance 15, even positions get padding 15
        // left and 7 right (integer halving), odd positions 7 left and 15 right, so the gap
        // between columns adds up to the outer margins.
        if (position % 2 == 0) {
            fra_sort_item2_lienar.setPadding(spance, 0, (spance / 2), 0);
        } else {
            fra_sort_item2_lienar.setPadding((spance / 2), 0, spance, 0);
        }
        int d = (int) getResources().getDimension(R.dimen.dimen_218px);
        holder.setImageUrl(R.id.fra_sort_item2_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordinary items open CommodityUi with comm_id; other items open PorcupineInfoUi
                // with pid. Both send the same goods_id.
                if (is_giants.equals("0")){
                    Intent intent = new Intent(mActivity, CommodityUi.class);
                    intent.putExtra("comm_id", data.get("goods_id") + "");
                    startActivity(intent);
                }else {
                    Intent in = new Intent(mActivity, PorcupineInfoUi.class);
                    in.putExtra("pid", data.get("goods_id") + "");
                    startActivity(in);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }



    /**
     * Search is open to everyone; the avatar, messages and coupon buttons send a logged-out user
     * to LoginUi instead.
     */
    @OnClick({R.id.fr_main_left, R.id.fr_main_right, R.id.fr_main_ed, R.id.fr_main_clicks})
    void clicks(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fr_main_left:
                if (AppAppliction.applictions.islogin()) {
                    // The fragment is the dialog's listener; the chosen sex arrives in callBack
                    // with code 3.
                    SexSeleteDialog dialog = new SexSeleteDialog(baseUi, this);
                    dialog.builder().show();
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
            case R.id.fr_main_ed://搜索
                startActivity(new Intent(mActivity, SearcherMainUi.class));
                break;
            case R.id.fr_main_right://消息
                if (AppAppliction.applictions.islogin()) {
                    startActivity(new Intent(mActivity, MessUi.class));
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
            case R.id.fr_main_clicks://弹出优惠卷
                if (AppAppliction.applictions.islogin()) {
                    intent = new Intent(mActivity, CardReceiveUi.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
        }
    }

    /**
     * The header is kept in head so that setHead can fill it later, which needs initList to have
     * run first.
     */
    private View getHeadView() {
        head = new MainFourhead(mActivity);
        return head.getItemView();
    }

    private View getfooterView() {
        ViHolder footer = new ViHolder(mActivity, R.layout.main_list_bottom);
        return footer.getItemView();
    }

    /**
     * The message content is ignored; any message just re-runs getDialogInfo.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getDialogInfo();
        }
    };

    private void initList() {
        list_recycler.addHeaderView(getHeadView());
    }

    /**
     * A linear manager with the given orientation, as opposed to the grid built for the main list.
     */
    public RecyclerView.LayoutManager getLayoutManager(int type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(type);
        return layoutManager;
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 3 comes from the sex dialog, and stat carries the new code. It is saved in s and
        // sent with the stored name, but the avatar changes only when stop later receives flag 2.
        if (code == 3) {
            s= (int) stat;
            mainFraoneP.sendInfo(mActivity, "",abApplication.until.getString("name", ""), s + "");
        }
    }

    String sex;
    int s;
    @Override
    public void stop(ToastBean bean){
        // Only flag 2 applies the pending sex change; other flags are ignored here.
        if (bean.getFlag()==2){
            setImgs();
        }
    }

    public void setImgs(){
        // This persists s as the new "sex" and raises sex1 in UpdataContent, so other screens can
        // pick up the change.
        fr_main_left.setImageDrawable(getBitmap(res[s - 1]));
        abApplication.until.putString("sex", s+"");
        UpdataContent.instance().sex1=1;
    }
    public void setUnread(String ta) {
        if (myself_mess_stat != null) {
            // The unread count arrives as text. Any count above 0 shows the dot; INVISIBLE keeps
            // its layout space when hidden.
            int uncoun = Integer.parseInt(ta);
            if (uncoun > 0) {
                myself_mess_stat.setVisibility(View.VISIBLE);
            } else {
                myself_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void setHead(List<Map<String, Object>> banner, List<Map<String, Object>> head1, List<Map<String, Object>> head2, List<Map<String, Object>> head3, Map<String, Object> giant) {
        head.setBannerList(banner);
        head.setHeadTwo(head1);
        head.setHeadThree(head2);
        head.setHeadFour(head3);
        head.setImgTwo(giant);
    }

    /**
     * Set from outside this class; showEmpt shows the empty view only when both are false.
     */
    public boolean isshow1;
    public boolean isshow2;

    public void showEmpt() {
        if (!isshow1 && !isshow2) {
            empt_view.setVisibility(View.VISIBLE);
            list_recycler.setVisibility(View.GONE);
        } else {
            empt_view.setVisibility(View.GONE);
            list_recycler.setVisibility(View.VISIBLE);
        }
    }
    int wd = 0;
    int sw;
    private RceiveDialog dialog;
    RceiveDialogTwo dialogTwo;
    public void showDialog(String dialog_type, String url, String is_show_box) {
        // is_show_box "1" shows the coupon button and any other value hides it. Only dialog_type
        // "2" opens a dialog; other types just update the button.
        if (is_show_box.equals("1")) {
            fr_main_clicks.setVisibility(View.VISIBLE);
        } else {
            fr_main_clicks.setVisibility(View.GONE);
        }
        if (dialog_type.equals("2")) {//领取优惠券
            dialog = new RceiveDialog(mActivity, url, new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    // The dialog's callback dismisses it and clears the field, so a later
                    // showDialog builds a new one.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            dialog.show(getFragmentManager(), "receive_dialog_fragment");
        }
    }

}
