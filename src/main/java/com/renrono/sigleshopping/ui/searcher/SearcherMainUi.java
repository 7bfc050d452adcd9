/*
 * Search screen with two panels swapped by toTwings: a keyword panel on the inherited list (a
 * 3-column grid bound by bindItemHolders) and a result panel on list_recyclers with its own
 * adapter. Search box actions, keyword taps, the search button and paging all go through
 * getSearcherMain, which picks between fetching keywords and fetching a results page from brand_id
 * and isShowHistory. Sort tabs and filter popup choices call the presenter's getSearcherResult
 * directly with the current order, status, category_id and brand_id. The inherited index is the
 * page number: it is reset to 1 for a new search and incremented on load-more, and setResultInfo
 * replaces the list on page 1 and appends otherwise.
 */
package com.renrono.sigleshopping.ui.searcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;
import com.renrono.sigleshopping.xrecyclerview.ProgressStyle;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class SearcherMainUi extends BaseListUi implements TextView.OnEditorActionListener {
    @BindView(R.id.empt_views)
    LinearLayout empt_views;
    @BindView(R.id.empt_bnts)
    Button empt_bnts;
    @BindView(R.id.loads)
    RelativeLayout loads;
    @BindView(R.id.searcher_tab1_img)
    ImageView searcher_tab1_img;
    @BindView(R.id.searcher_tab1_tv)
    TextView searcher_tab1_tv;
    @BindView(R.id.searcher_tab2_img)
    ImageView searcher_tab2_img;
    @BindView(R.id.searcher_tab2_tv)
    TextView searcher_tab2_tv;
    @BindView(R.id.searcher_tab3_img)
    ImageView searcher_tab3_img;
    @BindView(R.id.searcher_tab3_tv)
    TextView searcher_tab3_tv;
    @BindView(R.id.searcher_tab4_img_up)
    ImageView searcher_tab4_img_up;
    @BindView(R.id.searcher_tab4_img_down)
    ImageView searcher_tab4_img_down;
    @BindView(R.id.searcher_tab4_tv)
    TextView searcher_tab4_tv;
    @BindView(R.id.list_recyclers)
    XRecyclerView list_recyclers;
    @BindView(R.id.search_main_linear1)
    LinearLayout search_main_linear1;
    @BindView(R.id.search_main_linear2)
    LinearLayout search_main_linear2;
    @BindView(R.id.searcher_main_ed)
    ClearEditText searche_ed;
    @BindView(R.id.searcher_tab)
    LinearLayout searcher_tab;
    /**
     * Tab labels in order brand, category, sales, price; setTabCorImg and callBack use the same
     * positions.
     */
    private TextView tvs[];
    /**
     * Five icons: positions 0 to 2 belong to the first three tabs, and positions 3 and 4 are the
     * up and down arrows of the price tab.
     */
    private ImageView imgs[];
    private String brand_id;
    private String category_id;
    //筛选
    private List<Map<String, Object>> pop_list;
    private List<Map<String, Object>> brand_list;
    private List<Map<String, Object>> category_list;
    private CustomAdapter adapters;
    private PopWindoUntil popwindow;
    /**
     * "" for default order, "sale" or "price" once a sort tab is tapped.
     */
    private String order = "";
    /**
     * Sort direction sent with every results request; only the price tab ever sets it to "desc".
     */
    private String status = "asc";
    private SearcherMainP mSearcherMainP;
    /**
     * Price-tab state: 0 is unselected, 1 is ascending and 2 is descending.
     */
    private int select = 0;
    /**
     * Lets only the first brand-driven search show the loads overlay.
     */
    private boolean isfirst = false;
    private String brand_name;
    /**
     * While true, getSearcherMain fetches the keyword list instead of results; it is cleared on
     * the first fetch or search.
     */
    private boolean isShowHistory = true;  //是否显示历史

    @Override
    public void firstLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searcher_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt = false;
        super.initData(savedInstanceState);
        mSearcherMainP = new SearcherMainP(this, this);
        tvs = new TextView[]{searcher_tab1_tv, searcher_tab2_tv, searcher_tab3_tv, searcher_tab4_tv};
        imgs = new ImageView[]{searcher_tab1_img, searcher_tab2_img, searcher_tab3_img, searcher_tab4_img_up, searcher_tab4_img_down};

        // A usable brand_id (not empty, not "null") opens the screen straight on the result panel
        // with the brand name on tab 1, and getSearcherMain then fetches results for that brand
        // instead of keywords.
        brand_id = getIntent().getStringExtra("brand_id");
        brand_name = getIntent().getStringExtra("brand_name");
        if (!TextUtils.isEmpty(brand_id) && !brand_id.equals("null")) {
            toTwings(true);
            searcher_tab1_tv.setText("" + brand_name);
        } else {
            toTwings(false);
        }
        getSearcherMain();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_recyclers.setLayoutManager(layoutManager);
        searche_ed.setOnEditorActionListener(this);
        list_recyclers.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        list_recyclers.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Each result shows its title, a price only when is_giants is "0" (otherwise the 询价 label)
        // and a square thumbnail sized dimen_155px.
        list_recyclers.setAdapter(adapters = new CustomAdapter(this, R.layout.searcher_result_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                holder.setText(R.id.searcher_result_item_tv, "" + data.get("title"));
                final String is_giants = "" + data.get("is_giants");
                if (is_giants.equals("0")) {
                    holder.setText(R.id.searcher_result_item_price, "￥" + data.get("price"));
                } else {
                    holder.setText(R.id.searcher_result_item_price, "询价");
                }

                int d = (int) getResources().getDimension(R.dimen.dimen_155px);
                holder.setImageUrl(R.id.searcher_result_item_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearcherMainUi.this, CommodityUi.class);
                        // is_giants "0" opens CommodityUi with comm_id; any other value opens
                        // PorcupineInfoUi with pid.
                        if (is_giants.equals("0")) {
                            intent.putExtra("comm_id", "" + data.get("id"));
                            startActivity(intent);
                        } else {
                            Intent in = new Intent(SearcherMainUi.this, PorcupineInfoUi.class);
                            in.putExtra("pid", "" + data.get("id"));
                            startActivity(in);
                        }

                    }
                });
            }
        });
        list_recyclers.setEmptyView(empt_views);
        empt_bnts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearcherMainUi.this, MainUi.class));
            }
        });
        list_recyclers.setPullRefreshEnabled(true);
        list_recyclers.setLoadingMoreEnabled(true);
        // Refresh restarts at page 1 and load-more asks for the next page; both go through
        // getSearcherMain, so they use the same branch choice as a search.
        list_recyclers.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                index = 1;
                getSearcherMain();
            }

            @Override
            public void onLoadMore() {
                index++;
                getSearcherMain();
            }
        });

    }

    /**
     * Turns off refresh and paging on the inherited keyword grid; only the result list pages.
     */
    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        list_recycler.setNestedScrollingEnabled(false);
        list_recycler.setBackgroundColor(Color.WHITE);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    //获取json
    private void getSearcherMain() {
        String keyword = searche_ed.getText().toString();
        // Brand mode skips the keyword list, and only the first call shows the overlay; every call
        // requests the current page.
        if (!TextUtils.isEmpty(brand_id) && !brand_id.equals("null")) {
            isShowHistory = false;
            if (!isfirst) {
                loads.setVisibility(View.VISIBLE);
                mSearcherMainP.setIndex(index);
                mSearcherMainP.getSearcherResult(keyword, order, status, category_id, brand_id);
                isfirst = true;
            } else {
                loads.setVisibility(View.GONE);
                mSearcherMainP.setIndex(index);
                mSearcherMainP.getSearcherResult(keyword, order, status, category_id, brand_id);
            }
        } else {
            // Without a brand, the first call clears the keyword adapter and fetches keywords,
            // then flips the flag so that every later call fetches results.
            if (isShowHistory) {
                adapter.clear();
                mSearcherMainP.getSearcherMain();
                isShowHistory = false;
            } else {
                mSearcherMainP.setIndex(index);
                mSearcherMainP.getSearcherResult(keyword, order, status, category_id, brand_id);
            }
        }


    }

    /**
     * onclick
     */
    @OnClick({R.id.searcher_main_left, R.id.searche_main_right, R.id.searcher_tab1, R.id.searcher_tab2, R.id.searcher_tab3, R.id.searcher_tab4})
    void onClick(View v) {
        if (v.getId() == R.id.searcher_main_left) {
            finish();
        } else if (v.getId() == R.id.searche_main_right) {

            // While the keyword flag is still set, the button keeps the keyword panel showing and
            // getSearcherMain loads keywords; otherwise the search restarts at page 1 on the
            // result panel.
            if (isShowHistory) {
                toTwings(false);
            } else {
                index = 1;
                toTwings(true);
                isShowHistory = false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getSearcherMain();
        } else if (v.getId() == R.id.searcher_tab1) {
            // Brand and category tabs reset to default order, highlight the tab (setTabCorImg also
            // sends a page-1 request), then open the popup with the matching list and the
            // currently chosen id.
            order = "";
            status = "asc";
            setTabCorImg(0);
            pop_list = brand_list;
            showPopView(searcher_tab, 1, brand_id);
        } else if (v.getId() == R.id.searcher_tab2) {
            order = "";
            status = "asc";
            setTabCorImg(1);
            pop_list = category_list;
            showPopView(searcher_tab, 2, category_id);
        } else if (v.getId() == R.id.searcher_tab3) {
            // For sales, setTabCorImg forces status back to "asc"; for price it toggles the
            // direction.
            order = "sale";
            setTabCorImg(2);
        } else if (v.getId() == R.id.searcher_tab4) {
            order = "price";
            setTabCorImg(3);
        }
    }

    /**
     * Hides the overlay and ends both the refresh and load-more animations; it runs after results
     * arrive and when filter data arrives or fails.
     */
    public void stopReLoads() {
        loads.setVisibility(View.GONE);
        list_recyclers.loadMoreComplete();
        list_recyclers.refreshComplete();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.main_searcher_item;
    }

    //历史记录adapters
    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        // Tapping a keyword fills the search box, leaves keyword mode, shows the result panel and
        // requests page 1.
        holder.setText(R.id.main_searcher_tv, "" + data.get("keys"));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = "" + data.get("keys");
                searche_ed.setText(keyword);
                isShowHistory = false;
                toTwings(true);
                index = 1;
                getSearcherMain();
            }
        });
    }

    //边搜索和搜索历史
    private void toTwings(boolean isTrue) {
        // true shows the result panel (linear1), and false shows the keyword panel (linear2).
        if (isTrue) {
            search_main_linear1.setVisibility(View.VISIBLE);
            search_main_linear2.setVisibility(View.GONE);
        } else {
            search_main_linear1.setVisibility(View.GONE);
            search_main_linear2.setVisibility(View.VISIBLE);
        }
    }

    //刷新顶部
    private void setTabCorImg(int tab) {
        // The chosen tab turns red and the others grey. Tapping price moves select 0→1 (asc), 1→2
        // (desc) and 2→1 (asc), so two taps give descending. status is written on every pass, but
        // price is the last position checked, so its value is the one that sticks. Any other tab
        // ends with "asc" and resets select to 0.
        for (int i = 0; i < tvs.length; i++) {
            if (tab == i) {
                tvs[i].setTextColor(getResources().getColor(R.color.actionsheet_red));
                if (i == 3) {
                    if (select == 0 || select == 2) {
                        select = 1;
                        status = "asc";
                        imgs[3].setImageResource(R.mipmap.up_red);
                        imgs[4].setImageResource(R.mipmap.sear_down);
                    } else if (select == 1) {
                        select = 2;
                        status = "desc";
                        imgs[3].setImageResource(R.mipmap.down_red);
                        imgs[4].setImageResource(R.mipmap.sear_down);
                    }
                } else {
                    status = "asc";
                    imgs[i].setImageResource(R.mipmap.upred);
                }

            } else {
                status = "asc";
                tvs[i].setTextColor(Color.parseColor("#4a4a4a"));
                if (i != 3) {
                    imgs[i].setImageResource(R.mipmap.sear_down);
                } else {
                    select = 0;
                    imgs[3].setImageResource(R.mipmap.updown_gray);
                    imgs[4].setImageResource(R.mipmap.sear_down);
                }
            }
        }
        // After the visual update a fresh page-1 request goes out with the new order and status.
        index = 1;
        mSearcherMainP.setIndex(index);
        String keyword = searche_ed.getText().toString();
        mSearcherMainP.getSearcherResult(keyword, order, status, category_id, brand_id);
    }

    //结果
    public void setResultInfo(List<Map<String, Object>> data) {
        loads.setVisibility(View.GONE);
        // Page 1 replaces the list, and later pages append; e.g. with index 3 the third page
        // follows the two already shown.
        if (index == 1) {
            adapters.clear();
        }
        adapters.addList(data);
        adapters.notifyDataSetChanged();
    }


    //键盘搜索
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the plain Enter key as well as the keyboard's search action. The search
        // restarts at page 1, leaves keyword mode and hides the keyboard, so getSearcherMain takes
        // a results branch. Returning true consumes every editor action, including ones not
        // handled here.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {  //当按了搜索之后关闭输入法键盘
            String keyword = searche_ed.getText().toString();
            index = 1;
            if (isShowHistory) {
                isShowHistory = false;
            }
            toTwings(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getSearcherMain();
        }
        return true;
    }

    //筛选
    public void setSeacherFilter(Map<String, Object> data) {
        // If either key is missing its list stays null, and showPopView then shows nothing for
        // that tab.
        category_list = (List<Map<String, Object>>) data.get("category_list");
        brand_list = (List<Map<String, Object>>) data.get("brand_list");
        stopReLoads();
    }

    //筛选
    private void showPopView(View v, int type, String ids) {
        // Nothing opens for an empty or null list. The height is half the item count rounded up
        // times dimen_50px, capped at dimen_220px; e.g. 7 items give 4 × dimen_50px. The width is
        // dimen_479px.
        if (pop_list != null && pop_list.size() > 0) {
            View view = PopViewUntil.getSearcherView(type, ids, this, this, pop_list);
            popwindow = new PopWindoUntil(this, view, v);
            float x = getResources().getDimension(R.dimen.dimen_479px);
            int count = 0;
            if (pop_list.size() % 2 == 0) {
                count = pop_list.size() / 2;
            } else {
                count = pop_list.size() / 2 + 1;
            }
            // The popup's listener greys every tab, resets the brand, category and price icons,
            // and restores the 品牌 and 类型 labels.
            popwindow.setListener(new CallBackListener() {
                @Override
                public void callBack(long code, long stat, Object value1, Object value2) {
                    Log.i("json", "JSON");
                    imgs[0].setImageResource(R.mipmap.sear_down);
                    imgs[1].setImageResource(R.mipmap.sear_down);
                    imgs[3].setImageResource(R.mipmap.updown_gray);
                    for (int i = 0; i < tvs.length; i++) {
                        tvs[i].setTextColor(Color.parseColor("#4a4a4a"));
                    }
                    searcher_tab1_tv.setText("品牌");
                    searcher_tab2_tv.setText("类型");
                }
            });
            float y = count * getResources().getDimension(R.dimen.dimen_50px);
            float ys = getResources().getDimension(R.dimen.dimen_220px);
            if (y > ys) {
                y = ys;
            }
            Log.i("json", x + "x" + y + "y");
            popwindow.setX(x);
            popwindow.setY(y);
            popwindow.bulider();
            popwindow.showPopUp(PopWindoUntil.Positions.BOTTOM);
        }
    }

    //筛选回调
    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        // Code 2 is a choice in the popup: stat 1 is brand, and any other value is category, which
        // also picks icon and label position stat−1. value1 becomes the id and value2 the tab
        // label; a null value1 turns into "null", which getSearcherMain treats as no brand. The
        // search then restarts at page 1.
        if (code == 2) {
            popwindow.dismiss();
            int st = (int) stat;
            imgs[st - 1].setImageResource(R.mipmap.sear_down);
            tvs[st - 1].setTextColor(Color.parseColor("#4a4a4a"));
            if (stat == 1) {
                brand_id = "" + value1;
                searcher_tab1_tv.setText("" + value2);
            } else {
                category_id = "" + value1;
                searcher_tab2_tv.setText("" + value2);
            }
            index = 1;
            mSearcherMainP.setIndex(index);
            String keyword = searche_ed.getText().toString();
            mSearcherMainP.getSearcherResult(keyword, order, status, category_id, brand_id);
        }
    }
}
