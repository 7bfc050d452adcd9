/*
 * Presenter for the detail screen. loadInfo fetches the item detail under request index 1, and
 * collet sends a collect status under index 2; both requests are registered with the view through
 * addDisposable. onSuccess routes index 1 data to setValues and index 2 to showMess with flag 2,
 * which the view's stop callback turns into a collect update. A failed detail load switches the
 * view to status 1.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.view.MyToast;

import java.util.Map;

public class PorcupineInfoP extends BaseP {
    PorcupineInfoUi mInfoUi;

    public PorcupineInfoP(PorcupineInfoUi mInfoUi) {
        super(mInfoUi);
        this.mInfoUi=mInfoUi;
    }
    public void loadInfo(String pid){
        isShow=true;
        mInfoUi.addDisposable(HTTPS(setIndexs(1).getBService().getPorcupineInfo("453",pid,""+1,tokens(),divice())    ));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            mInfoUi.setValues((Map<String,Object>) data);
        }else if(indexs==2){
            mInfoUi.showMess(mess,2, MyToast.Types.OK,data);
        }
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if(indexs==1){
            mInfoUi.showStatus(1);
        }
    }
    /**
     * status is the new state the caller already computed; this method does not toggle it.
     */
    public void collet(String pid,String status){
        isShow=true;
        mInfoUi.addDisposable(HTTPS(setIndexs(2).getBService().colletPorcupine("453",pid,status,tokens(),divice())    ));
    }
}
