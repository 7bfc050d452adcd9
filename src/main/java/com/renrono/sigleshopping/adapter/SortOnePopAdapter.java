/*
 * Renders a popup list of map rows in which a row is marked as chosen when its "id" value appears
 * among the "id" values of the maps in `ids`. A chosen row gets red text and a visible check
 * image, and any other row gets black text and no check. With type 1 the row shows "brand_name",
 * and with any other type it shows "name"; both cases match on "id". A click never edits `ids`
 * here. It only passes the listener a flag together with the row map and the `ids` list, so the
 * marks change only after the caller changes that list and the rows are redrawn.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortOnePopAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater mInflater;
    private int type;
    private List<Map<String, Object>> list;
    public ArrayList<HashMap<String, Object>> ids;
    private CallBackListener mListener;

    /**
     * Linear search over the chosen maps that compares string forms, so an "id" stored as Integer
     * 5 matches "5". A map with no "id" gives "null", which matches a row whose "id" is also
     * missing. An empty `ids` list always gives false.
     */
    private boolean isTrue(String id) {
        boolean exist = false;
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> map = ids.get(i);
            String idd = "" + map.get("id");
            if (id.equals(idd)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * A null `ids` is replaced with an empty list so that isTrue can call size() on it. A non-null
     * list is kept by reference, so the caller's later edits show up at the next redraw; setIds
     * does not repeat this null replacement.
     */
    public SortOnePopAdapter(Context context, int type, ArrayList<HashMap<String, Object>> ids, List<Map<String, Object>> list, CallBackListener mListener) {
        this.context = context;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.list = list;
        this.ids = ids;
        if (ids == null) {
            this.ids = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which index the list directly,
        // are not reached in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Map<String, Object> data = list.get(position);
        // A fresh row is inflated on every call and convertView is ignored, so each row's color,
        // check and listener come straight from the current data and `ids`.
        View view = mInflater.inflate(R.layout.sort_one_pop_item, null);
        final TextView sorts_one_pop_item_tv = (TextView) view.findViewById(R.id.sorts_one_pop_item_tv);
        final ImageView sorts_one_pop_item_stat = (ImageView) view.findViewById(R.id.sorts_one_pop_item_stat);
        if (type == 1) {
            sorts_one_pop_item_tv.setText("" + data.get("brand_name"));
            String s = "" + data.get("brand_id");
            if (isTrue("" + data.get("id"))) {
                sorts_one_pop_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
                sorts_one_pop_item_stat.setVisibility(View.VISIBLE);
            } else {
                sorts_one_pop_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
                sorts_one_pop_item_stat.setVisibility(View.GONE);
            }
        } else {
            sorts_one_pop_item_tv.setText("" + data.get("name"));
            String s = "" + data.get("addr_id");
            if (isTrue("" + data.get("id"))) {
                sorts_one_pop_item_stat.setVisibility(View.VISIBLE);
                sorts_one_pop_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
            } else {
                sorts_one_pop_item_stat.setVisibility(View.GONE);
                sorts_one_pop_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ty;
                // The check's visibility is read at click time: 0 is sent for a row already shown
                // as chosen and 1 for one that is not, with 2L as the first argument in both
                // cases.
                if (sorts_one_pop_item_stat.getVisibility() == View.VISIBLE) {
                    ty = 0;
                } else {
                    ty = 1;
                }
                mListener.callBack(2L, ty, data, ids);
            }
        });
        return view;
    }

    public void setIds(ArrayList<HashMap<String, Object>> ids) {
        this.ids = ids;
    }
}
