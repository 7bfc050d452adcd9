/*
 * Detail screen built on a list activity. A PorcupineInfoHead header sits above numbered question
 * and answer rows, surrounded by a video player, a collect tab, a share tab and a customer button.
 * loadInfos asks PorcupineInfoP for the detail, and setValues then stores the map in info and
 * fills the rows, header, sales and collect counters, customer button and player. The screen is
 * the callback for both the header and the share dialog: code 1 plays the tapped video and code 5
 * shares through the chosen channel. Collect results return through stop with flag 2 and update
 * the shared collect map and its views.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.playerlibrary.player.MNViderPlayer;
import com.renrono.sigleshopping.shareutil.ShareConfig;
import com.renrono.sigleshopping.shareutil.ShareManager;
import com.renrono.sigleshopping.shareutil.ShareUtil;
import com.renrono.sigleshopping.shareutil.share.ShareListener;
import com.renrono.sigleshopping.ui.five_edition.view.ShareDialog;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.ChatHXUi;
import com.renrono.sigleshopping.ui.six_edition.order.NewOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PorcupineInfoUi extends BaseListUi {
    private String pid;
    PorcupineInfoHead head;
    PorcupineInfoP mPorcupineInfoP;
    Map<String,Object> info;
    @BindView(R.id.mn_videoplayer)
    MNViderPlayer mn_videoplayer;
    @Override
    public void initData(Bundle savedInstanceState) {
        isShowEmpt=false;
        // pid comes from the launching Intent's pid extra. It and the presenter are set before
        // super.initData and before any later loadInfos call, which passes pid on.
        pid=getIntent().getStringExtra("pid");
        mPorcupineInfoP=new PorcupineInfoP(this);
        super.initData(savedInstanceState);
        list_recycler.addHeaderView(getHeadView());
        UpdataContent.instance().self=1;
    }

    @Override
    public void loadInfos() {
        mPorcupineInfoP.loadInfo(pid);
    }
    /**
     * Configures the player for path, which setVedioPath assigns just before calling this. The
     * completion and network listeners are registered with empty bodies.
     */
    private void initPlayer(){
        mn_videoplayer.setWidthAndHeightProportion(16,9);  //设置播放器宽高比
        mn_videoplayer.setIsNeedBatteryListen(false);   //设置是否需要监听手机电池状态
        mn_videoplayer.setIsNeedNetChangeListen(true);  //设置是否需要监听网络变化
        mn_videoplayer.setDataSource(path,"");       //设置播放源


        mn_videoplayer.setOnCompletionListener(new MNViderPlayer.OnCompletionListener() {        //监听视频是否播放完了
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });

        mn_videoplayer.setOnNetChangeListener(new MNViderPlayer.OnNetChangeListener() { //监听网络是否处于可用状态
            @Override
            public void onWifi(MediaPlayer mp) {

            }

            @Override
            public void onMobile(MediaPlayer mp) {

            }

            @Override
            public void onNoAvailable(MediaPlayer mp) {

            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses the video before the base onPause so playback stops when the screen leaves the
        // foreground.
        mn_videoplayer.pauseVideo();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if(mn_videoplayer.isFullScreen()){
            mn_videoplayer.setOrientationPortrait();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check guards this teardown, because the player field is cleared right after
        // destroyVideo.
        if(mn_videoplayer!=null){
            mn_videoplayer.destroyVideo();
            mn_videoplayer=null;
        }
        super.onDestroy();
    }

    private View getHeadView(){
        head=new PorcupineInfoHead(this,this);
        return head.getItemView();
    }
    @Override
    public void setIsResh() {
        // Pull-to-refresh and load-more are both off, since the whole detail arrives in one
        // request.
        list_recycler.setPullRefreshEnabled(false);
        list_recycler.setLoadingMoreEnabled(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.porcupineinfo_item;
    }

    @Override
    public void bindItemHolders(ViHolder holder, Map<String, Object> data, int position) {
        // Rows are numbered from 1: position 0 with question "Size?" shows "1.Size?".
        String que=(position+1)+"."+data.get("question");
  holder.setText(R.id.porcupineinfo_item_title,que);
  holder.setText(R.id.porcupineinfo_item_mess,""+data.get("answer"));

  // Only the row whose position equals adapter.getItemCount()-1 shows
  // porcupineinfo_item_mess_lines; every other row hides it.
  if(position==adapter.getItemCount()-1){
      holder.setVisible(R.id.porcupineinfo_item_mess_lines,true);
  }else {
      holder.setVisible(R.id.porcupineinfo_item_mess_lines,false);
  }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_porcupineinfo;
    }
    @OnClick({R.id.porcupineinfo_bnt1,R.id.porcupineinfo_bnt2,R.id.porcupineinfo_tab1,R.id.porcupineinfo_tab2,R.id.porcupineinfo_tab3,R.id.porcupineinfo_back})
    void onClicks(View v){
        if(v.getId()==R.id.porcupineinfo_bnt1){
            // Ordering needs a logged-in user; otherwise LoginUi opens instead, and the chat and
            // collect branches below do the same.
            if(abApplication.islogin()){
                Intent intent=new Intent(this, NewOrderUi.class);
                intent.putExtra("current_index",1);
                startActivity(intent);
            }else {
                startActivity(new Intent(this, LoginUi.class));
            }

        }else if(v.getId()==R.id.porcupineinfo_bnt2){
            if(abApplication.islogin()){
                // Chat opens only after the detail has loaded. The whole info map is sent as the
                // Serializable extra pinfo.
                if(info!=null){
                    Intent chatintent=new Intent(this, ChatHXUi.class);
                    chatintent.putExtra("pinfo",(Serializable)info);
                    startActivity(chatintent);
                }
            }else {
                startActivity(new Intent(this, LoginUi.class));
            }

        }else if(v.getId()==R.id.porcupineinfo_back){
            backs();
        }else if(v.getId()==R.id.porcupineinfo_tab1){

        }else if(v.getId()==R.id.porcupineinfo_tab2){
            if(abApplication.islogin()){
                setCollectClick();
            }else {
                startActivity(new Intent(this, LoginUi.class));
            }
        }else if(v.getId()==R.id.porcupineinfo_tab3){
            showShareDialog();
        }
    }
    @BindView(R.id.porcupineinfo_bnt2)
    TextView porcupineinfo_bnt2;
    /**
     * Nothing happens before collect has been read from the detail. Otherwise it sends the
     * opposite status: "1" becomes "0", and anything else becomes "1".
     */
    private void setCollectClick(){
        if(collect==null){
            return;
        }
        String change_sta="1";
        String sta=""+collect.get("status");
        if(sta.equals("1")){
            change_sta="0";
        }
        mPorcupineInfoP.collet(pid,change_sta);
    }
    private void showShareDialog() {
        // The screen is passed as the dialog's listener, and callBack with code 5 receives the
        // chosen ShareItem.
        List<ShareDialog.ShareItem> list = Units.getShareItemList();
        new ShareDialog(this, this)
                .setShareMedia(list)
                .builder()
                .show();
    }
    /***
     * 该回调四个值 code 是回调口  stat 是回调状态   value1 是回调信息 value2 是扩展
     *
     * @param code
     * @param stat
     * @param value1
     * @param value2
     */
    @Override
    public void callBack(long code, long stat, Object value1, Object value2) {
        if(code==1){
            // Code 1 comes from a tapped video cell in the header. Its video_path replaces path
            // and starts playing.
            path=""+((Map<String,Object>)value1).get("video_path");
            mn_videoplayer.playVideo(path,"");       //设置播放源
        }else if(code==5){
            ShareDialog.ShareItem vale=(ShareDialog.ShareItem)value1;
            toShare(vale);
        }
    }
    /**
     * Each share outcome shows a message with flag -1, which stop ignores.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            showMess("分享成功", -1, MyToast.Types.OK, null);
        }

        @Override
        public void shareNotInstall() {
            showMess("你没有安装应用", -1, MyToast.Types.ERREY, null);
        }

        @Override
        public void shareFailure(Exception e) {
            showMess("分享失败", -1, MyToast.Types.ERREY, null);
        }

        @Override
        public void shareCancel() {
            showMess("分享取消", -1, MyToast.Types.NOTI, null);
        }
    };

    private void toShare(ShareDialog.ShareItem vale) {
        if(info!=null){
            // The share config is built and ShareManager initialised on every share, before
            // shareMedia is called.
            ShareConfig config = ShareConfig.instance().qqId("YOUR_QQ_APP_ID")
                    .weiboId("YOUR_WEIBO_APP_KEY")
                    .wxId("YOUR_WECHAT_APP_ID");
            ShareManager.init(config);

            // Requires a share map in info with title, goods_name, url and thumb_img. The
            // thumbnail URL passes through Units.checkUlr.
            Map<String,Object> share=(Map<String,Object>)info.get("share");
            String title = "" + share.get("title");
            String summary = "" + share.get("goods_name");
            String targetUrl = "" + share.get("url");
            String thumb =""+ share.get("thumb_img");
            thumb= Units.checkUlr(thumb);
            // Dialog media_type values are remapped before shareMedia: 1 to 3, 2 to 4, 3 to 5, 4
            // to 1, 5 to 2. Any other value shares nothing.
            switch (vale.media_type){
                case 1:
                    ShareUtil.shareMedia(PorcupineInfoUi.this, 3, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 2:
                    ShareUtil.shareMedia(PorcupineInfoUi.this, 4, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 3:
                    ShareUtil.shareMedia(PorcupineInfoUi.this, 5, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 4:
                    ShareUtil.shareMedia(PorcupineInfoUi.this, 1, title, summary, targetUrl, thumb, shareListener);
                    break;
                case 5:
                    ShareUtil.shareMedia(PorcupineInfoUi.this, 2, title, summary, targetUrl, thumb, shareListener);
                    break;
            }
        }else {
            showMess("没有数据哦!", -1, MyToast.Types.NOTI, null);
        }
    }


    /**
     * info is stored first because setInfos, setRedOrGray and setVedioPath read the field, not the
     * argument. The question list feeds the rows, and the header gets the same map.
     */
    public void setValues(Map<String, Object> data) {
        info=data;
        showStatus(1);
        List<Map<String, Object>> mList = (List<Map<String, Object>>) data.get("question");
        setData(mList);
        head.setInfos(data);
        setInfos();
        // Jumps back to the top after new data.
        list_recycler.scrollToPosition(0);
        setRedOrGray();
        setVedioPath();
    }
    /**
     * Uses the first video's video_path. Missing info, no video list or an empty list all leave
     * path empty, through the catch or the else branch.
     */
    private void setVedioPath(){
        if(info!=null){
            try {
                List<Map<String,Object>> video=(List<Map<String, Object>>) info.get("video");
                path=""+ video.get(0).get("video_path");
            }catch (Exception e){
                path="";
            }
        }else {
            path="";
        }

        initPlayer();
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Playback starts automatically only on an available Wi-Fi connection; otherwise the
        // player just holds the source.
        if (netInfo != null && netInfo.isAvailable()&&netInfo.getType()==ConnectivityManager.TYPE_WIFI) {
            mn_videoplayer.playVideo(path,"");
        }
    }
    /**
     * Initial source, overwritten by setVedioPath and by video taps before any playback.
     */
    String path = "http://static.tripbe.com/videofiles/20121214/9533522808.f4v.mp4";
    @BindView(R.id.porcupineinfo_tab1_tv)
    TextView porcupineinfo_tab1_tv;
    @BindView(R.id.porcupineinfo_tab2_tv)
    TextView porcupineinfo_tab2_tv;
    @BindView(R.id.porcupineinfo_tab2_img)
    ImageView porcupineinfo_tab2_img;
    private void setInfos(){
       if(info!=null){
           Map<String,Object> goods=(Map<String,Object>) info.get("goods");
           porcupineinfo_tab1_tv.setText(""+goods.get("false_sales"));
           // collect is the goods' own map object, so setIsCollect later edits it in place.
           collect=(Map<String, Object>) goods.get("collect");
           setCollectTv();
           setCollectImg();
       }
    }

    Map<String,Object> collect;
    /**
     * Copies collect_num and status from the collect response into collect, then refreshes the
     * counter and the icon.
     */
    private void setIsCollect(Map<String,Object> coll){
        if(collect!=null){
            String collect_num=""+coll.get("collect_num");
            String collect_status=""+coll.get("status");
            collect.put("status",collect_status);
            collect.put("collect_num",collect_num);
        }
        setCollectTv();
        setCollectImg();
    }

    private void setCollectTv(){
        if (collect!=null){
            porcupineinfo_tab2_tv.setText(""+collect.get("collect_num"));
        }
    }
    private void setCollectImg(){
        if (collect!=null){
            String status=""+collect.get("status");
            // Status "1" shows the loves icon and anything else the other icon; the same "1" test
            // drives the toggle in setCollectClick.
            if(status.equals("1")){
                porcupineinfo_tab2_img.setImageDrawable(getBitmap(R.mipmap.loves));
            }else {
                porcupineinfo_tab2_img.setImageDrawable(getBitmap(R.mipmap.icon_shoucang_haomen));
            }
        }
    }

    @Override
    public void stop(ToastBean bean) {
        // Flag 2 matches the showMess call for a collect success in PorcupineInfoP, whose data is
        // the new collect map.
        if(bean.getFlag()==2){
            setIsCollect((Map<String,Object>)bean.getObj());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes to backs and is consumed; repeats while the key is held fall
        // through to the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backs(){
        if(mn_videoplayer.isFullScreen()){
            mn_videoplayer.setProtrait();
        }else {
            finish();
        }
    }
    private void setRedOrGray(){
        if(info!=null){
            Map<String,Object> customer=(Map<String,Object>) info.get("customer");
            String sttaus=""+customer.get("status");
            String text=""+customer.get("text");
            porcupineinfo_bnt2.setText(text);
            // Customer status "0" greys the button and disables clicks. Any other value, including
            // a missing one read as "null", makes it red and clickable. The label always comes
            // from customer.text.
            if(sttaus.equals("0")){
                porcupineinfo_bnt2.setClickable(false);
                porcupineinfo_bnt2.setBackgroundColor(getResources().getColor(R.color.gray_color));
                porcupineinfo_bnt2.setTextColor(getResources().getColor(R.color.black_color));
            }else {
                porcupineinfo_bnt2.setClickable(true);
                porcupineinfo_bnt2.setBackgroundColor(getResources().getColor(R.color.red_color));
                porcupineinfo_bnt2.setTextColor(getResources().getColor(R.color.white_color));
            }
        }else {
            // Before the detail loads, the button stays grey and unclickable.
            porcupineinfo_bnt2.setClickable(false);
            porcupineinfo_bnt2.setBackgroundColor(getResources().getColor(R.color.gray_color));
            porcupineinfo_bnt2.setTextColor(getResources().getColor(R.color.black_color));
        }
    }
}
