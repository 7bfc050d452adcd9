/*
 * Shows a paged product list that the user narrows with brand, category and origin pop-up filters
 * and orders by sales or price, with the requests made through the presenter MainSortP. Tabs 1 to
 * 3 open a pop-up over a cloned copy of the committed selection. Either its confirm button or its
 * listener (when not confirmed) ends in callBack with code 2, which stores the selection, resets
 * index to 1 and reloads. Tabs 4 and 5 set order and status through setTabCorImg and reload
 * directly. setTabs must supply the option lists first, because showPopView does nothing while the
 * chosen list is null or empty.
 */
package com.renrono.sigleshopping.ui.sort;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.HTitleAdapter;
import com.renrono.sigleshopping.adapter.SortOnePopAdapter;
import com.renrono.sigleshopping.adapter.SortTwooPopAdapter;
import com.renrono.sigleshopping.adapter.SortTwotPopAdapter;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.HorizontalListView;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopWindoUntil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's ValidFragment check is suppressed because the class has a constructor that takes
 * arguments, besides the no-argument one.
 */
@SuppressLint("ValidFragment")
public class MainSortFra extends BaseListFr {

    @BindView(R.id.sorts_left)
    ImageView sorts_left;
    @BindView(R.id.sorts_right)
    ImageView sorts_right;

    private HTitleAdapter mAdapters;

    @BindView(R.id.sorts_ed)
    EditText sorts_ed;

    @BindView(R.id.sorts_title_lv)
    HorizontalListView sorts_title_lv;

    /**
     * Committed brand selection, sent to the presenter on every request; it stays null until the
     * brand tab is first opened or a brand pop-up is confirmed.
     */
    private ArrayList<HashMap<String, Object>> brand;
    /**
     * Committed origin selection, filled only through callBack code 2 with type 3.
     */
    private ArrayList<HashMap<String, Object>> addr;
    /**
     * Committed child-category selection from the two-level pop-up, stored together with
     * category_id.
     */
    private ArrayList<HashMap<String, Object>> contact;
    /**
     * Option list of the pop-up being built, pointed at one of the three lists below by the tab
     * handlers just before showPopView reads it.
     */
    private List<Map<String, Object>> pop_list;
    private List<Map<String, Object>> brand_list;
    private List<Map<String, Object>> category_list;
    private List<Map<String, Object>> addr_list;
    /**
     * Parent category id sent with each request; callBack stores it with + "", so a null choice
     * arrives here as the text "null".
     */
    private String category_id;
    /**
     * Sort field and direction passed to the presenter; setTabCorImg and the tab handlers rewrite
     * both.
     */
    private String order = "sales";
    private String status = "desc";
    private String category_name;
    @BindView(R.id.sorts_tab)
    View sorts_tab;
    @BindView(R.id.sorts_linears)
    View sorts_linears;

    @BindView(R.id.sorts_tab1_img)
    ImageView sorts_tab1_img;
    @BindView(R.id.sorts_tab1_tv)
    TextView sorts_tab1_tv;

    @BindView(R.id.sorts_tab2_img)
    ImageView sorts_tab2_img;
    @BindView(R.id.sorts_tab2_tv)
    TextView sorts_tab2_tv;

    @BindView(R.id.sorts_tab3_img)
    ImageView sorts_tab3_img;
    @BindView(R.id.sorts_tab3_tv)
    TextView sorts_tab3_tv;

    @BindView(R.id.sorts_tab4_img)
    ImageView sorts_tab4_img;
    @BindView(R.id.sorts_tab4_tv)
    TextView sorts_tab4_tv;

    @BindView(R.id.sorts_tab5_img_up)
    ImageView sorts_tab5_img_up;
    @BindView(R.id.sorts_tab5_img_down)
    ImageView sorts_tab5_img_down;
    @BindView(R.id.sorts_tab5_tv)
    TextView sorts_tab5_tv;

    @BindView(R.id.sorts_mess_stat)
    CircleView sorts_mess_stat;

    /**
     * Five tab labels in tab order; imgs has six entries because the price tab has separate up and
     * down icons at indices 4 and 5.
     */
    private TextView[] tvs;
    private ImageView[] imgs;
    /**
     * Price-sort toggle state: 0 means the price tab is not selected, 1 ascending, 2 descending.
     */
    private int select = 0;

