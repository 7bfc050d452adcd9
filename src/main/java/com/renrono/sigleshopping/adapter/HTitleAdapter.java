/*
 * ListView adapter for a row of header tabs built from a list of item maps, where po marks the
 * selected tab. getView colours the selected tab's title and picks its arrow icon from the item's
 * status and se_order. Every tap goes to the CallBackListener with the position, the item and its
 * status. Callers move the selection with setFlag and replace or extend the data with setList,
 * addList, clear and setItem.
 */
package com.renrono.sigleshopping.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HTitleAdapter extends BaseAdapter {
    private SActivity activity;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> mList;
    private CallBackListener listener;
    /**
     * Index of the selected tab, 0 at start; setFlag changes it without redrawing, so the caller
     * has to refresh the list for the new colour and icon to show.
     */
    int po=0;

    public HTitleAdapter(SActivity activity, CallBackListener listener) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.listener=listener;
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in view is ignored, so colour and
        // icon are set from scratch each time.
        view = mInflater.inflate(R.layout.htitle_item, null);
        final Map<String, Object> map = (Map<String, Object>) getItem(position);
        TextView tv = (TextView) view.findViewById(R.id.htitle_item_title);
        ImageView img = (ImageView) view.findViewById(R.id.htitle_item_img);
        if (po == position) {
            tv.setTextColor(activity.getResources().getColor(R.color.title_bg));
        } else {
            tv.setTextColor(activity.getResources().getColor(R.color.black_color));
        }
        // status must parse as an int; a missing entry becomes the text null and parseInt throws
        // NumberFormatException.
        final int status=Integer.parseInt(""+map.get("status"));
        String se_order=""+map.get("se_order");
        setImg(img,position,status,se_order);

        tv.setText(map.get("") + "");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1L, the row position, the item map and the parsed status to the listener.
                listener.callBack(1L,position,map,status);
            }
        });
        return view;
    }
    /**
     * Changes the icon only for the selected position; every other row keeps the icon from the
     * htitle_item layout.
     */
    private void setImg(ImageView iv,int posititon,int status,String se_order){
        if(po==posititon) {
            if (status == 1 || status == 2 || status == 5) {
                iv.setImageResource(R.mipmap.down_red);
            } else if (status == 3) {
                iv.setImageResource(R.mipmap.down_red);
                // Status 3 hides the arrow altogether.
                iv.setVisibility(View.GONE);
            } else if (status == 4) {
                // For status 4, se_order values 0, 1 and 2 all give the red arrow; any other
                // se_order leaves the layout's icon.
                if (se_order.equals("0")) {
                    iv.setImageResource(R.mipmap.down_red);
                }else if (se_order.equals("1")){
                    iv.setImageResource(R.mipmap.down_red);
                }else if (se_order.equals("2")){
                    iv.setImageResource(R.mipmap.down_red);
                }
            } else if (status == 4) {
                iv.setImageResource(R.mipmap.sear_down);
            } else {
                // Any status outside 1 to 5 shows sear_down.
                iv.setImageResource(R.mipmap.sear_down);
            }
        }
    }

    public void setFlag(int position){
        po=position;
    }

    public List<Map<String, Object>> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * A null list is ignored; otherwise the caller's list object itself becomes the backing list,
     * so later edits to it by the caller change what the adapter shows.
     */
    public void setList(List<Map<String, Object>> _list) {
        if (_list != null) {
            mList = _list;
            notifyDataSetChanged();
        }
    }
    public void addList(List<Map<String, Object>> _list) {
        if (_list != null) {
            mList.addAll(_list);
            notifyDataSetChanged();
        }
    }
    /**
     * Neither clear nor setItem calls notifyDataSetChanged, so the caller has to do it afterwards.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }
    public void setItem(int po, Map<String, Object> item) {
        if (mList != null) {
            // po here is the parameter, not the selected-tab field.
            mList.set(po,item);
        }
    }
}
