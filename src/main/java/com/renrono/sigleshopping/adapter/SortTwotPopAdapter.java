/*
 * Multi-choice popup list in which each row shows its "contact" value. A row is marked red with a
 * visible check when its "id" is among the "id" values in `ids`. A click sends the listener 2L,
 * then 0 if the row is shown as chosen or 1 if it is not, then the row map and the shared `ids`
 * list. The adapter never edits `ids` itself. The rows can be replaced later through setList, and
 * the chosen set through setIds; neither call redraws, so the caller must notify the list
 * afterwards.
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

public class SortTwotPopAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater mInflater;
    private int type;
    private List<Map<String, Object>> list;
    public ArrayList<HashMap<String, Object>> ids;
    private CallBackListener mListener;


    /**
     * Neither constructor replaces a null `isd`, and isTrue calls ids.size() for every row drawn.
     * `ids` must therefore be non-null before the first getView.
     */
    public SortTwotPopAdapter(Context context, int type, List<Map<String, Object>> list, ArrayList<HashMap<String, Object>> isd, CallBackListener mListener) {
        this.context = context;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.list = list;
        this.ids = isd;
    }

    /**
     * Starts with an empty list, so there are no rows until setList is called, and setList(null)
     * has a list to clear.
     */
    public SortTwotPopAdapter(Context context, int type, ArrayList<HashMap<String, Object>> isd, CallBackListener mListener) {
        this.context = context;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.list = new ArrayList<>();
        this.ids = isd;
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
        // A fresh view is inflated for each row, so a row never keeps a stale check from a
        // recycled view.
        View view = mInflater.inflate(R.layout.sort_two_pop2_item, null);
        final TextView sort_two_pop2_item_tv = (TextView) view.findViewById(R.id.sort_two_pop2_item_tv);
        final ImageView ssort_two_pop2_item_stat = (ImageView) view.findViewById(R.id.ssort_two_pop2_item_stat);
        sort_two_pop2_item_tv.setText("" + data.get("contact"));
        if (isTrue("" + data.get("id"))) {
            sort_two_pop2_item_tv.setTextColor(context.getResources().getColor(R.color.red_color));
            ssort_two_pop2_item_stat.setVisibility(View.VISIBLE);
        } else {
            sort_two_pop2_item_tv.setTextColor(context.getResources().getColor(R.color.black_color));
            ssort_two_pop2_item_stat.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ty;
                // The flag follows what is on screen at click time: 0 for a checked row and 1 for
                // an unchecked one.
                if (ssort_two_pop2_item_stat.getVisibility() == View.VISIBLE) {
                    ty = 0;
                } else {
                    ty = 1;
                }
                mListener.callBack(2L, ty, data, ids);
            }
        });
        return view;
    }

    /**
     * Compares string forms, so an Integer id of 3 matches "3". A map with no "id" gives "null",
     * which matches only a row whose "id" is also missing.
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
     * A non-null argument is kept by reference. A null argument empties the currently held list in
     * place, and that list may be one a caller passed in earlier.
     */
    public void setList(List<Map<String, Object>> lists) {
        if (lists != null) {
            this.list = lists;
        } else {
            list.clear();
        }
    }

    public void setIds(ArrayList<HashMap<String, Object>> ids) {
        this.ids = ids;
    }
}
