/*
 * Store page activity with a header showing the store's images, name and follow button, a
 * ViewPager of three store fragments switched by a tab row, and a bottom bar for a category popup
 * and a phone call. initData reads the store id from the intent, builds the pager and fragments
 * with it, and starts the category request. It starts the cart-count request only when the user is
 * logged in. Results come back through UserShopP into setinfos and setCounts. setInfo fills the
 * header and keeps the map that the follow button, the call and the follow toggle in stop later
 * read.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.MainFragmentAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.permission.PermissionUtils;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class UserShopUi extends SActivity {

    @BindView(R.id.usershop_tab1_tv)
    TextView usershop_tab1_tv;
    @BindView(R.id.usershop_tab2_tv)
    TextView usershop_tab2_tv;
    @BindView(R.id.usershop_tab3_tv)
    TextView usershop_tab3_tv;
    @BindView(R.id.usershop_tab1_img)
    ImageView usershop_tab1_img;
    @BindView(R.id.usershop_tab2_img)
    ImageView usershop_tab2_img;
    @BindView(R.id.usershop_tab3_img)
    ImageView usershop_tab3_img;
    @BindView(R.id.usershop_tab1_vw)
    View usershop_tab1_vw;
    @BindView(R.id.usershop_tab2_vw)
    View usershop_tab2_vw;
    @BindView(R.id.usershop_tab3_vw)
    View usershop_tab3_vw;
    @BindView(R.id.usershop_pager)
    ViewPager usershop_pager;
    private MainFragmentAdapter adapter;
    /**
     * The fragments are keyed 0 to 2 in pager order.
     */
    private SparseArray<SFragment> fragments;


    @BindView(R.id.usershop_bottom_view)
    View usershop_bottom_view;
    @BindView(R.id.user_top_logo)
    ImageView user_top_logo;
    @BindView(R.id.user_top_name)
    TextView user_top_name;
    @BindView(R.id.user_top_img)
    ImageView user_top_img;
    @BindView(R.id.user_top_love)
    LinearLayout user_top_love;
    /**
     * These are parallel arrays indexed by tab position 0 to 2: underline views, icons and labels,
     * along with the selected (img1) and unselected (img2) icon resources.
     */
    private View[] vws;
    private TextView[] tvs;
    private ImageView[] imgs;
    private int[] img1, img2;
    UserShopP userShopP;
    private String store_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        userShopP = new UserShopP(this);
        // Rebuilt fragments read this same "store_id" extra in their onAttach.
        store_id = getIntent().getStringExtra("store_id");
        vws = new View[]{
                usershop_tab1_vw, usershop_tab2_vw, usershop_tab3_vw
        };
        imgs = new ImageView[]{
                usershop_tab1_img, usershop_tab2_img, usershop_tab3_img
        };

        tvs = new TextView[]{
                usershop_tab1_tv, usershop_tab2_tv, usershop_tab3_tv
        };
        img1 = new int[]{
                R.mipmap.dianpu1, R.mipmap.all_goods_yellow,
                R.mipmap.new_goods
        };
        img2 = new int[]{
                R.mipmap.dianpu_gray, R.mipmap.all_goods,
                R.mipmap.new_gray
        };
        setPager();
        userShopP.getHotType(store_id);
        // A logged-out user gets a count of 0, which hides the badge without sending a request.
        if (AppAppliction.applictions.islogin()){
            userShopP.getShopCount();
        }else {
            setCounts("0");
        }
        UpdataContent.instance().self=1;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_usershop;
    }

    private void setPager() {
        // A limit of 3 covers the other two pages from any position, so all three fragments stay
        // alive while the user switches between them.
        usershop_pager.setOffscreenPageLimit(3);
        UserShopFraOne one = new UserShopFraOne(this,store_id);
        UserShopFraTwo two = new UserShopFraTwo(this,store_id);
        UserShopFraThree three = new UserShopFraThree(this,store_id);
        fragments = new SparseArray<>();
        fragments.put(0, one);
        fragments.put(1, two);
        fragments.put(2, three);
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        usershop_pager.setAdapter(adapter);
        usershop_pager.setCurrentItem(0);
    }

    /**
     * Highlights the tab at pisi in yellow, greys out the rest and then moves the pager. Page
     * swipes also arrive here through change, so the tabs and the page stay in step whether the
     * user taps or swipes.
     */
    public void setBgAndItem(int pisi) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == pisi) {
                tvs[i].setTextColor(getResources().getColor(R.color.yellow_color));
                vws[i].setBackgroundColor(getResources().getColor(R.color.yellow_color));
                imgs[i].setImageResource(img1[i]);
            } else {
                tvs[i].setTextColor(getResources().getColor(android.R.color.black));
                vws[i].setBackgroundColor(getResources().getColor(android.R.color.white));
                imgs[i].setImageResource(img2[i]);
            }
        }
        usershop_pager.setCurrentItem(pisi);
    }

    @OnPageChange(R.id.usershop_pager)
    void change(int page) {
        setBgAndItem(page);
    }


    @OnClick({R.id.usershop_tab1, R.id.usershop_tab2, R.id.usershop_tab3,
            R.id.usershop_bottom_tab1, R.id.usershop_bottom_tab2, R.id.user_top_love,
            R.id.searcher_result_ed,R.id.searcher_result_right,R.id.searcher_result_left
    })
    void clicks(View v) {
        if (v.getId() == R.id.usershop_tab1) {
            setBgAndItem(0);
        } else if (v.getId() == R.id.usershop_tab2) {
            setBgAndItem(1);
        } else if (v.getId() == R.id.usershop_tab3) {
            setBgAndItem(2);
        } else if (R.id.searcher_result_left == v.getId()) {
            finish();
        } else if (R.id.user_top_love == v.getId()) {//关注
            // Following is allowed only once infos is loaded, because the follow toggle in stop
            // reads and writes infos.
            if(infos!=null)
            userShopP.followShop(store_id);
            else showMess("没有数据", -1, MyToast.Types.NOTI, null);

        } else if (v.getId() == R.id.usershop_bottom_tab1) {
            // data holds the category list from getHotType, and the popup opens only when that
            // list has at least one entry.
            if (data != null && data.size() > 0)
                Units.showSHopView(this, usershop_bottom_view,
                        data,store_id);
            else
                showMess("没有数据", -1, MyToast.Types.NOTI, null);
        } else if (v.getId() == R.id.usershop_bottom_tab2) {
            // Calling goes through a permission request first, because ACTION_CALL dials directly
            // and needs the call permission.
            getpersionCall();
        } else if (v.getId() == R.id.searcher_result_ed) {

            Intent in = new Intent(this, ShopSearcherUi.class);
            in.putExtra("category_id", "");
            in.putExtra("store_id", store_id);
            startActivity(in);
        }else if (v.getId()==R.id.searcher_result_right){
            UpdataContent.instance().shops=1;
            startActivity(new Intent(this, MainUi.class));
        }
    }

    //获取权限并打电话
    private void getpersionCall() {
        PermissionUtils.requestMultiPermissions(this, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                CallPhone();
            }
        });
    }

    private void CallPhone() {
        // Does nothing until setInfo has stored infos. A missing store map or tel field gives an
        // empty number, which shows the toast instead of dialling.
        if (infos != null) {

            Map<String, Object> store = (Map<String, Object>) infos.get("store");
            Object tel = store == null ? null : store.get("tel");
            String number = tel == null ? "" : "" + tel;
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                //直接拨打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + number);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 1 flips the follow state: "1" becomes "0" and any other value becomes "1". The new
        // value is stored back in infos and chooses the icon, so "1" becomes "0" and shows
        // no_follow.
        if (bean.getFlag() == 1) {
            String follow;
            if (("" + infos.get("follow")).equals("1")) {
                follow = "0";
            } else {
                follow = "1";
            }
            infos.put("follow",follow);
            setBack((follow).equals("1"));
        }
    }

    private Map<String, Object> infos;

    public void setInfo(Map<String, Object> info) {
        // A null map is ignored and any earlier infos is kept. A missing store map skips the
        // images and name, but the follow icon is still set.
        if (info != null) {
            infos=info;
            Map<String, Object> store = (Map<String, Object>) info.get("store");
            if (store != null) {
                String back = "" + store.get("background");
                int w = (int) getResources().getDimension(R.dimen.dimen_479px);
                int h = (int) getResources().getDimension(R.dimen.dimen_150px);
                int s = (int) getResources().getDimension(R.dimen.dimen_55px);
                Units.loadImage(this, back, w, h, user_top_img, R.mipmap.defaults);
                user_top_name.setText("" + store.get("company"));
                Units.loadImage(this, "" + store.get("logo"), s, s, user_top_logo, R.mipmap.default_img4);
            }
                  setBack(("" + info.get("follow")).equals("1"));
        }
    }


    private void setBack(boolean isTrues) {
        if (isTrues) {
            user_top_love.setBackgroundResource(R.mipmap.follow);
        } else {
            user_top_love.setBackgroundResource(R.mipmap.no_follow);
        }
    }

    private List<Map<String, Object>> data;

    /**
     * The list is only stored here and is read when the bottom category tab is tapped.
     */
    public void setinfos(List<Map<String, Object>> datas) {
        this.data=datas;
    }



    @BindView(R.id.searcher_result_stat)
    CircleView searcher_result_stat;

    public void setCounts(String s) {
        // A positive count shows the badge with the text as given, so "3" shows 3. Zero or a
        // negative count hides it with INVISIBLE, which keeps its layout space. Text that is not a
        // number is caught and leaves the badge unchanged.
        try {
            int c = Integer.parseInt(s);
            if (c>0){
                searcher_result_stat.setVisibility(View.VISIBLE);
                searcher_result_stat.setText(s);
            }else {
                searcher_result_stat.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }
}
