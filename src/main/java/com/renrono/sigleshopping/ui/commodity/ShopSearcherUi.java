/*
 * Shop-scoped product search screen with two panels: a three-column grid of past keywords (the
 * inherited list) and a one-column result list in list_recyclers, swapped by toTwings. Every query
 * goes through getShopSearcherinfo, which chooses its path from shared fields. With a usable
 * category_id it searches that category with an empty keyword. Otherwise its first call loads
 * history and clears isShowHistory, and later calls search by the edit text. Sort tabs, the search
 * button, the keyboard action, history taps and the category popup each change order, status,
 * index, isShowHistory or category_id, then call getShopSearcherinfo. ShopSearcherP sends the
 * requests, and sets and setinfos are the public entry points that take result rows and category
 * rows.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;
import com.renrono.sigleshopping.xrecyclerview.ProgressStyle;
import com.renrono.sigleshopping.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 商店搜素
 */
public class ShopSearcherUi extends BaseListUi implements TextView.OnEditorActionListener {

    /**
     * Bound views are package-private because ShopSearcherUi_ViewBinding assigns these fields
     * directly and sets them to null on unbind.
     */
    @BindView(R.id.searcher_tab1_tv)
    TextView searcher_tab1_tv;
    @BindView(R.id.searcher_tab2_tv)
    TextView searcher_tab2_tv;
    @BindView(R.id.searcher_tab4_tv)
    TextView searcher_tab4_tv;
    @BindView(R.id.searcher_tab4_img_up)
    ImageView searcher_tab4_img_up;
    @BindView(R.id.searcher_result_ed)
    ClearEditText searcher_result_ed;
    @BindView(R.id.usershop_bottom_view)
    View usershop_bottom_view;
    @BindView(R.id.list_recyclers)
    XRecyclerView list_recyclers;
    @BindView(R.id.empt_views)
    LinearLayout empt_views;
    @BindView(R.id.shop_search_linear1)
    LinearLayout shop_search_linear1;
    @BindView(R.id.shop_search_linear2)
    LinearLayout shop_search_linear2;
    /**
     * Current category popup; each showSHopView call replaces it, and a pick dismisses it and sets
     * it back to null.
     */
    PopWindoUntil popwindows;
    /**
     * Adapter of the result list; the inherited adapter holds the history keywords instead.
     */
    private CustomAdapter adapters;
    private ShopSearcherP mShopSearcherP;
    /**
     * Sort key sent with each search: sale, new or price, set by the sort tabs.
     */
    private String order = "sale";
    /**
     * Sort direction, asc or desc; only repeated taps on the price tab produce desc, and the other
     * tabs reset it to asc.
     */
    private String status = "asc";
    /**
     * Store id from the intent, sent with every search and with the hot-type request.
     */
    private String store_id;
    /**
     * Category filter from the intent or from a popup pick; the literal text "null" counts as no
     * category, the same as empty.
     */
    private String category_id;
    /**
     * Rows handed in through setinfos; the bottom category tab lists them in the popup.
     */
    private List<Map<String, Object>> data;
    /**
     * True until history has been requested once; while it is true and there is no category,
     * getShopSearcherinfo loads history instead of searching.
     */
    private boolean isShowHistory = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        store_id = getIntent().getStringExtra("store_id");
        category_id = getIntent().getStringExtra("category_id");
        mShopSearcherP = new ShopSearcherP(this, this);
        searcher_result_ed.setOnEditorActionListener(this);
        index = 1;
        getShopSearcherinfo();
        mShopSearcherP.getHotType(store_id);
        Log.i("json", "" + category_id);
        // A category passed in skips the history step, so the results panel opens straight away;
        // otherwise the history panel shows.
        if (!TextUtils.isEmpty(category_id) && !category_id.equals("null")) {
            toTwings(true);
        } else {
            toTwings(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_recyclers.setLayoutManager(layoutManager);
        // Result rows show the title, the price after a ￥ sign and a square thumbnail sized from
        // dimen_155px; a tap opens CommodityUi with the row id as comm_id.
        list_recyclers.setAdapter(adapters = new CustomAdapter(this, R.layout.searcher_result_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                holder.setText(R.id.searcher_result_item_tv, "" + data.get("title"));
                holder.setText(R.id.searcher_result_item_price, "￥" + data.get("price"));
                int d = (int) getResources().getDimension(R.dimen.dimen_155px);
                holder.setImageUrl(R.id.searcher_result_item_img, "" + data.get("thumb_img"), d, d, R.mipmap.default_img4);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShopSearcherUi.this, CommodityUi.class);
                        intent.putExtra("comm_id", "" + data.get("id"));
                        startActivity(intent);
                    }
                });
            }
        });
        //设置刷新样式
        list_recyclers.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置加载Progress样式
        list_recyclers.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Refresh and load-more are both off, so new rows only arrive from queries started by this
        // screen's own controls.
        list_recyclers.setEmptyView(empt_views);
        list_recyclers.setPullRefreshEnabled(false);
        list_recyclers.setLoadingMoreEnabled(false);
    }

    /**
     * Layout for the inherited history list: three keyword cells per row on a white background,
     * with nested scrolling turned off.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        list_recycler.setNestedScrollingEnabled(false);
        list_recycler.setBackgroundColor(Color.WHITE);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(ShopSearcherUi.this, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * The history list never refreshes or pages by gesture.
     */
    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    public RecyclerView.LayoutManager getLayoutManagers() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(ShopSearcherUi.this, 2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_searcher;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.main_searcher_item;
    }

    /**
     * Reads the keyword at call time, so callers must fill the edit text first. Example: no
     * category, first call clears and requests history and clears isShowHistory; a later call with
     * "shoes" typed searches store_id, order, status and "shoes".
     */
    private void getShopSearcherinfo() {
        String keyword = searcher_result_ed.getText().toString();
        // Category mode sends an empty keyword, whatever is typed.
        if (!TextUtils.isEmpty(category_id) && !category_id.equals("null")) {
            mShopSearcherP.setIndex(index);
            mShopSearcherP.getShopSearcherinfo(store_id, order, status, "", category_id);
        } else {
            if (isShowHistory) {
                // The inherited history adapter is emptied before the history request.
                adapter.clear();
                mShopSearcherP.getSearcherHisty();
                isShowHistory = false;
            } else {
                // The page number reaches the presenter ahead of the search call.
                mShopSearcherP.setIndex(index);
                mShopSearcherP.getShopSearcherinfo(store_id, order, status, keyword, category_id);
            }
        }

    }

    /**
     * History cell showing the keys value. A tap copies that keyword into the edit text before
     * getShopSearcherinfo reads it, forces the search path with isShowHistory false, asks for page
     * 1 and shows the results panel.
     */
    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.main_searcher_tv, "" + data.get("keys"));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = "" + data.get("keys");
                searcher_result_ed.setText(keyword);
                toTwings(true);
                isShowHistory = false;
                index = 1;
                getShopSearcherinfo();
            }
        });
    }

    /**
     * true shows shop_search_linear1 and hides shop_search_linear2, false does the opposite, so
     * one panel is visible after each call.
     */
    private void toTwings(boolean isTrue) {
        if (isTrue) {
            shop_search_linear1.setVisibility(View.VISIBLE);
            shop_search_linear2.setVisibility(View.GONE);
        } else {
            shop_search_linear1.setVisibility(View.GONE);
            shop_search_linear2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-visible because the binding class calls it. The sort tabs keep the current keyword
     * and category, set isShow on the presenter to true and re-run the query.
     */
    @OnClick({R.id.usershop_bottom_tab1, R.id.usershop_bottom_tab2, R.id.searcher_tab1_tv, R.id.searcher_tab2_tv, R.id.searcher_tab4, R.id.searcher_result_left, R.id.searcher_result_right})
    void Onclicks(View v) {
        if (v.getId() == R.id.searcher_result_left) {
            finish();
        } else {
            if (v.getId() == R.id.searcher_tab1_tv) {
                order = "sale";
                status = "asc";
                searcher_tab1_tv.setTextColor(getResources().getColor(R.color.yellow_color));
                searcher_tab2_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab4_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab4_img_up.setImageResource(R.mipmap.updown_gray);
                mShopSearcherP.isShow = true;
                getShopSearcherinfo();
            } else if (v.getId() == R.id.searcher_tab2_tv) {
                order = "new";
                status = "asc";
                searcher_tab1_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab2_tv.setTextColor(getResources().getColor(R.color.yellow_color));
                searcher_tab4_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab4_img_up.setImageResource(R.mipmap.updown_gray);
                mShopSearcherP.isShow = true;
                getShopSearcherinfo();
            } else if (v.getId() == R.id.searcher_tab4) {
                searcher_tab1_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab2_tv.setTextColor(getResources().getColor(R.color.black_color));
                searcher_tab4_tv.setTextColor(getResources().getColor(R.color.yellow_color));
                Log.i("json", status);
                if (!order.equals("price")) {
                    status = "asc";
                    searcher_tab4_img_up.setImageResource(R.mipmap.up_red);
                } else {
                    if (status.equals("asc")) {
                        status = "desc";
                        searcher_tab4_img_up.setImageResource(R.mipmap.down_red);
                    } else {
                        status = "asc";
                        searcher_tab4_img_up.setImageResource(R.mipmap.up_red);
                    }
                }
                order = "price";
                mShopSearcherP.isShow = true;
                getShopSearcherinfo();
            } else if (v.getId() == R.id.searcher_result_right) {
                // Without a category, until history has been loaded once (isShowHistory still
                // true), this tap shows shop_search_linear2. Otherwise it shows the results panel.
                if (!isShowHistory || (!TextUtils.isEmpty(category_id) && !category_id.equals("null"))) {
                    index = 1;
                    isShowHistory = false;
                    toTwings(true);
                } else {
                    toTwings(false);
                }
                // index is reset to 1 on both branches, so the search button always asks for the
                // first page.
                index = 1;
                // The soft keyboard is hidden before the query runs.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                getShopSearcherinfo();
            } else if (v.getId() == R.id.usershop_bottom_tab1) {
                // The popup opens only when setinfos has supplied at least one row; otherwise a
                // "no data" toast is shown.
                if (data != null && data.size() > 0) {
                    showSHopView(usershop_bottom_view, data, store_id);
                } else {
                    showMess("没有数据", -1, MyToast.Types.NOTI, null);
                }
            } else if (v.getId() == R.id.usershop_bottom_tab2) {

            }
        }

    }

    /**
     * Builds the category popup and anchors it at v. Its Y offset grows with the row count: five
     * rows give five times dimen_40px, and X is dimen_110px. A pick switches getShopSearcherinfo
     * to category mode and reloads page 1 in the results panel.
     */
    public void showSHopView(View v, List<Map<String, Object>> mList, String store_id) {
        View view = PopViewUntil.showSHopView(1, this, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                popwindows.dismiss();
                popwindows = null;
                Map<String, Object> map = (Map<String, Object>) value1;
                // A row without an id yields the text "null" here, which the category checks treat
                // as no category.
                category_id = "" + map.get("id");
                index = 1;
                toTwings(true);
                getShopSearcherinfo();

            }
        }, mList);
        popwindows = new PopWindoUntil(this, view, v);
        float x = getResources().getDimension(R.dimen.dimen_110px);
        float y = getResources().getDimension(R.dimen.dimen_40px);
        popwindows.setY(mList.size() * y);
        popwindows.setX(x);
        popwindows.bulider();
        popwindows.showPopUp(PopWindoUntil.Positions.TOP);

    }

    /**
     * Only stores the rows; nothing is redrawn until the bottom tab is tapped.
     */
    public void setinfos(List<Map<String, Object>> datas) {
        this.data = datas;
    }

    /**
     * Page 1 replaces the result list and later pages append. For example, index 1 with 10 rows
     * leaves exactly those 10. The loading indicators then stop and showStatus(1) is applied.
     */
    public void sets(List<Map<String, Object>> data) {
        if (index == 1) {
            adapters.clear();
        }
        adapters.addList(data);
        adapters.notifyDataSetChanged();
        stopReLoad();
        showStatus(1);
    }

    /**
     * Stops the refresh and load-more animations of the result list, not of the inherited list.
     */
    @Override
    public void stopReLoad() {
        list_recyclers.loadMoreComplete();
        list_recyclers.refreshComplete();
    }

    /**
     * Handles the keyboard search action and actionId 0, which is EditorInfo.IME_NULL as sent for
     * an Enter key. It returns true, so every editor action is consumed, including ones that start
     * no query.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.i("json", "" + actionId);
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
            String keyword = searcher_result_ed.getText().toString();
            if (!isShowHistory) {
                index = 1;
                isShowHistory = false;
            }
            toTwings(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getShopSearcherinfo();
        }
        return true;
    }
}
