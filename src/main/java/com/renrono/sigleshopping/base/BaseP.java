/*
 * Base presenter that sends network requests and turns their replies into onSuccess or onFails
 * calls. Http, HTTPS and DOWN first check the network. When it is up, they wrap the request in an
 * SReqs together with the fields indexs, index, isShow, isCancel and backshow, and pass it to
 * SApiNet. When it is down, they report code 1002 through onFails, but only if backshow is set.
 * onNext parses a reply's status and routes it, while onFail sends connection failures through
 * mHandler to onFails with code 1003; subclasses override onSuccess and onFails to act on results.
 */
package com.renrono.sigleshopping.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.AppManager;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.net.retrofit.SApiNet;
import com.renrono.sigleshopping.net.retrofit.SClitent;
import com.renrono.sigleshopping.net.retrofit.SHttpListener;
import com.renrono.sigleshopping.net.retrofit.SReqs;
import com.renrono.sigleshopping.parse.CommonJSONParser;
import com.renrono.sigleshopping.service.BService;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.pay.FailureUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 *
 *  model   交互处理
 */

public class BaseP implements SHttpListener{

    /**
     * Request id copied into each SReqs, and the id that onFails receives for offline failures.
     */
    public  int indexs;
    public     int index;
    /**
     * Copied into each SReqs when a request is built, so changing one affects only later requests.
     */
    public  boolean isShow=true;
    public  boolean isCancel=false;
    /**
     * Also decides whether offline and parse failures reach onFails at all.
     */
    public  boolean backshow=true;
    public  SActivity mActivity;
    public     SApiNet mApi;
    public   SClitent mBClient;

    public BaseP(SActivity mActivity) {
        this.mActivity=mActivity;
        this.mApi =SApiNet.instance();
        this.mBClient= AppAppliction.applictions.mBClient;
    }
    public Observable<String> Http(Observable<String> observable){
        Observable<String> ob=null;
            // When offline nothing is sent and null is returned, so callers must handle a null
            // Observable.
            if ( AppAppliction.applictions.verifyNetwork()){
                SReqs rs=SReqs.addReqs(observable,null,this,indexs,index,mActivity,getClass().getName());
                rs.setShow(isShow).setCancel(isCancel).setBackshow(backshow);
                mApi. Https(SApiNet.HTTP_TYPE.CUSTOM_ONE,rs);
                ob=rs.observable;
            }else {
                if (backshow)
                onFails(indexs,null,"网络错误",1002);
            }
        return  ob;
    }


    public Disposable HTTPS(Call<String> call){
        Disposable disposable=null;
        // Same offline rule as Http: nothing is sent and the returned Disposable is null.
        if (AppAppliction.applictions.verifyNetwork()){
            SReqs rs=new SReqs<>(null,call,this,indexs,index,mActivity,getClass().getName());
            rs.setShow(isShow).setCancel(isCancel).setBackshow(backshow);
            disposable=mApi.Https(SApiNet.HTTP_TYPE.CUSTOM_TWO,rs);

        }else {
            if (backshow)
                onFails(indexs,null,"网络错误",1002);
        }
        return disposable;
    }

    public Disposable DOWN(Call<ResponseBody> call, retrofit2.Callback callback){
        Disposable disposable=null;
        if (AppAppliction.applictions.verifyNetwork()){
            SReqs rs=new SReqs<>(null,call,this,indexs,index,mActivity,getClass().getName());
            // Unlike HTTPS, the request also carries callback and is sent as the DOWN type.
            rs.setCallback(callback).setShow(isShow).setCancel(isCancel).setBackshow(backshow);
            disposable=mApi.Https(SApiNet.HTTP_TYPE.DOWN,rs);

        }else {
            if (backshow)
                onFails(indexs,null,"网络错误",1002);
        }
        return disposable;
    }

    /**
     * Routes a raw reply by its status: 1 goes to onSuccess with message and data; -2 logs out and
     * opens LoginUi; -3 opens FailureUi with the message in extra mess; 0, -1, -4 and any other
     * code go to onFails with that code.
     */
    public void onNext(int index, String json,boolean backshow){
        Log.i("json","json>>>"+json);
        CommonJSONParser parser = new CommonJSONParser();
        Map<String, Object> map = parser.parse(json);
        if (map!=null){
            // A reply without status gives the string null, which parseInt rejects with
            // NumberFormatException, as it does any non-integer value.
            int code= Integer.parseInt(""+map.get("status"));
            if (code==1){
                onSuccess(index,""+map.get("message"),map.get("data"));
            }else if (code==0){
                onFails(index, null,""+map.get("message"),code);
            }else if (code==-1){
                onFails(index, null,""+map.get("message"),code);
            }else if (code==-2){
                // exit runs before LoginUi starts, so the stored account data is already cleared;
                // neither onSuccess nor onFails is called for this code.
                exit();
                SActivity mActivity= (SActivity) AppManager.getInstance().currentActivity();
                mActivity.startActivity(new Intent(mActivity,LoginUi.class));
            }else if (code==-3){
                SActivity mActivity= (SActivity) AppManager.getInstance().currentActivity();
                Intent in=new Intent(mActivity, FailureUi.class);
                String mess=""+map.get("message");
                in.putExtra("mess",mess);
                mActivity.startActivity(in);
            }else if (code==-4){
                onFails(index, null,""+map.get("message"),code);
            }else {
                onFails(index, null,""+map.get("message"),code);
            }
        }else {
            // An unparsable reply is reported as code 1001 only when backshow is set; otherwise it
            // is dropped.
            if (backshow){
                onFails(index, null,"解析数据错误",1001);
            }
        }
    }

    /**
     * Clears saved user info and the stored divice, phone and pass values, then sets
     * UpdataContent's self and shop flags to 1.
     */
    private void exit() {
        Units.saveInfo(null);
        AppAppliction.until.putS("divice","").commit();
        AppAppliction.until.putS("phone","").putS("pass","").commit();
        UpdataContent.instance().self=1;
        UpdataContent.instance().shop=1;
    }

    public void onSuccess(int index, String mess,Object data) {

    }


    @Override
    public final void onFail(int indexs, Exception e,boolean netWork) {
        if (netWork){
            Message message = new Message();
            message.what = indexs;
            mHandler.sendMessage(message);
        }
    }

    /**
     * By default only shows message as an error toast; subclasses override it to update their
     * views.
     */
    public void onFails(int indexs, Throwable e,String message, int code) {
        showMess(""+message,MyToast.Types.ERREY);
    }

    public int getIndexs() {
        return indexs;
    }

    public BaseP setIndexs(int indexs) {
        this.indexs = indexs;
        return this;
    }

    public BService getBService(){
        return mBClient.create(BService.class);
    }

    public void showMess(String message, MyToast.Types types){
        mActivity.showMess(message,-1,types,null);
    }

    public String tokens(){
        String tok = AppAppliction.until.getString("token","");
        return tok;
    }

    /**
     * Falls back to a new random UUID when none is stored; the UUID is not saved, so each such
     * call returns a different value.
     */
    public String divice(){
        String tok = AppAppliction.until.getString("divice","");
        if (TextUtils.isEmpty(tok)){
            UUID uuid= UUID.randomUUID();
            tok=uuid.toString();
        }
        Log.i("json","divice>>>"+tok);
        return tok;
    }


    /**
     * The no-argument Handler constructor uses the Looper of the thread that creates this BaseP,
     * so the 1003 failure posted by onFail is handled on that thread.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            onFails(msg.what,null,"连接服务器错误",1003);
        }
    };

}
