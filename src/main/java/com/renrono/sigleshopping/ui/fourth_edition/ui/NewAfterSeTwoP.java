/*
 * Issues the after-sales network requests and routes each result by the tag set with setIndexs:
 * tag 1 for the list and tag 2 for a cancel. Each request's disposable is handed to the fragment
 * through addDisposable. On tag 1, onSuccess gives the rows to the list view and stops the reload
 * indicator; on tag 2 it shows the server message.
 */
package com.renrono.sigleshopping.ui.fourth_edition.ui;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewAfterSeTwoP extends BaseListP {

    private NewAfterSeTwoFra fr;

    public NewAfterSeTwoP(NewAfterSeTwoFra fr, ListVi listVi) {
        // Reads the fragment's mActivity once, when the presenter is constructed.
        super(fr.mActivity, listVi);
        this.fr = fr;
    }

    public void getNewAfterTwoList(String keyword){
        // Sends the keyword and the index most recently stored by setIndex, under tag 1.
        fr.addDisposable(HTTPS(setIndexs(1).getBService().getNewAfterTwoList("453",keyword,index,tokens(),divice())));
    }

    public void cancelApply(String id) {
        // Tagged 2, so its success shows a message and does not replace the list.
        fr.addDisposable(HTTPS(setIndexs(2).getBService().cancelApply("453",id, tokens(),divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if(indexs==1){
            if (indexs == 1) {
                listV.setData((List<Map<String,Object>>)data);
                listV.stopReLoad();
            }
        }else if (indexs==2){
            fr.showMess(mess, 1, MyToast.Types.OK,null);
        }
    }

    private List<Map<String, Object>> setList(List<Map<String, Object>> list) {
        List<Map<String, Object>> lsit = new ArrayList<>();
        if (list != null) {
            for (Map<String, Object> ma1 : list) {
                List<Map<String, Object>> goods = (List<Map<String, Object>>) ma1.get("goods");
                for (Map<String, Object> ma2 : goods) {
                    if (ma2 != null) {
                        ma1.put("goodss", ma2);
                        lsit.add(ma1);
                    }
                }
            }
        }
        return lsit;
    }

}
