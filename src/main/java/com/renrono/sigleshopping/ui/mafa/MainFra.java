/*
 * Home page fragment: a two-column product grid built on the list machinery of BaseListFr. Above
 * it sits a header with a banner, a horizontal brand list and a vertical list, and below it a
 * footer. loadDatas asks MainFraoneP for the page data; setHead, setImageList and addList fill the
 * header and grid. The left title icon shows the user's stored sex choice from res. The dialog
 * result arrives in callBack, which stores the pick in sexIndex and sends it through the
 * presenter. stop with flag 2 then commits it to the icon and to AppAppliction.until storage, and
 * raises UpdataContent.sex1.
 */
package com.renrono.sigleshopping.ui.mafa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.renrono.sigleshopping.adapter.MainThreeAdapter;
import com.renrono.sigleshopping.adapter.MainTwoAdapter;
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

/**
 * 主页
 */
@SuppressLint("ValidFragment")
public class MainFra extends BaseListFr {
    /**
     * Adapters for the header's horizontal brand list and its vertical list. They are created in
     * initHead, so they are non-null only after initData has run.
     */
    public CustomAdapter adapter1;
    public CustomAdapter adapter2;
    /**
     * Holder for the header view; the setters reach the header's child views through it.
     */
    private ViHolder head;
    @BindView(R.id.fr_main_left)
    ImageView fr_main_left;
    @BindView(R.id.fr_main_right)
    ImageView fr_main_right;
    @BindView(R.id.fr_main_ed)
    EditText fr_main_ed;
    @BindView(R.id.myself_mess_stat)
    CircleView myself_mess_stat;
    /**
     * The stored sex value is 1-based: value n shows res[n-1], so 1, 2 and 3 map to these three
     * icons.
     */
    private int[] res = new int[]{
            R.mipmap.white_nan,
            R.mipmap.white_nv,
            R.mipmap.white_nannv
    };
    int screenWidth;
    int itemWidth = 0;
    String sex;
    /**
     * 1-based index into res. callBack overwrites it and setImgs persists it.
     */
    int sexIndex;
    private MainFraoneP mainFraoneP;
    SActivity baseUi;
    /**
     * Reads the stored sex and parses it, so the stored value must be a decimal integer string.
     */
    public MainFra(SActivity baseUi) {
        super(baseUi);
        sex = AppAppliction.until.getString("sex","31");
        sexIndex = Integer.parseInt(sex);
        this.baseUi = baseUi;
        mainFraoneP = new MainFraoneP(this,this);
    }

