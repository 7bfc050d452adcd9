package com.renrono.sigleshopping.ui.mafa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.ui.sort.SortsUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.SexSeleteDialog;

import java.util.List;
import java.util.Map;

/**
 * The fragment has a constructor that takes the host activity, so the lint rule requiring
 * fragments to have only a default constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class MainThreeFra extends BaseListFr {

    private MainThreehead head;
    private MainFraThreeP mainFraoneP;


    @BindView(R.id.fr_main_left)
    ImageView fr_main_left;
    @BindView(R.id.fr_main_ed)
    EditText fr_main_ed;
    @BindView(R.id.fr_main_right)
    ImageView fr_main_right;
    @BindView(R.id.myself_mess_stat)
    CircleView myself_mess_stat;

    /**
     * Indexed by the stored sex value minus one, so only the values 1 to 3 pick an icon; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private int[] res = {R.mipmap.white_nan, R.mipmap.white_nv, R.mipmap.white_nannv};

    /**
     * Read once, when the fragment is created; callBack overwrites s with the value picked in the
     * dialog, and setImgs reads it.
     */
    String sex = AppAppliction.applictions.until.getString("sex", "31");
    int s = Integer.parseInt(sex);

    /**
     * Used when the system recreates the fragment itself; baseUi stays null here until onAttach
     * sets it.
     */
    public MainThreeFra() {
        mainFraoneP = new MainFraThreeP(this, this);
    }

    SActivity baseUi;

    public MainThreeFra(SActivity which) {
        super(which);
        this.baseUi = which;
        mainFraoneP = new MainFraThreeP(this, this);
    }

    /**
     * Both constructors end in the same state once attached, because mActivity, baseUi and the
     * presenter are all reset from the attaching activity. A host that is not an SActivity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SActivity) activity;
        baseUi = (SActivity) activity;
        mainFraoneP = new MainFraThreeP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Consumes a pending sex-change flag whether or not the fragment is becoming visible;
     * resetting it to 0 applies the refresh once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (UpdataContent.instance().sex == 1) {
            setSex();
            UpdataContent.instance().sex = 0;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The view may not be bound yet or may already be unbound, so a null field skips the refresh.
     * The stored value must be 1 to 3.
     */
    public void setSex() {
        if (fr_main_left != null) {
            String sex = abApplication.until.getString("sex", "3");
            int s = Integer.parseInt(sex);
            fr_main_left.setImageResource(res[s - 1]);
        }
    }


    @Override
    public void loadDatas() {
        getMainInfo();
    }

    private void getMainInfo() {
        mainFraoneP.getMainInfoList();
    }


    /**
     * setHead uses head, which only initList creates, so a reply to this request that arrives
     * before initList runs would fail.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mainFraoneP.getMainThreeInfo();

        setTitles();

        initList();

    }


    /**
     * Nested scrolling is off so the list scrolls as one piece inside its parent; items are laid
     * out two per row.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        return layoutManager;
    }

    /**
     * Paging works only through load-more, which calls loadDatas; pull-to-refresh is off.
     */
    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(true);
    }

    private void setTitles() {
        // Not focusable, so a tap opens the search screen through clicks instead of raising the
        // keyboard.
        fr_main_ed.setFocusable(false);

        if (AppAppliction.applictions.islogin()) {
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);

            // A non-empty "selesex" takes priority over "sex" for the left icon.
            String selesex = AppAppliction.applictions.until.getString("selesex", "");
            int po;
            if (TextUtils.isEmpty(selesex)) {
                po = Integer.parseInt(AppAppliction.applictions.until.getString("sex", ""));
            } else {
                po = Integer.parseInt(selesex);
            }
            fr_main_left.setImageResource(res[po - 1]);

        } else {
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);
        }


    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {

        String contact = "" + data.get("contact");
        contact = Units.ToDBC(contact);
        holder.setText(R.id.main_fragment_three_item_name, "" + contact);
        View main_fragment_three_item_line = holder.getView(R.id.main_fragment_three_item_line);

        ImageView img = holder.getView(R.id.main_fragment_three_item_img);

        // Items with an even position show the divider and the others hide it. INVISIBLE keeps the
        // space so all cells stay the same size.
        if (position % 2 == 0) {
            main_fragment_three_item_line.setVisibility(View.VISIBLE);
        } else {
            main_fragment_three_item_line.setVisibility(View.INVISIBLE);
        }

        final int sw = (int) getResources().getDimension(R.dimen.dimen_96px);

        // Every item is expected to carry a "goods" map with "thumb_img".
        Map<String, Object> goods = (Map<String, Object>) data.get("goods");

        String url = "" + goods.get("thumb_img");

        Units.loadImage(mActivity, url, sw, sw, img,R.mipmap.default_img4);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SortsUi.class);
                // Missing keys reach SortsUi as the text "null". The raw contact is sent, not the
                // converted one.
                intent.putExtra("category_id", "" + data.get("id"));
                intent.putExtra("category_name", "" + data.get("contact"));
                startActivity(intent);
            }
        });

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.main_fragment_three_item;
    }


    /**
     * The message and sex icons require login and open LoginUi otherwise; the search box opens
     * without login.
     */
    @OnClick({R.id.fr_main_left, R.id.fr_main_right, R.id.fr_main_ed})
    void clicks(View v) {
        switch (v.getId()) {

            case R.id.fr_main_right: {
                if (AppAppliction.applictions.islogin()) {
                    startActivity(new Intent(mActivity, MessUi.class));
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
            }
            break;

            case R.id.fr_main_ed: {
                startActivity(new Intent(mActivity, SearcherMainUi.class));
            }
            break;

            case R.id.fr_main_left: {
                if (AppAppliction.applictions.islogin()) {
                    new SexSeleteDialog(baseUi, this).builder().show();
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
            }
            break;


            default:
                break;
        }
    }


    private View getHeadView() {
        head = new MainThreehead(mActivity);
        return head.getItemView();
    }

    private View getfooterView() {
        ViHolder footer = new ViHolder(mActivity, R.layout.main_list_bottom);
        return footer.getItemView();
    }


    private void initList() {
        list_recycler.addHeaderView(getHeadView());
        list_recycler.setFootView(getfooterView());

    }

    /**
     * Subtitles are fixed; titles that are empty or "null" leave the existing header text.
     */
    public void setHead(List<Map<String, Object>> banner, List<Map<String, Object>> data1,
                        List<Map<String, Object>> data2, List<Map<String, Object>> data3,
                        String brand_title1, String brand_title2, String brand_title3) {
        head.setBannerList(banner);
        head.setHeadTwo(brand_title1, "让/利/不/停/歇", data1);
        head.setHeadThree(brand_title2, "总/有/你/爱/的", data2);
        head.setHeadFour(brand_title3, "让/利/不/停/歇", data3);
    }

    /**
     * Code 3 comes from the sex dialog with the choice in stat. s changes at once, but the icon
     * and stored value change only when stop reports flag 2.
     */
    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        if (code == 3) {
            s = (int) stat;
            mainFraoneP.sendInfo(mActivity, "", AppAppliction.applictions.until.getString("name", ""), "" + s);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        if (bean.getFlag() == 2) {
            setImgs();
        }
    }


    /**
     * s must be 1 to 3. sex1 tells other screens that the value changed.
     */
    public void setImgs() {
        fr_main_left.setImageResource(res[s - 1]);
        AppAppliction.applictions.until.putString("sex", "" + s);

        UpdataContent.instance().sex1 = 1;


    }


    /**
     * ta must be a decimal integer, or parseInt throws NumberFormatException. The badge shows only
     * for a count above 0.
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
}
