/*
 * Home-screen list fragment that shows a two-column product grid below a header, with a top bar of
 * avatar, search and message icons. The header holds an ad banner, a brand grid capped at four
 * items and a goods list. Loading goes through a MainFraTwoP presenter, which is created in both
 * constructors and again in onAttach, each time with this fragment. setHead, setImageList and
 * addList are the public entry points that fill the header and the grid. initData must run before
 * them, because it builds the header ViHolder and both header adapters. The avatar icon is picked
 * from res by a stored "sex" value, and callBack, stop and setImgs update that value in turn.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renrono.sigleshopping.adapter.MainThreesAdapter;
import com.renrono.sigleshopping.adapter.MainTwosAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.commodity.UserShopUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.ui.web.MyWebUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.SexSeleteDialog;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MainTwoFra extends BaseListFr {

    @BindView(R.id.fr_main_left)
    ImageView fr_main_left;
    @BindView(R.id.fr_main_ed)
    EditText fr_main_ed;
    @BindView(R.id.fr_main_right)
    ImageView fr_main_right;
    @BindView(R.id.myself_mess_stat) CircleView myself_mess_stat;
    /**
     * Host activity used as the parent of the sex dialog; the second constructor sets it and
     * onAttach overwrites it.
     */
    SActivity baseUi;

    String sex;
    /**
     * Index source for res: res[s - 1] needs s to be 1, 2 or 3. callBack sets it and setImgs
     * writes it back to storage.
     */
    int s;

    /**
     * Reads the stored value into sex and s and creates the presenter; mActivity and baseUi stay
     * unset until onAttach runs.
     */
    public MainTwoFra()
    {
        sex = AppAppliction.applictions.until.getString("sex", "31");
        s = Integer.parseInt(sex);
        mainFraoneP = new MainFraTwoP(this,this);
    }

    public MainTwoFra(SActivity baseUi) {
        super(baseUi);
        sex = AppAppliction.applictions.until.getString("sex", "31");
        s = Integer.parseInt(sex);
        this.baseUi = baseUi;
        mainFraoneP = new MainFraTwoP(this,this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both activity fields come from the attached activity, so the host must be an SActivity
        // for the cast to succeed; the presenter is rebuilt with the attached state.
        mActivity = (SActivity) activity;
        baseUi = (SActivity) activity;
        mainFraoneP = new MainFraTwoP(this,this);
    }

    public CustomAdapter adapter1;
    public CustomAdapter adapter2;
    private MainFraTwoP mainFraoneP;
    private ViHolder head;

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Three icons indexed by the stored value minus one, so value 1 maps to res[0] and value 3 to
     * res[2].
     */
    private int[] res = new int[]{R.mipmap.white_nan, R.mipmap.white_nv, R.mipmap.white_nannv};

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // UpdataContent.sex is a shared one-shot flag. When it is 1, the icon is refreshed from
        // storage on the next visibility change and the flag is reset to 0 so the refresh happens
        // once.
        if (UpdataContent.instance().sex == 1) {
            setSex();
            UpdataContent.instance().sex = 0;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setSex() {
        // The view is null before binding and after unbind, so a call made then does nothing.
        if (fr_main_left==null){
            return;
        }
        String sex = abApplication.until.getString("sex", "3");
        int s = Integer.parseInt(sex);
        fr_main_left.setImageResource(res[s - 1]);
    }

    @Override
    public void loadDatas() {
        getMainInfo();
    }

    //初始化首页数据
    private void getMainInfo() {
        mainFraoneP.getMainInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters: setTitles uses the bound top-bar views, and initList builds the header
        // whose adapters setHead fills later.
        setTitles();
        initList();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Nested scrolling is turned off on the outer list, and items are laid out two per row.
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(true);
    }

    /**
     * 设置头像等信息
     */
    private void setTitles() {
        // Not focusable, so a tap goes to clicks and opens the search screen instead of putting a
        // cursor in the field.
        fr_main_ed.setFocusable(false);
        if (AppAppliction.applictions.islogin()) {
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);
            // A stored "selesex" value takes precedence over "sex" when choosing the avatar icon;
            // whichever is used must parse to 1..3 to index res.
            String selesex = AppAppliction.applictions.until.getString("selesex", "");

            int po;
            if (TextUtils.isEmpty(selesex)) {
                 po = Integer.parseInt(AppAppliction.applictions.until.getString("sex", ""));
            }
            else {
                 po = Integer.parseInt(selesex);
            }
            fr_main_left.setImageResource(res[po - 1]);
        }
        else {
            // When logged out, only the message icon is set and the left icon keeps its layout
            // default.
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);
        }
    }

    @Override
    public void bindItemHolders(final ViHolder holder, final Map<String, Object> data, int position) {
        //process data
        String str = "" + data.get("title");
        str = Units.ToDBC(str);
        holder.setText(R.id.fra_sort_item2_name, "" + str);
        holder.setText(R.id.fra_sort_item2_price, "￥" + data.get("price"));
        holder.setTextColor(R.id.fra_sort_item2_price, getResources().getColor(R.color.red_color));
        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);
        ImageView img = holder.getView(R.id.fra_sort_item2_img);
        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Position parity picks the column, so the outer edge gets full spacing and the inner edge
        // half. If the dimension gives 15, an even item is padded 15 left and 7 right (integer
        // division), and an odd item 7 left and 15 right.
        if (position % 2 == 0) {
            fra_sort_item2_lienar.setPadding(spance, 0, spance / 2, 0);
        } else {
            fra_sort_item2_lienar.setPadding(spance / 2, 0, spance, 0);
        }
        // The thumbnail is requested as an sw by sw square.
        int sw = (int) (getResources().getDimension(R.dimen.dimen_218px));
        String url = "" + data.get("thumb_img");
        Units.loadImage(mActivity, url, sw, sw, img, R.mipmap.default_img4);
        // Tapping an item opens the product screen with the item's "id" as comm_id.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommodityUi.class);
                intent.putExtra("comm_id", "" + data.get("id"));
                startActivity(intent);
            }
        });
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }

    //顶部按钮的点击事件
    @OnClick({R.id.fr_main_left, R.id.fr_main_right, R.id.fr_main_ed})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.fr_main_left:
                if (AppAppliction.applictions.islogin()) {
                    // Logged in, the dialog opens with this fragment passed as its listener.
                    // Logged out, both icons go to the login screen instead.
                    new SexSeleteDialog(baseUi, this).builder().show();
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
            case R.id.fr_main_ed:
                startActivity(new Intent(mActivity, SearcherMainUi.class));
                break;
            case R.id.fr_main_right:
                if (AppAppliction.applictions.islogin()) {
                    startActivity(new Intent(mActivity, MessUi.class));
                } else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
        }
    }
    /**
     * Builds the header once and keeps it in head so setHead and setImageList can reach its views
     * later; initHead runs here because it creates adapter1 and adapter2.
     */
    private View getHeadView() {
        head = new ViHolder(mActivity, R.layout.fra_main_heads);
        initHead();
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

    private void initHead() {
        RecyclerView fra_sort_recy1 = head.getView(R.id.main_fra_twos_lv);
        RecyclerView fra_sort_recy2 = head.getView(R.id.main_fra_three_lv);

        // Brands appear in a two-column grid and goods in a single vertical list.
        fra_sort_recy1.setLayoutManager(getLayoutManagers1());
        fra_sort_recy2.setLayoutManager(getLayoutManagers2());
        initAdapter();
        fra_sort_recy1.setAdapter(adapter1);
        fra_sort_recy2.setAdapter(adapter2);
    }

    private void initAdapter() {
        adapter1 = new MainTwosAdapter(mActivity);
        adapter2 = new MainThreesAdapter(mActivity);
    }

    public RecyclerView.LayoutManager getLayoutManagers1() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManagers2() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    //列表数据的填充
    public void addList(List<Map<String, Object>> listData) {
        // Appends to the main grid's adapter and does not clear what is already shown.
        adapter.addList(listData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 品牌与商品头部数据，品牌最多显示4个
     */
    public void setHead(List<Map<String, Object>> brandData, List<Map<String, Object>> goodsData, String brand_title) {
        List<Map<String, Object>> list = brandData;
        // Only the first four brands are kept: six brands become items 0 to 3, and four or fewer
        // pass through unchanged.
        if (brandData != null && brandData.size() > 4) {
            list = brandData.subList(0, 4);
        }
        // Both header adapters are cleared before adding, so each call replaces their contents.
        adapter1.clear();
        adapter1.addList(list);
        // The title changes only when it is non-empty and not the text "null"; otherwise the
        // layout's current title stays.
        if (!TextUtils.isEmpty(brand_title)&&!brand_title.equals("null"))
        head.setText(R.id.main_fra_twos_title, brand_title);
        adapter1.notifyDataSetChanged();

        adapter2.clear();
        adapter2.addList(goodsData);
        adapter2.notifyDataSetChanged();
    }

    /**
     * 图片广告
     *
     * @param imageData
     */
    public void setImageList(final List<Map<String, Object>> imageData) {
        BannerLayout banner = head.getView(R.id.banner);
        // A null or empty list hides the banner entirely.
        if (imageData != null&&imageData.size()>0) {
            banner.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (Map<String, Object> s : imageData) {
                imgs.add("" + s.get("ad_img"));
            }
            banner.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String s, ImageView imageView) {
                    int sw = (int) (getResources().getDimension(R.dimen.dimen_479px));
                    int sh = (int) (getResources().getDimension(R.dimen.dimen_224px));
                    Units.loadImage(mActivity, s, sw, sh, imageView, R.mipmap.defaults);
                }
            });
            banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes imageData, which matches imgs because imgs was built from
                    // imageData in the same order.
                    Map<String, Object> info = imageData.get(position);
                    if (info!=null) {
                        String goods_id = "" + info.get("goods_id");
                        String link = "" + info.get("link");
                        // The "link" field picks the target. "1", empty or missing opens a product
                        // by goods_id, "2" opens a shop using goods_id as store_id, and "3" opens
                        // the web screen with ad_url. A goods_id that is empty, "null" or "0"
                        // opens nothing.
                        if (link.equals("1") || TextUtils.isEmpty(link)||link.equals("null")) {
                            if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                                Intent intent = new Intent(mActivity, CommodityUi.class);
                                intent.putExtra("comm_id", "" + goods_id);
                                startActivity(intent);
                            }
                            }
                        else if (link.equals("2")){
                            //店铺id
                            if (!TextUtils.isEmpty(goods_id)&&!goods_id.equals("null")&&!goods_id.equals("0")) {
                                Intent intent = new Intent(mActivity, UserShopUi.class);
                                intent.putExtra("store_id", "" + goods_id);
                                startActivity(intent);
                            }
                        }
                        else if (link.equals("3")) {
                            //跳转到web
                            String url = "" + info.get("ad_url");
                            if (!TextUtils.isEmpty(url)&&!url.equals("null")) {
                                Intent intent = new Intent(mActivity, MyWebUi.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("url", "" + url);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // A single image does not auto-play; two or more do.
            if (imgs.size() == 1) {
                banner.setAutoPlay(false);
            } else {
                banner.setAutoPlay(true);
            }
            banner.setViewUrls(imgs);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void callBack(long code, long stat, Object obj1, Object obj2) {
        //设置性别
        if (code == 3) {
            // Only code 3 is handled: stat is narrowed to int and kept in s for setImgs, then sent
            // to the presenter along with the stored name.
            s = (int) stat;
            mainFraoneP.sendInfo(mActivity,  "", abApplication.until.getString("name", ""), "" + s);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        //设置图标
        if (bean.getFlag() == 2) {
            setImgs();
        }
    }

    public void setImgs() {
        fr_main_left.setImageResource(res[s - 1]);
        abApplication.until.putString("sex", "" + s);
        // Sets the shared sex1 flag on UpdataContent; nothing in this class reads or clears it.
        UpdataContent.instance().sex1=1;
    }

    //设置未读消息标记
    public void setUnread(String ta) {
            // Skipped when the badge view is not bound. ta must parse as an integer; any count
            // above 0 shows the badge, and INVISIBLE keeps its space in the layout when hidden.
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