    public MainFra() {
        sex = AppAppliction.until.getString("sex","31");
        sexIndex = Integer.parseInt(sex);
        mainFraoneP = new MainFraoneP(this,this);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SActivity) activity;
        baseUi = (SActivity) activity;
        mainFraoneP = new MainFraoneP(this,this);
    }



    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // UpdataContent.sex acts as a one-shot flag: the icon is refreshed, then the flag is
        // cleared so that later visibility changes skip the work.
        if(UpdataContent.instance().sex == 1){
            setSex();
            UpdataContent.instance().sex = 0;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setSex(){
        // fr_main_left is null until views are bound, so calls made before then do nothing.
        if(fr_main_left !=null){
            String sex = abApplication.until.getString("sex","3");
            int index = Integer.parseInt(sex);
            fr_main_left.setImageResource(res[index-1]);
        }
    }

    @Override
    public void loadDatas() {
        getMainInfo();
    }

    private void getMainInfo() {
        mainFraoneP.getMainInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Order matters: the header and its adapters must exist before the presenter's data
        // arrives. itemWidth and screenWidth are set here and used by setHead's visibility test.
        setTitles();
        initList();
        itemWidth = (int) mActivity.getResources().getDimension(R.dimen.dimen_130px);
        screenWidth = Units.getSW(mActivity);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, matching the left and right padding chosen per position in bindItemHolders.
        list_recycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager=new GridLayoutManager(mActivity,2);

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

    @Override
    public void setIsResh() {
        // Pull-to-refresh is off and load-more is on for the product grid.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(true);
    }
    private void setTitles(){
        // The search box is not focusable, so a tap goes to the click handler (which opens the
        // search screen) instead of raising a keyboard.
        fr_main_ed.setFocusable(false);
        if(AppAppliction.applictions.islogin()){
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);
            // A "selesex" value takes priority over "sex"; either value is used as a 1-based index
            // into res.
            String selesex = AppAppliction.until.getString("selesex","");
            int po ;
            if(TextUtils.isEmpty(selesex)){
                 po = Integer.parseInt(AppAppliction.until.getString("sex",""));
            }else {
                 po = Integer.parseInt(selesex);
            }
            fr_main_left.setImageResource(res[po-1]);
        }else {
            fr_main_right.setImageResource(R.mipmap.icon_xinxi);
        }
    }


    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        String str = ""+data.get("title");
        str = Units.ToDBC(str);
        holder.setText(R.id.fra_sort_item2_name,""+str);
        // Prefixes the raw price value with the currency sign.
        holder.setText(R.id.fra_sort_item2_price,"￥"+data.get("price"));
        holder.setTextColor(R.id.fra_sort_item2_price,getResources().getColor(R.color.red_color));
        LinearLayout fra_sort_item2_lienar = holder.getView(R.id.fra_sort_item2_lienar);

        int spance = (int) getResources().getDimension(R.dimen.dimen_15px);
        // Even positions (left column) get full outer padding and half inner padding, and odd
        // positions the reverse, so the gap between columns equals one full spance. If spance were
        // 15, even items get 15/7 and odd items 7/15.
        if(position % 2 == 0){
            fra_sort_item2_lienar.setPadding(spance,0,spance / 2,0);
        }else {
            fra_sort_item2_lienar.setPadding(spance / 2,0,spance,0);
        }
        int d = (int) getResources().getDimension(R.dimen.dimen_218px);
        // The thumbnail is requested as a square of dimen_218px.
        holder.setImageUrl(R.id.fra_sort_item2_img,""+data.get("thumb_img"),d,d,R.mipmap.default_img4);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(mActivity,CommodityUi.class);
                intent1.putExtra("comm_id",""+data.get("id"));
                startActivity(intent1);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.fra_sort_item2;
    }
    /**
     * Each tap needs a login except the search box, which always opens search. The icons send
     * logged-out users to LoginUi.
     */
    @OnClick({R.id.fr_main_left,R.id.fr_main_ed,R.id.fr_main_right})
    void clicks(View v){
        switch (v.getId()){
            case R.id.fr_main_left:
                if(AppAppliction.applictions.islogin()){
                    // This fragment is passed to the dialog; the pick comes back through callBack
                    // with code 3.
                    new SexSeleteDialog(baseUi, this).builder().show();
                }else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
            case R.id.fr_main_ed:
                startActivity(new Intent(mActivity,SearcherMainUi.class));
                break;
            case R.id.fr_main_right:
                if(AppAppliction.applictions.islogin()){
                    startActivity(new Intent(mActivity, MessUi.class));
                }else {
                    startActivity(new Intent(mActivity, LoginUi.class));
                }
                break;
        }
    }

    /**
     * Creates the header holder and wires its lists. head is assigned here, so setHead and
     * setImageList must not be called before initList.
     */
    private View getHeadView() {
        head = new ViHolder(mActivity,R.layout.fra_main_head);
        initHead();
        return head.getItemView();
    }

    private View getfooterView() {
        ViHolder footer = new ViHolder(mActivity,R.layout.main_list_bottom);
        return footer.getItemView();
    }

    private void initList() {
        // The header is added before the footer is set, both ahead of any data load.
        list_recycler.addHeaderView(getHeadView());
        list_recycler.setFootView(getfooterView());
    }

    private void initHead() {
        RecyclerView fra_sort_recy1=head.getView(R.id.main_fra_two_lv);
        RecyclerView fra_sort_recy2=head.getView(R.id.main_fra_three_lv);
        // Brands scroll horizontally; the second list stacks vertically.
        fra_sort_recy1.setLayoutManager(getLayoutManager(LinearLayoutManager.HORIZONTAL));
        fra_sort_recy2.setLayoutManager(getLayoutManager(LinearLayoutManager.VERTICAL));
        initAdapter();
        fra_sort_recy1.setAdapter(adapter1);
        fra_sort_recy2.setAdapter(adapter2);
    }

    private void initAdapter() {
        adapter1 = new MainTwoAdapter(mActivity);
        adapter2 = new MainThreeAdapter(mActivity);
    }
    public RecyclerView.LayoutManager getLayoutManager(int type)//水平0，垂直1
    {
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(type);
        return layoutManager;
    }
    //添加分页数据
    public void addList(List<Map<String, Object>> items) {
        // adapter is the main grid adapter from the base class; items are appended, not replaced.
        adapter.addList(items);
        adapter.notifyDataSetChanged();
    }

    //添加头部数据
    public void setHead(List<Map<String, Object>> brands, List<Map<String, Object>> items,String brand_title) {
        adapter1.clear();
        // Only the first four brands are kept; subList gives a view over the caller's list.
        if(brands != null && brands.size()>4){
            brands = brands.subList(0,4);
        }
        if(brands != null){
            adapter1.addList(brands);
        }
        if(!TextUtils.isEmpty(brand_title)&&!brand_title.equals("null")){
            head.setText(R.id.main_fra_two_title,brand_title);
        }
        adapter1.notifyDataSetChanged();

        RecyclerView fra_sort_recy1=head.getView(R.id.main_fra_two_lv);
        // The brand list is shown only when the brands' total width exceeds the screen by more
        // than two item widths. For example, with 4 brands, itemWidth 130 and screenWidth 240, 520
        // - 240 = 280 > 260, so it is shown.
        if(brands != null && brands.size()*itemWidth-screenWidth > itemWidth*2){
            fra_sort_recy1.setVisibility(View.VISIBLE);
            // Jumps far into the adapter's position range, to a position that is a multiple of the
            // brand count.
            fra_sort_recy1.scrollToPosition(brands.size()*1000000);
        }else {
            fra_sort_recy1.setVisibility(View.GONE);
        }

        // The vertical list is fully replaced on every call.
        adapter2.clear();
        adapter2.addList(items);
        adapter2.notifyDataSetChanged();
    }

    public void setImageList(final List<Map<String, Object>> banners) {

        BannerLayout banner = head.getView(R.id.banner);
        List<String> imgs = new ArrayList<>();
        // URLs keep the order of banners, so the reported banner position indexes banners
        // directly.
        for (Map<String, Object> item:banners){
            imgs.add(""+item.get("ad_img"));
        }
        banner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });

        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Map<String,Object> info = banners.get(position);
                if(info != null){
                    String goods_id = ""+info.get("goods_id");
                    String link = ""+info.get("link");
                    // Here only link "1" opens goods; "2" opens a store using goods_id as
                    // store_id, and "3" opens ad_url in the web screen. Other values, including
                    // missing, do nothing.
                    if(link.equals("1")){
                        if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                            Intent intent = new Intent(mActivity, CommodityUi.class);
                            intent.putExtra("comm_id", "" + goods_id);
                            startActivity(intent);
                        }
                    }else if(link.equals("2")){
                        if (!TextUtils.isEmpty(goods_id) && !goods_id.equals("null") && !goods_id.equals("0")) {
                            Intent intent = new Intent(mActivity, UserShopUi.class);
                            intent.putExtra("store_id", "" + goods_id);
                            startActivity(intent);
                        }
                    }else if(link.equals("3")){
                        String url = ""+info.get("ad_url");
                        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                            Intent intent = new Intent(mActivity, MyWebUi.class);
                            intent.putExtra("type",1);
                            intent.putExtra("url", "" + url);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // A single banner image does not auto-play.
        if (imgs.size() == 1) {
            banner.setAutoPlay(false);
        } else {
            banner.setAutoPlay(true);
        }

        banner.setViewUrls(imgs);
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 3 is the sex dialog result: stat carries the chosen index, which is sent with the
        // stored name. The icon is not changed until stop reports flag 2.
        if (code == 3L) {
            sexIndex = (int) stat;
            mainFraoneP.sendInfo(mActivity,"",AppAppliction.until.getString("name",""),""+sexIndex);
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 marks a completed update, after which the new sex is applied locally.
        if(bean.getFlag() == 2){
            setImgs();
        }
    }
    public void setImgs(){
        // Updates the icon and the stored value, and raises UpdataContent.sex1 so that other
        // screens can pick up the change.
        fr_main_left.setImageResource(res[sexIndex-1]);
        AppAppliction.until.putString("sex",""+sexIndex);
        UpdataContent.instance().sex1 = 1;
    }

    public void setUnread(String ta){
        if (myself_mess_stat != null) {
            // ta must be a decimal integer string, or parseInt throws. A count of zero or less
            // hides the dot with INVISIBLE, which keeps its layout space.
            int uncoun = Integer.parseInt(ta);
            if (uncoun > 0){
                myself_mess_stat.setVisibility(View.VISIBLE);
            }else{
                myself_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }
}
