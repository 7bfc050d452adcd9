/*
 * Holds the account page header: avatar, name, score, four counters, four order-status badges and
 * the navigation tiles. setvalues fills it from locally stored values when logged in, or from
 * defaults otherwise. Server data arrives through setStr followed by setCount(true), plus setName
 * and setHead. Every tile tap goes through toTwings, which sends users who are not logged in to
 * LoginUi instead of the tile's screen.
 */
package com.renrono.sigleshopping.ui.self;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.ui.collect.BrowHisUi;
import com.renrono.sigleshopping.ui.collect.CollectUi;
import com.renrono.sigleshopping.ui.collect.FollowUi;
import com.renrono.sigleshopping.ui.five_edition.view.MainCardUi;
import com.renrono.sigleshopping.ui.fourth_edition.ui.NewAfterSeUi;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.order.OrderUi;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.CircleImageView;
import com.renrono.sigleshopping.view.CircleView;

public class MySelfHolder extends ViHolder {

    TextView fra_self_count1;
    TextView fra_self_count2;
    TextView fra_self_count3;
    TextView fra_self_count4;
    CircleView fra_self_counts1;
    CircleView fra_self_counts2;
    CircleView fra_self_counts3;
    CircleView fra_self_counts4;

    CircleImageView fra_self_head;
    TextView fra_self_name;

    TextView fra_self_score;
    String[] str1, str2;
    TextView[] counts1;
    CircleView[] counts2;

    public MySelfHolder(SActivity context) {
        super(context, R.layout.self_head);
        initview();
        // The arrays are built after initview, so they hold the views it found rather than nulls.
        // Index i pairs counts1[i] with str1[i] and counts2[i] with str2[i].
        counts1 = new TextView[]{fra_self_count1, fra_self_count2, fra_self_count3, fra_self_count4};
        counts2 = new CircleView[]{fra_self_counts1, fra_self_counts2, fra_self_counts3, fra_self_counts4};
        // The header starts out filled from stored or default values.
        setvalues();
    }

