package com.renrono.sigleshopping.ui.five_edition.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListFr;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.view.MyImageSpan;

import java.util.Map;

@SuppressLint("ValidFragment")
public class MainCardListFra extends BaseListFr {
    private int posi;
    MainCardUi baseUi;
    MainCardListP mainCardlistP;

    /**
     * A fragment rebuilt by the system through the no-argument constructor takes posi back from its
     * arguments and builds its presenter here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseUi = (MainCardUi) activity;
        if (mainCardlistP == null) {
            posi = getArguments().getInt("posi");
            mainCardlistP = new MainCardListP(this, this);
        }
    }

    public MainCardListFra() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEmptView("您暂无现金券", R.mipmap.user_card, new Intent(mActivity, MainUi.class));
        super.initData(savedInstanceState);
    }

    public MainCardListFra(MainCardUi baseUi, int posi) {
        super(baseUi);
        this.baseUi = baseUi;
        this.posi = posi;
        Bundle args = new Bundle();
        args.putInt("posi", posi);
        setArguments(args);
        mainCardlistP = new MainCardListP(this, this);
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        holder.setText(R.id.maincardlist_item_count, data.get("reduce_money") + "");
        SpannableStringBuilder builder = getStr("1", data.get("status") + "", data.get("name") + "");
        TextView maincardlist_item_name = holder.getView(R.id.maincardlist_item_name);
        maincardlist_item_name.setText(builder);
        String timeStr = "有效期：" + TimeUntil.timeStamps(Long.parseLong(data.get("start_time") + "") * 1000l) + "-" + TimeUntil.timeStamps(Long.parseLong(data.get("end_time") + "") * 1000l);
        holder.setText(R.id.maincardlist_item_time, timeStr);

        if (posi == 1) {
            maincardlist_item_name.setTextColor(getResources().getColor(R.color.black_color));
            holder.setVisible(R.id.maincardlist_item_bnt, false);
        } else {
            holder.setVisible(R.id.maincardlist_item_bnt, true);
            maincardlist_item_name.setTextColor(getResources().getColor(R.color.gray_color));
            if (posi == 2) {
                holder.setText(R.id.maincardlist_item_bnt, "已使用");
            } else {
                holder.setText(R.id.maincardlist_item_bnt, "已过期");
            }
        }
        RelativeLayout maincardlist_item_bg = holder.getView(R.id.maincardlist_item_bg);
        if (posi == 1) {
            maincardlist_item_bg.setBackgroundDrawable(getBitmap(R.mipmap.card_receive_item_bg));
        } else {
            maincardlist_item_bg.setBackgroundDrawable(getBitmap(R.mipmap.card_receive_item_bg1));
        }
    }

    private SpannableStringBuilder getStr(String type, String staus, String text) {
        String startStr = "";
        if (type.equals("1")) {
            startStr = "现金券";
        }
        String s = startStr + "  " + text;
        int le = startStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder(s);

        int d1 = (int) mActivity.getResources().getDimension(R.dimen.dimen_45px);
        int d2 = (int) mActivity.getResources().getDimension(R.dimen.dimen_18px);
        if (staus.equals("1")) {
            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.card_bg1);
            drawable.setBounds(0, 0, d1, d2);
            MyImageSpan imageSpan = new MyImageSpan(drawable);
            style.setSpan(imageSpan, 0, le, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.card_bg2);
            drawable.setBounds(0, 0, d1, d2);
            MyImageSpan imageSpan = new MyImageSpan(drawable);
            style.setSpan(imageSpan, 0, le, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    @Override
    public void setIsResh() {
        list_recycler.setPullRefreshEnabled(true);
        list_recycler.setLoadingMoreEnabled(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.maincardlist_item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_maincardlist;
    }

    @Override
    public void loadDatas() {
        mainCardlistP.setIndex(index);
        mainCardlistP.getCardCouponsList(posi + "");
    }
}
