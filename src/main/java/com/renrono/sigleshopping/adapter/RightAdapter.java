/*
 * Fills a list of rows from maps. Each row shows the reason text and an icon chosen by the row's
 * posi value. The row layout is inflated anew on every getView call instead of reusing
 * convertView.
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

import java.util.List;
import java.util.Map;

public class RightAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String,Object>> mList;
    private int type;
    private Context context;
    private int selete = 0;

	/**
	 * The list is kept by reference, so getCount and getView always read whatever the caller's
	 * list holds at the time.
	 */
	public RightAdapter(Context context, int type, List<Map<String, Object>> list) {
        this.mList = list;
        this.type = type;
        this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setSelete(int id){
		this.selete = id;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = mInflater.inflate(R.layout.right_item, null);
		ImageView right_item_img = (ImageView) vi.findViewById(R.id.right_item_img);
		TextView right_item_tv = (TextView) vi.findViewById(R.id.right_item_tv);
		Map<String,Object> map = mList.get(position);
		right_item_tv.setText(""+map.get("reason"));
		// posi must parse as an integer, or parseInt throws NumberFormatException. A missing key
		// becomes the string "null" and throws too. Values 0 to 3 choose an icon; any other value
		// leaves the image without a background set.
		int po = Integer.parseInt(""+map.get("posi"));
		if(po == 0){
			right_item_img.setBackgroundResource(R.mipmap.right1);
		}else if(po == 1){
			if(type == 1){
				right_item_img.setBackgroundResource(R.mipmap.right2);
			}else{
				right_item_img.setBackgroundResource(R.mipmap.right2);
			}
		}else if(po == 2){
			right_item_img.setBackgroundResource(R.mipmap.right3);
		}else if(po == 3){
			right_item_img.setBackgroundResource(R.mipmap.share_icons);
		}
		return vi;
	}
}
