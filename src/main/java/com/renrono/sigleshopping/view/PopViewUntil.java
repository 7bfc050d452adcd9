/*
 * Builds the content views shown inside popups. Each static method inflates a layout and binds an
 * adapter to the caller's list of maps. The list variants report a tap through CallBackListener
 * with the caller's tag po and the tapped row index. getApplayView passes the row's "id" and
 * "reason" values, while getTopRightView and showSHopView pass the whole row map. showSHopView
 * first copies each row's "name" into "reason" in place, so the caller's maps change too.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.RightAdapter;
import com.renrono.sigleshopping.adapter.SearcherPopAdapter;
import com.renrono.sigleshopping.adapter.StringAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.List;
import java.util.Map;

public class PopViewUntil {

    public static View getApplayView(final int po, Context context, final CallBackListener lister, final List<Map<String, Object>> mstr) {
        View view = LayoutInflater.from(context).inflate(R.layout.applay_dialog, null);
        ListView top_pop_lv = view.findViewById(R.id.applay_dia_list);
        StringAdapter adapter = new StringAdapter(context, mstr);
        top_pop_lv.setAdapter(adapter);
        top_pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index reads mstr directly, so this works only while the adapter shows
                // mstr's rows unfiltered and in the same order.
                Map<String, Object> map = mstr.get(i);
                lister.callBack(po, i, map.get("id"), map.get("reason"));
            }
        });
        return view;
    }

    public static View getTopRightView(final int po, int type, Context context, final CallBackListener lister, final List<Map<String, Object>> mstr) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_right, null);
        MyListView top_pop_lv = view.findViewById(R.id.top_right_dia_list);
        RightAdapter adapter = new RightAdapter(context, type, mstr);
        top_pop_lv.setAdapter(adapter);
        top_pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The whole row map goes out as the third argument, and the fourth is always null
                // here.
                Map<String, Object> map = mstr.get(i);
                lister.callBack(po, i, map, null);
            }
        });

        return view;
    }

    public static View showSHopView(final int po, SActivity context, final CallBackListener listener, List<Map<String, Object>> mList) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_hot_type, null);
        MyListView top_pop_lv = view.findViewById(R.id.top_right_dia_list);
        // getShopliss returns the same list it was given, so finalMList is mList itself; a row
        // {"name":"Shoes"} becomes {"name":"Shoes","reason":"Shoes"}.
        List<Map<String, Object>> finalMList = getShopliss(mList);
        StringAdapter adapter = new StringAdapter(context, finalMList);
        top_pop_lv.setAdapter(adapter);
        top_pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, Object> map = finalMList.get(i);
                listener.callBack(po, i, map, null);
            }
        });


        return view;
    }

    private static List<Map<String, Object>> getShopliss(List<Map<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> ma = list.get(i);
            // A row without "name" gets a null "reason".
            ma.put("reason", ma.get("name"));
            list.set(i, ma);
        }
        return list;
    }

    public static View getSearcherView(int type, String ids, Context context, final CallBackListener listener, List<Map<String, Object>> mList) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_searcher_pop, null);
        GridView top_pop_lv = view.findViewById(R.id.main_searcher_pop_rv);
        // No click listener is set on the grid; the adapter receives the listener and handles the
        // callbacks itself.
        SearcherPopAdapter adapter = new SearcherPopAdapter(context, type, ids, mList, listener);
        top_pop_lv.setAdapter(adapter);

        return view;
    }
}
