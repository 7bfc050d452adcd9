package com.renrono.sigleshopping.base;

import java.util.List;
import java.util.Map;

/**
 *
 * 基类
 */

public class BaseListP extends BaseP {


    /**
     * Receives list results and status changes for request id 1.
     */
    public ListVi listV;

    public BaseListP(SActivity mActivity, ListVi listVi) {
        super(mActivity);
        this.listV=listVi;
        // Passed to each request through setShow.
        this.isShow=false;
    }

    /**
     * Sets the page number passed to each request. Returns the presenter for chaining.
     */
    public  BaseP setIndex(int index){
        this.index=index;
        return this;
    }

    @Override
    public void onSuccess(int indexs, String mess,Object  data) {
        if (indexs==1){
            // If data is not a list, the cast fails, but the indicators still stop and content is
            // shown.
            try {
                listV.setData(( List<Map<String,Object>> )data);
                listV.showStatus(1);
                listV.stopReLoad();
            }catch (Exception e){
                listV.stopReLoad();
                listV.showStatus(1);
            }
        }

    }


    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        // For id 1, codes 1001 to 1003 pick their own status view; other codes show the toast and
        // the server error view. Other ids fall back to the toast.
        if (indexs==1){
            if (code == 1002){//网络错误
                listV.showStatus(3);
            }else if (code == 1003){//服务器错误
                listV.showStatus(2);
            }else if (code == 1001){//解析错误
                super.onFails(indexs,e, message, code);
                listV.showStatus(1);
            }else {
                super.onFails(indexs,e, message, code);
                listV.showStatus(2);
            }
            listV.stopReLoad();
        }else {
            super.onFails(indexs,e, message, code);
        }
    }
}
