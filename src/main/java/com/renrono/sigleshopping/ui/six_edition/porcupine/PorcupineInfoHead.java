/*
 * Header view for a detail screen. It inflates porcupineinfo_head, finds its title, folding text,
 * two three-column grids and an overflow counter, and attaches one CustomAdapter to each grid. The
 * owning screen calls setInfos with the server map. That fills the title and note, turns
 * goods.sumb_img into single-key maps capped at three with the remainder shown as a count, reads
 * the video list, and passes both lists to setheadList. Tapping a video cell reports that cell's
 * map through the listener with code 1. Tapping an image cell opens PreviewActivity at that
 * position over the full, uncapped images list.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.FolderTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PorcupineInfoHead extends ViHolder {
    /**
     * Stored before initview runs. Video cell clicks call its callBack with code 1, stat 1 and the
     * clicked map as value1.
     */
    public CallBackListener listener;
    public PorcupineInfoHead(SActivity context, CallBackListener listener) {
        super(context, R.layout.porcupineinfo_head);
        this.listener=listener;
        initview();
    }
    public FolderTextView porcupineinfo_head_content;
    public TextView porcupineinfo_head_title,porcupineinfo_head_count;
    public RecyclerView porcupineinfo_head_rv1,porcupineinfo_head_rv2;
    public LinearLayout porcupineinfo_head_lear;
    private void initview(){
        porcupineinfo_head_title=(TextView)getView(R.id.porcupineinfo_head_title);
        porcupineinfo_head_content=(FolderTextView)getView(R.id.porcupineinfo_head_content);
        porcupineinfo_head_rv1=(RecyclerView)getView(R.id.porcupineinfo_head_rv1);
        porcupineinfo_head_rv2=(RecyclerView)getView(R.id.porcupineinfo_head_rv2);
        porcupineinfo_head_lear=(LinearLayout)getView(R.id.porcupineinfo_head_lear);
        porcupineinfo_head_count=(TextView)getView(R.id.porcupineinfo_head_count);

        // initAdapter must run before the setAdapter calls below, or adapter1 and adapter2 would
        // still be null when they are attached.
        initAdapter();
        porcupineinfo_head_rv1.setLayoutManager(getLayoutManager(3));
        porcupineinfo_head_rv1.setAdapter(adapter1);

        porcupineinfo_head_rv2.setLayoutManager(getLayoutManager(3));
        porcupineinfo_head_rv2.setAdapter(adapter2);
    }
    public CustomAdapter adapter1,adapter2;
    private void initAdapter(){
        adapter1=new CustomAdapter(mContext,R.layout.porcupineinfo_head_one_item) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, int position) {
                // Video thumbnails are requested at w by d, 140 by 80 dimension units, while image
                // cells below use a 140 square.
                int d=(int)mContext.getResources().getDimension(R.dimen.dimen_80px);
                int w=(int)mContext.getResources().getDimension(R.dimen.dimen_140px);
                String title=""+data.get("title");
                // Titles pass through Units.ToDBC before display. String concatenation turns a
                // missing title into the text "null".
                title= Units.ToDBC(title);
                String url=""+data.get("video_img");
                holder.setImageUrl(R.id.porcupineinfo_head_one_item_img, url,w,d, R.mipmap.default_img4);
                holder.setText(R.id.porcupineinfo_head_one_item_tv,""+title);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       listener.callBack(1,1,data,null);
                    }
                });
            }
        };

        adapter2=new CustomAdapter(mContext,R.layout.porcupineinfo_head_two_item) {
            @Override
            public void bindItemHolder(ViHolder holder, final Map<String, Object> data, final int position) {
                int w=(int)mContext.getResources().getDimension(R.dimen.dimen_140px);
                String url=""+data.get("img");
                holder.setImageUrl(R.id.porcupineinfo_head_two_item_img, url,w,w, R.mipmap.default_img4);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // images is the field filled in setInfos, not the capped list shown in
                        // this grid, so position indexes the full list. The first three positions
                        // match because the grid shows entries 0 to 2.
                        preview(images,position);
                    }
                });
            }
        };
    }
    /**
     * Raw sumb_img list from the last setInfos. It is null until then and may hold more entries
     * than the three shown.
     */
    List<String> images;
    /**
     * Copies into an ArrayList so the URLs travel as a Serializable extra alongside the start
     * index.
     */
    private void preview(List<String> preview,int pos){
        ArrayList<String> imgs=new ArrayList<>();
        for(String s:preview){
            imgs.add(s);
        }
        Intent in = new Intent(mContext, PreviewActivity.class);
        in.putExtra("DATAS_PHOTO_INDEX", pos);
        in.putExtra("DATAS_PHOTO_URLS", imgs);
        mContext.startActivity(in);
    }
    /**
     * Despite its name, itemcount is the span count: 3 gives three cells per row.
     */
    public RecyclerView.LayoutManager getLayoutManager(int itemcount) {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, itemcount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return layoutManager;
    }
    /**
     * Each adapter gets its list and a full redraw. setInfos passes videos first and images
     * second.
     */
    public void setheadList(List<Map<String,Object>> list1,List<Map<String,Object>> list2){
        adapter1.setList(list1);
        adapter1.notifyDataSetChanged();

        adapter2.setList(list2);
        adapter2.notifyDataSetChanged();
    }
    public void setInfos(Map<String,Object> data){
        // Requires a goods map in data; its title and note fill the header text.
        Map<String,Object> goods=(Map<String,Object>)data.get("goods");
        porcupineinfo_head_title.setText(""+goods.get("title"));
        porcupineinfo_head_content.setText(""+goods.get("note"));
        List<Map<String,Object>> image=new ArrayList<Map<String, Object>>();

        // A missing or non-list sumb_img leaves image empty, because the catch swallows the error,
        // so the image grid shows nothing.
        try {
            images=(List<String>) goods.get("sumb_img");
            for(int i=0;i<images.size();i++){
                Map<String,Object> map=new HashMap<String, Object>();
                map.put("img",images.get(i));
                image.add(map);
            }
        }catch (Exception e){

        }

        // Example: seven images show 4 in the overflow counter and only the first three cells.
        // Three or fewer images hide the counter bar.
        if(image.size()>3){
            porcupineinfo_head_lear.setVisibility(View.VISIBLE);
            int co=image.size()-3;
            porcupineinfo_head_count.setText(co+"");
            // subList returns a view of the ArrayList, and that view goes to adapter2 as it is.
            image=image.subList(0,3);
        }else {
            porcupineinfo_head_lear.setVisibility(View.GONE);
        }

       List<Map<String,Object>> video=new ArrayList<Map<String, Object>>();
        try {
            // An absent or null video value keeps the empty list, and a value that is not a list
            // is dropped by the catch.
            if(data.get("video")!=null) video=(List<Map<String,Object>>)data.get("video");
        }catch (Exception e){

        }
        setheadList(video,image);

        // The video grid is hidden when there are zero or one videos. The player already uses the
        // first video, so the grid appears only when there are at least two to pick from.
        if(video.size()<2){
            porcupineinfo_head_rv1.setVisibility(View.GONE);
        }else {
            porcupineinfo_head_rv1.setVisibility(View.VISIBLE);
        }
    }
}
