/*
 * Shows a product list and lets the user narrow it with five tabs: brand, category and origin open
 * popups of selectable options, while sales and price re-sort at once. Filter state lives in
 * fields: order and status give the sort, and brand, addr, contact and category_id hold the saved
 * popup choices. Each request sends all of these through SortP.getSortsList, and tab and popup
 * changes reset the page index to 1 first. A popup edits a cloned copy of the saved selection, and
 * its button saves the copy through callBack with code 2; closing it any other way sends the old
 * selection back. Option lists arrive through setTabs and must be present before a popup can open.
 */
package com.renrono.sigleshopping.ui.sort;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.renrono.sigleshopping.base.BaseListUi;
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

public class SortsUi extends BaseListUi {


    @BindView(R.id.sorts_title_lv)
    HorizontalListView sorts_title_lv;
    @BindView(R.id.sorts_ed)
    EditText sorts_ed;
    @BindView(R.id.sorts_left)
    ImageView sorts_left;
    @BindView(R.id.sorts_right)
    ImageView sorts_right;
    @BindView(R.id.sorts_mess_stat)
    CircleView sorts_mess_stat;
    @BindView(R.id.sorts_tab)
    View sorts_tab;
    @BindView(R.id.sorts_linears)
    View sorts_linears;
    @BindView(R.id.sorts_tab1_tv)
    TextView sorts_tab1_tv;
    @BindView(R.id.sorts_tab1_img)
    ImageView sorts_tab1_img;
    @BindView(R.id.sorts_tab2_tv)
    TextView sorts_tab2_tv;
    @BindView(R.id.sorts_tab2_img)
    ImageView sorts_tab2_img;
    @BindView(R.id.sorts_tab3_tv)
    TextView sorts_tab3_tv;
    @BindView(R.id.sorts_tab3_img)
    ImageView sorts_tab3_img;
    @BindView(R.id.sorts_tab4_tv)
    TextView sorts_tab4_tv;
    @BindView(R.id.sorts_tab4_img)
    ImageView sorts_tab4_img;
    @BindView(R.id.sorts_tab5_tv)
    TextView sorts_tab5_tv;
    @BindView(R.id.sorts_tab5_img_up)
    ImageView sorts_tab5_img_up;
    @BindView(R.id.sorts_tab5_img_down)
    ImageView sorts_tab5_img_down;
    private HTitleAdapter mAdapters;
    private SortP mSortP;
    /**
     * Sort field and direction sent with every list request. initData blanks both when no
     * category_id is given, and the tabs rewrite them.
     */
    private String order = "sales";
    private String status = "desc";
    /**
     * Price-tab state used by setTabCorImg: 0 means not selected, 1 ascending, 2 descending.
     */
    private int select = 0;
    private PopWindoUntil popwindow;
    private String category_id;
    private String category_name;
    private TextView[] tvs;
    private ImageView[] imgs;
    /**
     * Option source for the open popup. Each tab click points it at brand_list, category_list or
     * addr_list, and showPopView returns early when it is null or empty.
     */
    private ArrayList<Map<String, Object>> pop_list;
    /**
     * Saved popup selections sent with each request. A popup gets a clone, so toggling items there
     * leaves these alone until the button saves them in callBack.
     */
    private ArrayList<HashMap<String, Object>> brand, addr, contact;
    private ArrayList<Map<String, Object>> brand_list, category_list, addr_list;

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = true;
        isResumeoad = true;
        mSortP = new SortP(this, this);
        super.initData(savedInstanceState);
        initEmptView("没有相关商品哦~", R.mipmap.icon_search, new Intent(this, MainUi.class));
        category_id = getIntent().getStringExtra("category_id");
        // Without a category the first request goes out with empty order and status, and the sales
        // tab stays black. With one, the list opens sorted by sales descending and that tab is
        // highlighted.
        if (TextUtils.isEmpty(category_id)) {
            order = "";
            status = "";
            sorts_tab4_tv.setTextColor(getResources().getColor(R.color.black_color));
        } else {
            status = "desc";
            sorts_tab4_tv.setTextColor(getResources().getColor(R.color.yellow_color));
            order = "sales";
        }
        category_name = getIntent().getStringExtra("category_name");
        // tvs and imgs are indexed by tab position. imgs has six entries because the price tab has
        // separate up and down arrows, at 4 and 5.
        tvs = new TextView[]{sorts_tab1_tv, sorts_tab2_tv, sorts_tab3_tv, sorts_tab4_tv, sorts_tab5_tv};
        imgs = new ImageView[]{sorts_tab1_img, sorts_tab2_img, sorts_tab3_img, sorts_tab4_img, sorts_tab5_img_up, sorts_tab5_img_down};
        mAdapters = new HTitleAdapter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sorts;
    }

    @Override
    protected void onResume() {
        // The unread badge is fetched only for a logged-in user; otherwise nothing here changes
        // it.
        if (AppAppliction.applictions.islogin()) {
            mSortP.getUnreadCount();
        }
        super.onResume();
    }

    @Override
    public void loadInfos() {
        Log.i("json", "2");
        getSortsList();
    }

    private void getSortsList() {
        Log.i("json", "1");
        // The presenter gets the current page before each request, so a reset of index to 1 takes
        // effect.
        mSortP.setIndex(index);
        mSortP.getSortsList(order, status, category_id, addr, brand, contact);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.sorts_result_item;
    }

    /**
     * s must be an integer string, since Integer.parseInt throws NumberFormatException otherwise.
     * A positive count shows the badge; zero or a negative count hides it but keeps its space.
     */
    public void setUnread(String s) {
        if (sorts_mess_stat != null) {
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
        String str = "" + data.get("title");
        str = Units.ToDBC(str);
        final String is_giants = "" + data.get("is_giants");
        holder.setText(R.id.sorts_result_item_tv, "" + str);
        // Only an is_giants of exactly "0" shows a price. Any other value, including "null" for a
        // missing key, shows the ask-for-price label and opens PorcupineInfoUi on click.
        if (is_giants.equals("0")) {
            holder.setText(R.id.sorts_result_item_price, "￥" + data.get("price"));
        } else {
            holder.setText(R.id.sorts_result_item_price, "询价");
        }
        // String concatenation turns a missing false_sales into the text "null", so that value and
        // an empty one both display as 0.
        String false_sales = "" + data.get("false_sales");
        if (TextUtils.isEmpty(false_sales) || false_sales.equals("null")) {
            false_sales = "0";
        }
        holder.setText(R.id.sorts_result_item_count, "月销量:" + false_sales);
        // The thumbnail is requested square, with the dimen_160px size used for both width and
        // height.
        int d = (int) (getResources().getDimension(R.dimen.dimen_160px));
        holder.setImageUrl(R.id.sorts_result_item_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_giants.equals("0")) {
                    Intent intent = new Intent(SortsUi.this, CommodityUi.class);
                    intent.putExtra("comm_id", "" + data.get("goods_id"));
                    startActivity(intent);
                } else {
                    Intent in = new Intent(SortsUi.this, PorcupineInfoUi.class);
                    in.putExtra("pid", "" + data.get("goods_id"));
                    startActivity(in);
                }
            }
        });
    }

    @OnClick({R.id.sorts_left, R.id.sorts_ed, R.id.sorts_tab1,
            R.id.sorts_tab2, R.id.sorts_tab3, R.id.sorts_tab4, R.id.sorts_tab5, R.id.sorts_right})
    void onClick(View v) {
        if (v.getId() == R.id.sorts_left) {
            finish();
        } else if (v.getId() == R.id.sorts_ed) {
            startActivity(new Intent(this, SearcherMainUi.class));
        } else if (v.getId() == R.id.sorts_tab1) {
            // setTabCorImg writes desc to status for every tab but the price tab, so this asc is
            // replaced before any request. The brand, category and origin tabs only open a popup;
            // the list reloads later through callBack.
            order = "";
            status = "asc";
            setTabCorImg(0);
            pop_list = brand_list;
            // brand is created empty on first use so it can be cloned. The shallow clone lets the
            // popup add and remove items without changing the saved list.
            if (brand == null) {
                brand = new ArrayList<HashMap<String, Object>>();
            }
            ArrayList<HashMap<String, Object>> data1 = (ArrayList<HashMap<String, Object>>) brand.clone();
            showPopView(sorts_tab, 1, data1, null, 1, "品牌");
        } else if (v.getId() == R.id.sorts_tab2) {
            order = "";
            status = "desc";
            setTabCorImg(1);
            pop_list = category_list;
            if (contact == null) {
                contact = new ArrayList<HashMap<String, Object>>();
            }
            ArrayList<HashMap<String, Object>> data2 = (ArrayList<HashMap<String, Object>>) contact.clone();
            // Category uses the two-list popup (counts 2) and passes category_id, so the matching
            // top-level entry starts highlighted.
            showPopView(sorts_tab, 2, data2, category_id, 2, "分类");
        } else if (v.getId() == R.id.sorts_tab3) {
            order = "";
            status = "desc";
            setTabCorImg(2);
            pop_list = addr_list;
            if (addr == null) {
                addr = new ArrayList<HashMap<String, Object>>();
            }
            ArrayList<HashMap<String, Object>> data3 = (ArrayList<HashMap<String, Object>>) addr.clone();
            showPopView(sorts_tab, 3, data3, null, 1, "产地");
        } else if (v.getId() == R.id.sorts_tab4) {
            order = "sales";
            status = "desc";
            setTabCorImg(3);
            // Resetting index to 1 makes the new sort load from the first page.
            index = 1;
            getSortsList();
            Log.i("json", "5");
        } else if (v.getId() == R.id.sorts_tab5) {
            // status is left to setTabCorImg, which flips it between asc and desc on each tap of
            // this tab.
            order = "price";
            setTabCorImg(4);
            index = 1;
            getSortsList();
            Log.i("json", "6");
        } else if (v.getId() == R.id.sorts_right) {
            if (AppAppliction.applictions.islogin()) {
                startActivity(new Intent(this, MessUi.class));
            } else {
                startActivity(new Intent(this, LoginUi.class));
            }
        }
    }

    // Highlights the selected tab; the price tab (index 4) toggles between ascending and descending.
    private void setTabCorImg(int po) {
        for (int a = 0; a < tvs.length; a++) {
            if (po == a) {
                tvs[a].setTextColor(getResources().getColor(R.color.yellow_color));
                if (a == 4) {
                    // Trace: coming from another tab select is 0, so the first tap gives 1 and
                    // asc. The next tap gives 2 and desc, and the one after that returns to 1 and
                    // asc.
                    if (select == 0 || select == 2) {
                        select = 1;
                        status = "asc";
                        imgs[4].setImageResource(R.mipmap.icon_shuaixuan_ups);
                        imgs[5].setImageResource(R.mipmap.sear_down);
                    } else if (select == 1) {
                        select = 2;
                        status = "desc";
                        imgs[4].setImageResource(R.mipmap.icon_shuaixuan_down);
                        imgs[5].setImageResource(R.mipmap.sear_down);
                    }
                } else {
                    status = "desc";
                    imgs[a].setImageResource(R.mipmap.icon_shaixuan_up);
                }
            } else {
                // Every unselected tab writes desc. The price tab is last in the loop, so its own
                // asc or desc is the value that remains when it is selected. Leaving it resets
                // select to 0, so the next visit starts ascending.
                status = "desc";
                tvs[a].setTextColor(Color.parseColor("#232323"));
                if (a == 4) {
                    select = 0;
                    imgs[4].setImageResource(R.mipmap.updown_gray);
                    imgs[5].setImageResource(R.mipmap.sear_down);
                } else {
                    imgs[a].setImageResource(R.mipmap.sear_down);
                }
            }
        }
    }

    /**
     * Needed inside anonymous CallBackListener classes, where an unqualified callBack call would
     * resolve to the listener's own method instead of this activity's.
     */
    private void callBacks(long code, long stat, Object value1, Object value2) {
        callBack(code, stat, value1, value2);
    }

    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 1 passes stat to mAdapters as its flag and redraws it.
        if (code == 1) {
            mAdapters.setFlag((int) stat);
            mAdapters.notifyDataSetChanged();
            setDialog("" + value2, (Map<String, Object>) value1, (int) stat);
        }
        // Code 2 saves a popup's choices. stat is the popup type (1 brand, 2 category, 3 origin)
        // and also picks the tab to reset through stat - 1; for example, type 3 resets imgs[2] and
        // tvs[2].
        if (code == 2) {
            popwindow.dismiss();
            int st = (int) stat;
            imgs[st - 1].setImageResource(R.mipmap.sear_down);
            tvs[st - 1].setTextColor(Color.parseColor("#232323"));
            if (stat == 1) {
                brand = (ArrayList<HashMap<String, Object>>) value1;
                Log.i("json", brand.size() + "<<2");
            } else if (stat == 3) {
                addr = (ArrayList<HashMap<String, Object>>) value1;
                Log.i("json", addr.size() + "<<3");
            } else if (stat == 2) {
                // For the category popup, value1 is the chosen top-level id and value2 the chosen
                // children. A null id becomes the string "null", which getCas and showPopView
                // treat as no category.
                category_id = "" + value1;
                contact = (ArrayList<HashMap<String, Object>>) value2;
                Log.i("json", contact.size() + "<<4");
            }
            Log.i("json", "4");
            // Every save reloads from page 1 with the new filters.
            index = 1;
            getSortsList();
        }
    }

    private void setDialog(String status, Map<String, Object> map, int position) {
    }

    // Set when the popup's confirm button was pressed, so dismissing it does not reapply the old selection.
    boolean isT;

    private void showPopView(View v, int type, ArrayList<HashMap<String, Object>> datass, final String cid, final int counts, final String cs) {
        // isT is cleared for each new popup, so only a button press in this popup stops the old
        // selection from being sent again when it closes.
        isT = false;
        Log.i("json", datass.size() + "<<1");
        // No popup opens until setTabs has supplied options for this tab. This guard also lets
        // getCas use pop_list.get(0).
        if (pop_list == null || pop_list.size() <= 0) {
            return;
        }
        backgroundAlpha(1);
        int co = pop_list.size();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view;
        // counts 1 builds a single checkable list for brand or origin. counts 2 builds the
        // category popup, with top-level entries on the left and their children on the right.
        if (counts == 1) {
            view = inflater.inflate(R.layout.sorts_one_pop, null);
            ListView sorts_one_pop_lv = (ListView) view.findViewById(R.id.sorts_one_pop_lv);
            final TextView sorts_one_pop_bnt = (TextView) view.findViewById(R.id.sorts_one_pop_bnt);
            // id holds the selection being edited, starting from the cloned list, so cancelling
            // leaves the saved one intact.
            id = datass;
            adapter = new SortOnePopAdapter(this, type, datass, pop_list, new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    ArrayList<HashMap<String, Object>> ids = (ArrayList<HashMap<String, Object>>) value2;
                    HashMap<String, Object> m = (HashMap<String, Object>) value1;
                    // stat 1 adds the tapped item unless five are already chosen, in which case a
                    // toast names the limit. Any other stat removes it, with Map equality deciding
                    // which entry is dropped.
                    if (stat == 1) {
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
                    isT = true;
                    // Inside a View.OnClickListener, callBack resolves to the activity, so this
                    // saves id for the popup type.
                    callBack(2, type, id, null);
                }
            });
            sorts_one_pop_lv.setAdapter(adapter);
        } else {
            ArrayList<HashMap<String, Object>> ss = datass;
            view = inflater.inflate(R.layout.sorts_two_pop, null);
            ListView sorts_two_pop_lv1 = (ListView) view.findViewById(R.id.sorts_two_pop_lv1);
            ListView sorts_two_pop_lv2 = (ListView) view.findViewById(R.id.sorts_two_pop_lv2);
            final TextView sorts_two_pop_bnt = (TextView) view.findViewById(R.id.sorts_two_pop_bnt);
            // map1 is the top-level entry for cid, or the first entry when cid is empty or
            // unmatched. Its children fill the right list at the start.
            Map<String, Object> map1 = getCas(cid);
            // category mirrors the highlighted left entry. A null cid becomes "null", which the
            // checks below treat as no category.
            category = "" + cid;
            adapter1 = new SortTwooPopAdapter(this, type, cid, pop_list, new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    // Picking a top-level entry highlights its id, loads its children into the
                    // right list and starts an empty child selection. An entry without children
                    // leaves the right list and id2 unchanged.
                    ArrayList<HashMap<String, Object>> s = new ArrayList<HashMap<String, Object>>();

                    category = "" + value1;
                    adapter1.setSle("" + value1);
                    adapter1.notifyDataSetChanged();
                    Object c = pop_list.get((int) stat).get("child");
                    if (c != null) {
                        List<Map<String, Object>> lis = (List<Map<String, Object>>) c;
                        adapter2.setList(lis);
                        adapter2.setIds(s);
                        adapter2.notifyDataSetChanged();
                        id2 = s;
                    }

                }
            });
            Object child = map1.get("child");
            List<Map<String, Object>> li;
            if (child != null) {
                li = (List<Map<String, Object>>) child;
            } else {
                li = new ArrayList<Map<String, Object>>();
            }
            List<Map<String, Object>> d;
            // With no category the right list starts empty.
            if (TextUtils.isEmpty(category) || category.equals("null")) {
                d = new ArrayList<Map<String, Object>>();
            } else {
                d = li;
            }
            adapter2 = new SortTwotPopAdapter(this, type, d, datass, new CallBackListener() {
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
                    // A child pick while no category is set adopts map1's id and highlights it on
                    // the left, so the save carries a top-level id.
                    if (TextUtils.isEmpty(category) || category.equals("null")) {
                        category = "" + map1.get("id");
                        adapter1.setSle("" + category);
                        adapter1.notifyDataSetChanged();
                    }
                }
            });
            // id2 starts as the cloned contact list, so confirming without changes sends the saved
            // children again.
            id2 = ss;
            sorts_two_pop_lv2.setAdapter(adapter2);
            sorts_two_pop_lv1.setAdapter(adapter1);
            sorts_two_pop_bnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isT = true;
                    callBack(2, type, category, id2);
                }
            });
        }

        popwindow = new PopWindoUntil(this, view, v);
        // The popup is offset by the dimen_479px and dimen_320px sizes and shown with the BOTTOM
        // position relative to v.
        float x = getResources().getDimension(R.dimen.dimen_479px);
        popwindow.setListener(new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                // Hides the overlay and resets the brand, category, origin and price tab icons,
                // all tab colors and the first three labels.
                backgroundAlpha(0);
                imgs[0].setImageResource(R.mipmap.sear_down);
                imgs[1].setImageResource(R.mipmap.sear_down);
                imgs[2].setImageResource(R.mipmap.sear_down);
                imgs[4].setImageResource(R.mipmap.updown_gray);
                for (int a = 0; a < tvs.length; a++) {
                    tvs[a].setTextColor(Color.parseColor("#232323"));
                }
                sorts_tab1_tv.setText("品牌");
                sorts_tab2_tv.setText("分类");
                sorts_tab3_tv.setText("产地");
                // If the button was not pressed, the saved selection for this type goes back
                // through callBacks, so the list reloads with unchanged filters.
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

    // Returns the entry of pop_list whose id matches keys, or the first entry if none does.
    private Map<String, Object> getCas(String keys) {
        // An empty key or the text "null", as produced by concatenating a null id, falls back to
        // the first entry.
        if (TextUtils.isEmpty(keys) || keys.equals("null")) {
            return pop_list.get(0);
        } else {
            for (int i = 0; i < pop_list.size(); i++) {
                Map<String, Object> ms = pop_list.get(i);
                String ks = "" + ms.get("id");
                if (keys.equals(ks)) {
                    return ms;
                }
            }
            return pop_list.get(0);
        }
    }

    /**
     * Toggles only the visibility of the sorts_linears view: 1 shows it, and any other value
     * removes it from the layout.
     */
    public void backgroundAlpha(int st) {
        if (st == 1) {
            sorts_linears.setVisibility(View.VISIBLE);
        } else {
            sorts_linears.setVisibility(View.GONE);
        }
    }

    /**
     * The brand parameter shadows the brand field, so brand_list gets the argument and the saved
     * brand selection is left alone. Note the argument order is classify, brand, origin.
     */
    public void setTabs(ArrayList<Map<String, Object>> classify, ArrayList<Map<String, Object>> brand, ArrayList<Map<String, Object>> origin) {
        brand_list = brand;
        category_list = classify;
        addr_list = origin;
    }

    /**
     * State of the open popup: id and id2 hold the selections being edited and category the
     * highlighted top-level id. showPopView replaces the adapter for its popup type each time it
     * opens a popup.
     */
    ArrayList<HashMap<String, Object>> id;
    ArrayList<HashMap<String, Object>> id2;
    String category;
    SortOnePopAdapter adapter = null;
    SortTwooPopAdapter adapter1 = null;
    SortTwotPopAdapter adapter2 = null;

}
