/*
 * Shows a paged list of items the user has viewed, with a clear-all action in the title bar. A
 * BrowHisP created in initData does all loading and deleting. The inherited index holds the page
 * number: it is set to 1 on resume, refresh and after a delete, it goes up by one on load-more,
 * and it is pushed to the presenter before each getHistory call. Each row shows a title, a price
 * or an inquiry label, a date and a thumbnail, and a tap opens one of two detail screens chosen by
 * is_giants. Clearing asks for confirmation first and then hands the whole adapter list to
 * mBrowHisP.delete.
 */
package com.renrono.sigleshopping.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.ui.commodity.CommodityUi;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.six_edition.porcupine.PorcupineInfoUi;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.MyToastDialog;
import com.renrono.sigleshopping.until.TimeUntil;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

public class BrowHisUi extends BaseListUi {


    /**
     * Every load and delete goes through this presenter, so it must be set in initData before
     * onResume calls getHistory.
     */
    BrowHisP mBrowHisP;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title_name.setText("浏览记录");
        title_right.setText("清空");

        // Gives the base list its empty state: a message, an icon and an Intent for MainUi.
        initEmptView("暂无浏览记录", R.mipmap.jilu, new Intent(this, MainUi.class));
        mBrowHisP = new BrowHisP(this, this);
        // Writes 1 to the shared UpdataContent self flag; setDeleteCommplete writes the same value
        // again.
        UpdataContent.instance().self = 1;
    }

    /**
     * Deletion runs only from the dialog callback, and that callback ignores code and stat, so any
     * call to it triggers mBrowHisP.delete with the captured list, type and id.
     */
    private void setDelete(List<Map<String, Object>> list, int type, String id) {
        MyToastDialog dialog = new MyToastDialog(this, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                mBrowHisP.delete(list, type, id);
            }
        }, null, 1, "提示", "确认清空浏览记录？");
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browhis;
    }

    @Override
    protected void onResume() {
        // Every return to this screen reloads from the first page, so the list shows current data
        // after coming back from a detail screen.
        index = 1;
        getHistory();
        super.onResume();
    }


    /**
     * The page number must reach the presenter before the request, because getHistory takes no
     * arguments.
     */
    private void getHistory() {
        mBrowHisP.setIndex(index);
        mBrowHisP.getHistory();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.browhis_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, final Map<String, Object> data, int position) {
        if (data != null) {
            // The string concatenation turns a missing key into "null". That is not "0", so such a
            // row shows the inquiry label and opens PorcupineInfoUi.
            final String is_giants = "" + data.get("is_giants");
        holder.setText(R.id.browhis_item_name, "" + data.get("title"));
            if (is_giants.equals("0")) {
            holder.setText(R.id.browhis_item_price, "￥" + data.get("price"));
            } else {
            holder.setText(R.id.browhis_item_price, "询价");
            }
        // create_time is in seconds and is multiplied by 1000 to give milliseconds, e.g.
        // 1500000000 becomes 1500000000000. The value must be present and numeric, or
        // Long.parseLong throws.
        String time = TimeUntil.timeStampToDate(Long.parseLong("" + data.get("create_time")) * 1000l);
            holder.setText(R.id.browhis_item_time, time);
        String url = "" + data.get("thumb_img");
        // The dimension is converted to whole pixels and used for both width and height, so the
        // thumbnail request is square.
        int d = (int) getResources().getDimension(R.dimen.dimen_95px);
        holder.setImageUrl(R.id.browhis_item_img, url, d, d, R.mipmap.default_img4);
        // The listener captures is_giants and data. It sends gid as comm_id to CommodityUi when
        // is_giants is "0", and as pid to PorcupineInfoUi otherwise.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_giants.equals("0")) {
                    Intent in = new Intent(BrowHisUi.this, CommodityUi.class);
                    in.putExtra("comm_id", "" + data.get("gid"));
                    startActivity(in);
                } else {
                    Intent in = new Intent(BrowHisUi.this, PorcupineInfoUi.class);
                    in.putExtra("pid", "" + data.get("gid"));
                    startActivity(in);
                }
            }
        });
        // Only the last row hides its divider. Both branches set visibility so a row never keeps a
        // state that was set for another position.
        if (position == adapter.getItemCount() - 1) {
            holder.setVisible(R.id.browhis_item_lines, false);
        } else {
            holder.setVisible(R.id.browhis_item_lines, true);
        }
        } else {
            // A null row is not filled with text or an image; it only gets a tap handler that
            // reports the item as missing.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMess("该商品不存在", -1, MyToast.Types.NOTI, null);
                }
            });
        }

    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.title_right_img})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Clearing is offered only when rows exist. It passes the adapter's whole list
                // with type 1 and a null id.
                if (adapter.getItemCount() != 0) {
                    setDelete(adapter.getList(), 1, null);
                } else {
                    showMess("你点击了清除按钮", -1, MyToast.Types.NOTI, null);
                }
                break;
            case R.id.title_right_img:
                // Opens the shared popup anchored to title_right_show, in mode 1.
                Units.showPopView(this, title_right_show, 1);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1, the same as onResume.
        index = 1;
        getHistory();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; index is not rolled back here if the request returns nothing.
        index++;
        getHistory();
    }

    /**
     * Restores the shared flag and reloads from page 1, so the cleared list is fetched again
     * rather than edited locally.
     */
    public void setDeleteCommplete() {
        UpdataContent.instance().self = 1;
            index = 1;
            getHistory();
    }

    /**
     * The clear label is hidden whenever the adapter is empty and shown otherwise.
     */
    public void setst() {
        if (adapter.getItemCount() == 0) {
            title_right.setVisibility(View.GONE);
        } else {
            title_right.setVisibility(View.VISIBLE);
        }
    }
}
