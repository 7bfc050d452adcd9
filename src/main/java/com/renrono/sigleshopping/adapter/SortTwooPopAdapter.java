/*
 * Single-choice popup list in which each row shows its "contact" value. A row has red text when
 * its "id" string equals cid, and black text otherwise. A click reports to the listener 2L, the
 * row position, and that row's id and contact as strings. cid changes only through setSle, so the
 * red row moves only after the caller sets it and the list is redrawn.
 */
package com.renrono.sigleshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.List;
import java.util.Map;

public class SortTwooPopAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater mInflater;
    private int type;
    private List<Map<String, Object>> list;
    private String cid;
    private CallBackListener mListener;

    public SortTwooPopAdapter(Context context, int type, String cid, List<Map<String, Object>> list, CallBackListener mListener) {
        this.context = context;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.cid = cid;
        this.list = list;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Map<String, Object> data = list.get(position);
        // A new row view is inflated on every call rather than reusing convertView, so the color
        // is always set from the current cid.
        View view = mInflater.inflate(R.layout.sort_two_pop1_item, null);
        final TextView sorts_two_pop1_item_tv = (TextView) view.findViewById(R.id.sorts_two_pop1_item_tv);
        sorts_two_pop1_item_tv.setText("" + data.get("contact"));
        String ids = "" + data.get("id");
        // String concatenation turns a missing "id" into "null" and never into null, so equals is
        // safe here. For example, an Integer 7 becomes "7" and matches a cid of "7", while a null
        // cid matches no row.
        if (ids.equals(cid)) {
            sorts_two_pop1_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
        } else {
            sorts_two_pop1_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are read again at click time from the map captured for this row.
                String id = "" + data.get("id");
                String name = "" +data.get("contact");
                mListener.callBack(2L, position, id, name);
            }
        });
        return view;
    }

    /**
     * Only stores the value and does not redraw, so the caller has to call notifyDataSetChanged
     * for the red row to move.
     */
    public void setSle(String cid) {
        this.cid = cid;
    }
}