    private void initview() {
        fra_self_head = (CircleImageView) getView(R.id.fra_self_head);
        fra_self_name = (TextView) getView(R.id.fra_self_name);
        fra_self_score = (TextView) getView(R.id.fra_self_score);

        fra_self_count1 = (TextView) getView(R.id.fra_self_count1);
        fra_self_count2 = (TextView) getView(R.id.fra_self_count2);
        fra_self_count3 = (TextView) getView(R.id.fra_self_count3);
        fra_self_count4 = (TextView) getView(R.id.fra_self_count4);

        fra_self_counts1 = (CircleView) getView(R.id.fra_self_counts1);
        fra_self_counts2 = (CircleView) getView(R.id.fra_self_counts2);
        fra_self_counts3 = (CircleView) getView(R.id.fra_self_counts3);
        fra_self_counts4 = (CircleView) getView(R.id.fra_self_counts4);

        setOnClickListener(R.id.self_top, mOnClickListener);
        setOnClickListener(R.id.fra_self_tab1, mOnClickListener);
        setOnClickListener(R.id.fra_self_tab2, mOnClickListener);
        setOnClickListener(R.id.fra_self_tab3, mOnClickListener);
        setOnClickListener(R.id.fra_self_tab4, mOnClickListener);
        setOnClickListener(R.id.fra_self_order1, mOnClickListener);
        setOnClickListener(R.id.fra_self_order2, mOnClickListener);
        setOnClickListener(R.id.fra_self_order3, mOnClickListener);
        setOnClickListener(R.id.fra_self_order4, mOnClickListener);
        setOnClickListener(R.id.fra_self_order5, mOnClickListener);
        setOnClickListener(R.id.fra_self_all_order, mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.self_top://个人资料
                    toTwings(-1, "", MySelfUi.class);
                    break;
                case R.id.fra_self_tab1:
                    toTwings(-1, "", CollectUi.class);
                    break;
                case R.id.fra_self_tab2:
                    toTwings(-1, "", FollowUi.class);
                    break;
                case R.id.fra_self_tab3:
                    toTwings(-1, "", BrowHisUi.class);
                    break;
                case R.id.fra_self_tab4:
                    toTwings(-1, "", MainCardUi.class);
                    break;
                case R.id.fra_self_order1:
                    // Order tiles 1 to 4 pass type 1 to 4, and all-orders passes type 0. Only tile
                    // 4 sets appraise to "Y". Tile 1 goes to NewOrderUi, while tiles 2 to 4 go to
                    // OrderUi.
                    toTwings(1, "", NewOrderUi.class);
                    break;
                case R.id.fra_self_order2:
                    toTwings(2, "", OrderUi.class);
                    break;
                case R.id.fra_self_order3:
                    toTwings(3, "", OrderUi.class);
                    break;
                case R.id.fra_self_order4:
                    toTwings(4, "Y", OrderUi.class);
                    break;
                case R.id.fra_self_order5:
                    toTwings(-1, "", NewAfterSeUi.class);
                    break;
                case R.id.fra_self_all_order:
                    toTwings(0, "", OrderUi.class);
                    break;
            }
        }
    };

    public void setvalues() {
        if (AppAppliction.applictions.islogin()) {
            // When logged in, the avatar, name and score come from locally stored values under
            // "path", "name" and "score".
            String url = AppAppliction.until.getString("path", "");
            setHead(url);
            fra_self_name.setText(AppAppliction.until.getString("name", ""));
            fra_self_score.setText("我的积分:" + AppAppliction.until.getInt("score", 0));

            // The counters reset to "0" and setCount(false) hides every badge. This path never
            // reads str2, so it works before setStr has been called.
            str1 = new String[]{"0", "0", "0", "0"};
            setCount(false);
        } else {
            fra_self_head.setImageDrawable(Units.getBitmap(mContext, R.mipmap.default_head));
            fra_self_name.setText("登录");
            fra_self_score.setText("我的积分:0");
            str1 = new String[]{"0", "0", "0", "0"};
            setCount(false);
        }
    }

    public void setCount(boolean istrue) {
        int in;
        for (in = 0; in < counts1.length; in++) {
            // Counts above 99 show as "99+". For example, "120" shows "99+" and "99" shows "99".
            // Non-numeric text makes parseInt throw NumberFormatException.
            if (Integer.parseInt(str1[in]) > 99) {
                counts1[in].setText("99+");
            } else {
                counts1[in].setText(str1[in]);
            }
        }
        for (in = 0; in < counts2.length; in++) {
            // A badge is visible only when istrue is set and its count is above zero. For example,
            // "3" shows 3 and "0" is hidden. INVISIBLE keeps the badge's layout space.
            if (istrue) {
                int c = Integer.parseInt(str2[in]);
                if (c > 0) {
                    counts2[in].setText(str2[in]);
                    counts2[in].setVisibility(View.VISIBLE);
                } else {
                    counts2[in].setVisibility(View.INVISIBLE);
                }
            } else {
                counts2[in].setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * The arrays are stored as given, with no copy. Each needs at least four entries, because
     * setCount reads four entries.
     */
    public void setStr(String[] str1s, String[] str2s) {
        this.str1 = str1s;
        this.str2 = str2s;
    }

    /**
     * Works the same way as MySelfFra.toTwings, but starts activities through mContext.
     */
    private void toTwings(int type, String appraise, Class clas) {
        if (AppAppliction.applictions.islogin()) {
            if (type == -1) {
                mContext.startActivity(new Intent(mContext, clas));
            } else {
                Intent intent = new Intent(mContext, clas);
                intent.putExtra("type", type);
                intent.putExtra("appraise", appraise);
                mContext.startActivity(intent);
            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginUi.class));
        }
    }

    public void setHead(String url) {
        String s = Units.checkUlr(url);
        // Only a successful load changes the avatar, inside onResourceReady, and the result is
        // cached on disk for later loads.
        Glide.with(mContext)
                .load(s)
                .placeholder(R.mipmap.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        fra_self_head.setImageDrawable(resource);
                    }
                });
    }

    public void setName(String s) {
        fra_self_name.setText(s);
    }
}
