/*
 * Presenter for the comment list screen. It sends three kinds of request, each tagged with a
 * number set by setIndexs just before the call, and onSuccess routes each reply back to
 * AllCommentUi by that tag. Tag 1 is a comment page, tag 2 is the per-tab counts and tag 3 is a
 * like. Each request's subscription is registered with the activity through addDisposable.
 */
package com.renrono.sigleshopping.ui.commodity;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;

public class AllCommentP extends BaseListP {

    private AllCommentUi mActivity;

    public AllCommentP(AllCommentUi mActivity, ListVi listVi) {
        super(mActivity, listVi);
        this.mActivity=mActivity;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            // Only tag 1 reaches the base onSuccess. Replies for tags 2 and 3 never do.
            super.onSuccess(indexs, mess, data);
        }else if(indexs==2){
            // Any exception here is discarded silently. Examples are data that is not a List, or
            // more entries than the five labels setToasl writes to.
            try{
                mActivity.setToasl((List<String>) data);
            }catch (Exception e){

            }
        }else if(indexs==3){
            mActivity.showMess("成功",1, MyToast.Types.OK,null);
        }
    }

    public void getAllComment(String goods_id, String type){
        Log.i("json","goods_id"+goods_id+"type"+type);
        // index is the page number held by the presenter, which AllCommentUi copies in with
        // setIndex before each fetch.
        mActivity.addDisposable(HTTPS(setIndexs(1).getBService().getAllComment("453",index,goods_id,type,tokens(),divice())));
    }

    public void getAllCommentTotal(String goods_id){
        mActivity.addDisposable(HTTPS(setIndexs(2).getBService().commentTotal("453",goods_id)));
    }
    //点赞评论
    public void upLove(String id){
        mActivity.addDisposable(HTTPS(setIndexs(3).getBService().upLove("453",id,tokens(),divice())));
    }

}
