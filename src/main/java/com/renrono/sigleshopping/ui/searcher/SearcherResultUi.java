/*
 * Search-results list screen. It starts with the "keyword" intent extra in the search box, and on
 * onResume, pull-to-refresh or the keyboard's search key it resets the page index to 1 and sends
 * the box's current text to SearcherResultP; onLoadMore raises the index first. Rows are filled
 * from the map keys title, price and thumb_img. The four sort tabs are restyled through the
 * parallel arrays tvs and imgs, which initData builds, and the price tab keeps a two-state toggle
 * in select.
 */
package com.renrono.sigleshopping.ui.searcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.view.ClearEditText;

import java.util.Map;

public class SearcherResultUi extends BaseListUi implements TextView.OnEditorActionListener {
    @BindView(R.id.searcher_result_ed)
    ClearEditText searcher_result_ed;//搜索框
    @BindView(R.id.searcher_tab1_tv)
    TextView searcher_tab1_tv;//综合
    @BindView(R.id.searcher_tab1_img)
    ImageView searcher_tab1_img;//综合下面的线条图标
    @BindView(R.id.searcher_tab2_tv)
    TextView searcher_tab2_tv;//销量
    @BindView(R.id.searcher_tab2_img)
    ImageView searcher_tab2_img;//销量下面的线条图标

    @BindView(R.id.searcher_tab3_tv)
    TextView searcher_tab3_tv;//新品
    @BindView(R.id.searcher_tab3_img)
    ImageView searcher_tab3_img;//新品下面的线条图标
    @BindView(R.id.searcher_tab4_tv)
    TextView searcher_tab4_tv;//价格
    @BindView(R.id.searcher_tab4_img_up)
    ImageView searcher_tab4_img_up;//上箭头
    @BindView(R.id.searcher_tab4_img_down)
    ImageView searcher_tab4_img_down;//下箭头

    /**
     * Created in initData; getSearcherResult dereferences it, so initData must have run before
     * onResume or any refresh.
     */
    private SearcherResultP searcherResultP;

    /**
     * For tabs 0 to 2, tvs[i] pairs with imgs[i]; the price tab (tvs[3]) owns both imgs[3] (up
     * arrow) and imgs[4] (down arrow), so imgs has five entries against four.
     */
    private TextView[] tvs;
    private ImageView[] imgs;

    /**
     * Filled only from the intent; requests read the edit box instead, so text the user types
     * takes effect on the next search.
     */
    private String keyWords;//本次关键字

    /**
     * 价格tab的状态：0未选，1和2在再次点击时交替
     */
    private int select = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searcher_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // When the extra is missing this is null and the search box starts empty.
        keyWords = getIntent().getStringExtra("keyword");
        searcher_result_ed.setText(keyWords);
        searcher_result_ed.setOnEditorActionListener(this);
        tvs = new TextView[]{searcher_tab1_tv, searcher_tab2_tv, searcher_tab3_tv, searcher_tab4_tv};
        imgs = new ImageView[]{searcher_tab1_img, searcher_tab2_img, searcher_tab3_img, searcher_tab4_img_up, searcher_tab4_img_down};
        searcherResultP = new SearcherResultP(this);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.searcher_result_item;
    }

    @Override
    protected void onResume() {
        // Resetting the inherited page index makes each return to the screen reload from the first
        // page.
        index = 1;
        getSearcherResult();
        super.onResume();
    }

    /**
     * 获取商品
     */
    private void getSearcherResult() {
        String key = searcher_result_ed.getText().toString();
        // Turns a null or empty value into "" so the presenter never receives null.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        searcherResultP.getSearcherResult(key);
    }


    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.searcher_result_item_tv, data.get("title") + "");
        holder.setText(R.id.searcher_result_item_price, "￥" + data.get("price"));
        // The dimension is truncated to whole pixels and used for both width and height, so the
        // thumbnail is requested as a square, with default_img4 as its placeholder.
        int d = (int) getResources().getDimension(R.dimen.dimen_155px);
        holder.setImageUrl(R.id.searcher_result_item_img, data.get("thumb_img") + "", d, d, R.mipmap.default_img4);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2Commodity = new Intent(SearcherResultUi.this, CommodityUi.class);
                intent2Commodity.putExtra("datas", "");
            }
        });

    }

    @OnClick({R.id.searcher_result_left, R.id.searcher_result_right,
            R.id.searcher_tab1, R.id.searcher_tab2, R.id.searcher_tab3, R.id.searcher_tab4})
    void onClick(View v) {
        if (v.getId() == R.id.searcher_result_left) {
            finish();//退出
        } else if (R.id.searcher_result_right == v.getId()) {
            Intent intent2mess = new Intent(this, MessUi.class);
            startActivity(intent2mess);
        } else if (v.getId() == R.id.searcher_tab1) {
            setTabCorImg(0);
        } else if (v.getId() == R.id.searcher_tab2) {
            setTabCorImg(1);
        } else if (v.getId() == R.id.searcher_tab3) {
            setTabCorImg(2);
        } else if (v.getId() == R.id.searcher_tab4) {
            setTabCorImg(3);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH://软键盘搜索键的按下
                onRefresh();
                break;
        }
        return true;
    }

    /**
     * tab颜色和图标变化
     */
    private void setTabCorImg(int tab) {
        for (int i = 0; i < tvs.length; i++) {
            if (tab == i) {
                tvs[i].setTextColor(getResources().getColor(R.color.actionsheet_red));
                if (i == 3) {
                    // State 0 (just arrived from another tab) and state 2 both go to 1, so the
                    // first tap after leaving starts the toggle over.
                    if (select == 0 || select == 2) {
                        select = 1;
                        imgs[3].setImageResource(R.mipmap.ic_launcher);
                        imgs[4].setImageResource(R.mipmap.ic_launcher);
                    } else if (select == 1) {
                        select = 2;
                        imgs[3].setImageResource(R.mipmap.ic_launcher);
                        imgs[4].setImageResource(R.mipmap.ic_launcher);
                    }
                } else {
                    imgs[i].setImageResource(R.mipmap.ic_launcher);
                }
            } else {
                // Every tab that is not selected gets the fixed grey colour, so earlier picks are
                // cleared within the same loop.
                tvs[i].setTextColor(Color.parseColor("#4a4a4a"));
                if (i != 3) {
                    imgs[i].setImageResource(R.mipmap.ic_launcher);
                } else {
                    // Leaving the price tab clears its toggle, so the next price tap starts at
                    // state 1.
                    select = 0;
                    imgs[3].setImageResource(R.mipmap.ic_launcher);
                    imgs[4].setImageResource(R.mipmap.ic_launcher);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before fetching, while onLoadMore increments it, so pages run 1,
        // 2, 3 until the next refresh.
        index = 1;
        getSearcherResult();
    }

    @Override
    public void onLoadMore() {
        index++;
        getSearcherResult();
    }
}