    SortOnePopAdapter adapter = null;
    SortTwooPopAdapter adapter1 = null;
    SortTwotPopAdapter adapter2 = null;

    private MainSortP mSortP;


    public MainSortFra() {
        mSortP = new MainSortP(this, this);
    }

    private MainUi baseUi;

    /**
     * Keeps the host activity and builds the presenter at construction; onAttach does both again
     * once the fragment is attached.
     */
    public MainSortFra(MainUi baseUi) {
        super(baseUi);
        this.baseUi = baseUi;
        mSortP = new MainSortP(this, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (SActivity) activity;
        // The cast requires the host activity to be a MainUi; any other activity throws
        // ClassCastException here.
        baseUi = (MainUi) activity;
        // The presenter is rebuilt on every attach, so it is tied to the current attachment rather
        // than to the construction-time one.
        mSortP = new MainSortP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_sorts;
    }

    private void getSortsList() {
        // The presenter gets the current page index before each request; callers set index to 1
        // first when the filters or the sort change.
        mSortP.setIndex(index);
        mSortP.getSortsList(order, status, category_id, addr, brand, contact);
    }

    @Override
    public void setIsResh() {
        // Turns on both pull-to-refresh and load-more on the list owned by the base class.
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.sorts_result_item;
    }

    @Override
    public void loadDatas() {
        // Every page load, refresh or load-more goes through getSortsList with the current sort
        // and filter fields.
        getSortsList();
    }

    //popwindow
    private PopWindoUntil popwindow;

    @Override
    public void initData(Bundle savedInstanceState) {
        isTrue = true;
        super.initData(savedInstanceState);

        // Sets up the empty-list view with a search icon and a button that opens MainUi.
        initEmptView("没有相关商品哦~", R.mipmap.icon_search, new Intent(mActivity, MainUi.class), "随便逛逛");

        category_id = "";
        // category_id was just set to an empty string, so the first branch runs: the first load
        // has an empty order and status and the sales tab starts in black.
        if (TextUtils.isEmpty(category_id)) {
            order = "";
            status = "";
            sorts_tab4_tv.setTextColor(getResources().getColor(R.color.black_color));
        } else {
            status = "desc";
            sorts_tab4_tv.setTextColor(getResources().getColor(R.color.yellow_color));
            order = "sales";
        }
        category_name = "";

        tvs = new TextView[]{sorts_tab1_tv, sorts_tab2_tv, sorts_tab3_tv, sorts_tab4_tv, sorts_tab5_tv};

        imgs = new ImageView[]{
                sorts_tab1_img,
                sorts_tab2_img,
                sorts_tab3_img,
                sorts_tab4_img,
                sorts_tab5_img_up,
                sorts_tab5_img_down
        };

        // HTitleAdapter gets this fragment as its listener; callBack code 1 later updates its
        // flag.
        mAdapters = new HTitleAdapter(mActivity, this);

    }

    public void setUnread(String s) {
        if (sorts_mess_stat != null) {
            // A string that is not a decimal integer makes Integer.parseInt throw; a count of zero
            // or less hides the badge but keeps its space.
            int uncoun = Integer.parseInt(s);
            if (uncoun > 0) {
                sorts_mess_stat.setVisibility(View.VISIBLE);
            } else {
                sorts_mess_stat.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        // String concatenation turns a missing title into the text "null" before Units.ToDBC runs.
        String str = data.get("title") + "";
        str = Units.ToDBC(str);
        holder.setText(R.id.sorts_result_item_tv, "" + str);

        final String is_giants = data.get("is_giants") + "";
        // Only is_giants equal to "0" shows a yen price; any other value, including a missing key
        // ("null"), shows a price-on-request label and later opens PorcupineInfoUi.
        if (is_giants.equals("0")) {
            holder.setText(R.id.sorts_result_item_price, "￥" + data.get("price"));
        } else {
            holder.setText(R.id.sorts_result_item_price, "询价");
        }
        String false_sales = data.get("false_sales") + "";
        // A missing false_sales value becomes "null" through the concatenation above, so both the
        // empty and "null" cases show 0.
        if (TextUtils.isEmpty(false_sales) || false_sales.equals("null")) {
            false_sales = "0";
        }
        holder.setText(R.id.sorts_result_item_count, "月销量:" + false_sales);
        // The thumbnail is loaded square, sized from the 160px dimension, with default_img4 as the
        // placeholder.
        int d = (int) getResources().getDimension(R.dimen.dimen_160px);
        holder.setImageUrl(R.id.sorts_result_item_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordinary goods open CommodityUi with extra comm_id; other goods open
                // PorcupineInfoUi with extra pid. Both use goods_id.
                if (is_giants.equals("0")) {
                    Intent intent = new Intent(mActivity, CommodityUi.class);
                    intent.putExtra("comm_id", "" + data.get("goods_id"));
                    startActivity(intent);
                } else {
                    Intent in = new Intent(mActivity, PorcupineInfoUi.class);
                    in.putExtra("pid", "" + data.get("goods_id"));
                    startActivity(in);
                }
            }
        });

    }

    @OnClick({R.id.sorts_right, R.id.sorts_tab1, R.id.sorts_tab2, R.id.sorts_tab3, R.id.sorts_tab4, R.id.sorts_tab5, R.id.sorts_ed})
    void onClick(View v) {
        if (v.getId() == R.id.sorts_ed) {
            startActivity(new Intent(mActivity, SearcherMainUi.class));
        } else if (v.getId() == R.id.sorts_tab1) {
            // Because setTabCorImg writes status on every pass, the "asc" set here is replaced by
            // "desc" when that call returns.
            order = "";
            status = "asc";
            setTabCorImg(0);
            pop_list = brand_list;
            if (brand == null) {
                brand = new ArrayList<>();
            }
            // ArrayList.clone makes a shallow copy, so additions and removals in the pop-up leave
            // the committed brand list unchanged until a confirm stores the copy.
            ArrayList<HashMap<String, Object>> data1 = (ArrayList<HashMap<String, Object>>) brand.clone();
            showPopView(sorts_tab, 1, data1, null, 1, "品牌");
        } else if (v.getId() == R.id.sorts_tab2) {
            order = "";
            status = "desc";
            setTabCorImg(1);
            pop_list = category_list;
            if (contact == null) {
                contact = new ArrayList<>();
            }
            ArrayList<HashMap<String, Object>> data2 = (ArrayList<HashMap<String, Object>>) contact.clone();
            // Category uses the two-level pop-up (counts 2) and passes the committed category_id
            // so that parent starts selected.
            showPopView(sorts_tab, 2, data2, category_id, 2, "分类");
        } else if (v.getId() == R.id.sorts_tab3) {
            order = "";
            status = "desc";
            setTabCorImg(2);
            pop_list = addr_list;
            if (addr == null) {
                addr = new ArrayList<>();
            }
            ArrayList<HashMap<String, Object>> data3 = (ArrayList<HashMap<String, Object>>) addr.clone();
            showPopView(sorts_tab, 3, data3, null, 1, "产地");
        } else if (v.getId() == R.id.sorts_tab4) {
            order = "sales";
            status = "desc";
            setTabCorImg(3);
            // Changing the sort restarts paging from the first page before reloading.
            index=1;
            getSortsList();
        } else if (v.getId() == R.id.sorts_tab5) {
            // status is not set here; setTabCorImg picks asc or desc from the price toggle.
            order = "price";
            setTabCorImg(4);
            index=1;
            getSortsList();
        } else if (v.getId() == R.id.sorts_right) {
            // The message screen opens only for a logged-in user; otherwise the login screen
            // opens.
            if (AppAppliction.applictions.islogin()) {
                startActivity(new Intent(mActivity, MessUi.class));
            } else {
                startActivity(new Intent(mActivity, LoginUi.class));
            }
        }
    }

    /**
     * 设置选项卡的文字颜色和图标，价格选项卡在升序和降序之间切换
     *
     * @param po 选中的选项卡下标
     */
    private void setTabCorImg(int po) {
        // status ends as "desc" unless po is 4, because every pass writes it and the price pass (a
        // = 4) runs last. Example: tapping price from another tab gives asc, tapping again gives
        // desc, then asc again.
        for (int a = 0; a < tvs.length; a++) {
            if (po == a) {
                //设置颜色
                tvs[a].setTextColor(getResources().getColor(R.color.yellow_color));
                if (a == 4) {
                    // A selected price tab cycles select 0 or 2 to 1 (ascending) and 1 to 2
                    // (descending).
                    if (select == 0 || select == 2) {
                        select = 1;
                        status = "asc";
                        imgs[4].setImageDrawable(getBitmap(R.mipmap.icon_shuaixuan_ups));
                        imgs[5].setImageDrawable(getBitmap(R.mipmap.sear_down));
                    } else if (select == 1) {
                        select = 2;
                        status = "desc";
                        imgs[4].setImageDrawable(getBitmap(R.mipmap.icon_shuaixuan_down));
                        imgs[5].setImageDrawable(getBitmap(R.mipmap.sear_down));
                    }
                } else {
                    status = "desc";
                    imgs[a].setImageDrawable(getBitmap(R.mipmap.icon_shaixuan_up));
                }
            } else {
                status = "desc";
                tvs[a].setTextColor(Color.parseColor("#232323"));
                if (a != 4) {
                    // Non-price icons are reset with setImageResource; the price tab resets select
                    // to 0, so the next price tap starts ascending.
                    imgs[a].setImageResource(R.mipmap.sear_down);
                } else {
                    select = 0;
                    imgs[4].setImageDrawable(getBitmap(R.mipmap.updown_gray));
                    imgs[5].setImageDrawable(getBitmap(R.mipmap.sear_down));
                }
            }
        }
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 1 comes from HTitleAdapter: the flag is set to stat, the list is redrawn and the
        // values are passed on to setDialog.
        if (code == 1) {
            mAdapters.setFlag((int) stat);
            mAdapters.notifyDataSetChanged();

            setDialog("" + value2, (Map<String, Object>) value1, (int) stat);
        }

        // Code 2 ends a filter pop-up; stat is the pop-up type (1 brand, 2 category, 3 origin), so
        // stat - 1 is the index of that tab's label and icon.
        if (code == 2) {
            popwindow.dismiss();
            int st = (int) stat;
            // These two lines reset the tab's icon and label colour to the unselected state once
            // the filter is applied.
            imgs[st - 1].setImageDrawable(getBitmap(R.mipmap.sear_down));
            tvs[st - 1].setTextColor(Color.parseColor("#232323"));
            if (stat == 1) {
                brand = (ArrayList<HashMap<String, Object>>) value1;
            } else if (stat == 3) {
                addr = (ArrayList<HashMap<String, Object>>) value1;
            } else if (stat == 2) {
                // For the category type, value1 carries the parent id and value2 the child
                // selection. For the others, value1 is the selection list itself.
                category_id = value1 + "";
                contact = (ArrayList<HashMap<String, Object>>) value2;
            }
            // A filter change restarts paging at 1 and reloads with all the committed filters.
            index = 1;
            getSortsList();
        }
    }

    private void setDialog(String status, Map<String, Object> map, int position) {
    }

    //弹出popwindows
    boolean isT;
    String category;
    ArrayList<HashMap<String, Object>> id2;
    ArrayList<HashMap<String, Object>> id = null;

    /**
     * type is the pop-up kind reported back as stat, counts 1 builds a single list and any other
     * value a parent/child pair, and cs names the filter in the limit message.
     */
    private void showPopView(View v, final int type, ArrayList<HashMap<String, Object>> data, final String cid, int counts, final String cs) {
        // Reset for each new pop-up, so only a confirm in this pop-up marks it confirmed.
        isT = false;
        View view;
        // With no options loaded the method returns without showing anything, and the tab stays
        // highlighted.
        if (pop_list != null && pop_list.size() > 0) {
            backgroundAlpha(1);
            int size = pop_list.size();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            if (counts == 1) {
                view = inflater.inflate(R.layout.sorts_one_pop, null);
                ListView sorts_one_pop_lv = (ListView) view.findViewById(R.id.sorts_one_pop_lv);
                TextView sorts_one_pop_bnt = (TextView) view.findViewById(R.id.sorts_one_pop_bnt);
                // Seeding id with the cloned selection means a confirm without changes sends the
                // previous selection back.
                id = data;
                adapter = new SortOnePopAdapter(mActivity, type, data, pop_list, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        ArrayList<HashMap<String, Object>> ids = (ArrayList<HashMap<String, Object>>) value2;
                        HashMap<String, Object> m = (HashMap<String, Object>) value1;
                        if (stat == 1) {
                            // Each filter allows at most five picks; a sixth pick shows a notice
                            // instead of being added. Stat 1 adds the item and any other stat
                            // removes it.
                            if (ids.size() >= 5) {
                                showMess("最多可选择5个" + cs, -1, MyToast.Types.NOTI, null);
                            } else {
                                ids.add(m);
                            }
                        } else {
                            ids.remove(m);
                        }
                        adapter.setIds(ids);
                        adapter.notifyDataSetChanged();
                        id = ids;
                    }
                });

                sorts_one_pop_bnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isT is set before callBack so that the pop-up listener below, which
                        // checks isT, does not reapply the old selection afterwards.
                        isT = true;
                        callBack(2, type, id, null);
                    }
                });
                sorts_one_pop_lv.setAdapter(adapter);
            } else {
                final ArrayList<HashMap<String, Object>> ss = data;
                view = inflater.inflate(R.layout.sorts_two_pop, null);
                ListView sorts_two_pop_lv1 = (ListView) view.findViewById(R.id.sorts_two_pop_lv1);
                ListView sorts_two_pop_lv2 = (ListView) view.findViewById(R.id.sorts_two_pop_lv2);
                TextView sorts_two_pop_bnt = (TextView) view.findViewById(R.id.sorts_two_pop_bnt);

                // getCas falls back to the first parent when cid is empty, "null" or not found, so
                // the child list always has a parent to read from.
                final Map<String, Object> map1 = getCas(cid);
                // A null cid becomes the text "null" here, which is why the checks below test for
                // both empty and "null".
                category = cid + "";

                adapter1 = new SortTwooPopAdapter(mActivity, type, cid, pop_list, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        ArrayList<HashMap<String, Object>> s = new ArrayList<>();

                        // Picking a parent records its id, highlights it and replaces the child
                        // list with that parent's "child" entries, starting from a new empty
                        // selection.
                        category = value1 + "";
                        adapter1.setSle(value1 + "");
                        adapter1.notifyDataSetChanged();

                        Object c = pop_list.get((int) stat).get("child");
                        // A parent without a "child" entry leaves the child list and its selection
                        // as they were, although category already points to the new parent.
                        if (c != null) {
                            List<Map<String, Object>> lis = (List<Map<String, Object>>) c;
                            adapter2.setList(lis);
                            adapter2.setIds(s);
                            adapter2.notifyDataSetChanged();
                            id2 = s;
                        }
                    }
                });
                List<Map<String, Object>> li;
                Object child = map1.get("child");
                if (child != null) {
                    li = (List<Map<String, Object>>) child;
                } else {
                    li = new ArrayList<>();
                }

                List<Map<String, Object>> d;
                // With no parent chosen, the child list starts empty; otherwise it shows the
                // children of the parent found by getCas.
                if (TextUtils.isEmpty(category) || category.equals("null")) {
                    d = new ArrayList<>();
                } else {
                    d = li;
                }
                adapter2 = new SortTwotPopAdapter(mActivity, type, d, data, new CallBackListener() {
                    @Override
                    public void callBack(long code, long stat, Object value1, Object value2) {
                        ArrayList<HashMap<String, Object>> ids = (ArrayList<HashMap<String, Object>>) value2;
                        HashMap<String, Object> m = (HashMap<String, Object>) value1;
                        if (stat == 1) {
                            if (ids.size() >= 5) {
                                showMess("最多可选择5个" + cs, -1, MyToast.Types.NOTI, null);
                            } else {
                                ids.add(m);
                            }
                        } else {
                            ids.remove(m);
                        }
                        adapter2.setIds(ids);
                        adapter2.notifyDataSetChanged();
                        id2 = ids;

                        // If a child is picked while no parent id is recorded, the parent found by
                        // getCas is adopted and highlighted in the left list.
                        if (TextUtils.isEmpty(category) || category.equals("null")) {
                            category = map1.get("id") + "";
                            adapter1.setSle(category + "");
                            adapter1.notifyDataSetChanged();
                        }
                    }
                });

                // The working child selection starts as the cloned committed one, so a confirm
                // without edits keeps it.
                id2 = ss;

                sorts_two_pop_lv2.setAdapter(adapter2);
                sorts_two_pop_lv1.setAdapter(adapter1);

                sorts_two_pop_bnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isT = true;
                        // Sends the chosen parent id and child list; callBack stores them as
                        // category_id and contact.
                        callBack(2, type, category, id2);
                    }
                });
            }

            // The pop-up is anchored to v and placed with the 479px and 320px dimensions through
            // setX and setY before it is built and shown at the bottom.
            popwindow = new PopWindoUntil(mActivity, view, v);
            float x = getResources().getDimension(R.dimen.dimen_479px);
            popwindow.setListener(new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    // When the pop-up calls this listener, the dim overlay is hidden, the filter
                    // icons and all five labels return to their unselected state, and the three
                    // filter titles are restored.
                    backgroundAlpha(0);
                    imgs[0].setImageDrawable(getBitmap(R.mipmap.sear_down));
                    imgs[1].setImageDrawable(getBitmap(R.mipmap.sear_down));
                    imgs[2].setImageDrawable(getBitmap(R.mipmap.sear_down));
                    imgs[4].setImageDrawable(getBitmap(R.mipmap.updown_gray));
                    for (int a = 0; a < tvs.length; a++) {
                        //设置颜色
                        tvs[a].setTextColor(Color.parseColor("#232323"));
                    }
                    sorts_tab1_tv.setText("品牌");
                    sorts_tab2_tv.setText("分类");
                    sorts_tab3_tv.setText("产地");
                    // If the pop-up ends without a confirm, the committed selection is reapplied
                    // through callBack code 2, which also reloads from page 1.
                    if (!isT) {
                        if (type == 1) {
                            callBacks(2, type, brand, null);
                        } else if (type == 3) {
                            callBacks(2, type, addr, null);
                        } else if (type == 2) {
                            callBacks(2, type, category_id, contact);
                        }
                    }
                }
            });
            float y = getResources().getDimension(R.dimen.dimen_320px);
            popwindow.setX(x);
            popwindow.setY(y);
            popwindow.bulider();
            popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
        }
    }

    /**
     * Lets the anonymous listeners reach this fragment's callBack; inside a CallBackListener, an
     * unqualified callBack call would resolve to the listener's own method.
     */
    private void callBacks(long code, long stat, Object value1, Object value2) {
        callBack(code, stat, value1, value2);
    }

    /**
     * 按 id 查找分类，找不到时返回第一个分类
     *
     * @param keys 分类 id
     * @return 匹配的分类
     */
    private Map<String, Object> getCas(String keys) {
        // Example: keys "12" with parents whose ids are 5 and 12 returns the second. Keys "99",
        // "", "null" or null return the first. showPopView only calls this when pop_list is
        // non-empty, so get(0) has an element.
        if (!TextUtils.isEmpty(keys) && !keys.equals("null")) {
            String ks;
            for (int i = 0; i < pop_list.size(); i++) {
                Map<String, Object> ms = pop_list.get(i);
                ks = "" + ms.get("id");
                if (keys.equals(ks)) {
                    return ms;
                }
            }
            return pop_list.get(0);
        } else {
            return pop_list.get(0);
        }
    }

    /**
     * 显示或隐藏背景遮罩
     *
     * @param st 1 显示，其他隐藏
     */
    public void backgroundAlpha(int st) {
        if (st == 1) {
            sorts_linears.setVisibility(View.VISIBLE);
        } else {
            sorts_linears.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the filter option lists. The brand parameter shadows the brand selection field and is
     * assigned to brand_list, not to that field.
     */
    public void setTabs(List<Map<String, Object>> classify, List<Map<String, Object>> brand,
                        List<Map<String, Object>> origin) {
        this.brand_list = brand;
        this.category_list = classify;
        this.addr_list = origin;
    }
}
