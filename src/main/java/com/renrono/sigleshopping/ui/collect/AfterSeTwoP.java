/*
 * Sends the service-request calls for AfterSeTwoFra and handles their replies. setIndexs tags the
 * list request 1 and the cancel request 2, and onSuccess branches on those same tags. A list reply
 * is cast to a list of maps, handed to the list view, and the refresh is stopped; a cancel reply's
 * message is shown through the fragment.
 */
package com.renrono.sigleshopping.ui.collect;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AfterSeTwoP extends BaseListP {

    private AfterSeTwoFra fr;

    public AfterSeTwoP(AfterSeTwoFra fr, ListVi listVi) {
        super(fr.mActivity, listVi);
        this.fr = fr;
    }

    public void getAfterTwoList() {
        fr.addDisposable(HTTPS(setIndexs(1).getBService().getAfterTwolist("453",index,tokens(),divice())));

    }

    /**
     * Asks the server to cancel the after-sale request with the given id; its reply comes back
     * under tag 2.
     */
    public void cancelApply(String id) {
        fr.addDisposable(HTTPS(setIndexs(2).getBService().cancelApply("453",id,tokens(),divice())));
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs == 1) {
            if (indexs == 1) {
                // Unchecked cast: the list reply must be a list of maps, or binding the rows later
                // fails.
                List<Map<String, Object>> list = (List<Map<String, Object>>) data;
                listV.setData(list);
               listV.stopReLoad();
            }
        } else if (indexs == 2) {
          // Shows the reply's message text through the fragment with the OK toast type.
          fr.showMess(mess,1, MyToast.Types.OK,null);
        }
    }

    private List<Map<String, Object>> setList(List<Map<String, Object>> list) {

        List<Map<String, Object>> lsit = new ArrayList();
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
