/*
 * Presenter for RceiveDialog that sends its two server calls and routes the results back.
 * setIndexs tags the card-info request with 1 and the close request with 2, and onSuccess and
 * onFails branch on that index. A card-info success sets the shared showDialog flag to 1 and shows
 * the message with flag 1, while a card-info failure shows the error with flag -11. The close call
 * ends in closeDialog whether it succeeds or fails.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.disposables.Disposable;

public class RceiveDialogP extends BaseP {
    public RceiveDialog rceivedialog;
    public RceiveDialogP(SActivity mActivity, RceiveDialog rceivedialog) {
        super(mActivity);
        this.rceivedialog=rceivedialog;
    }
    public Disposable getCardinfo(String num) {
        isShow = false;
        return HTTPS(setIndexs(1).getBService().getCardinfo("453",""+num,tokens(),divice()));
    }
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==1) {
            UpdataContent.instance().showDialog=1;
            // Flag 1 makes the toast's forward click reach stop, which closes the dialog.
            rceivedialog.showMess(mess,1,MyToast.Types.OK,data);
        }else if (indexs==2){
            rceivedialog.closeDialog();
        }
    }
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs==2){
            rceivedialog.closeDialog();
        }else {
            // Flag -11 matches neither branch in stop, so the error toast leaves the dialog open.
            rceivedialog.showMess(message,-11,MyToast.Types.ERREY,null);
        }
    }
    public Disposable closeDialog(String is_selected) {
        isShow = false;
        return HTTPS(setIndexs(2).getBService().closeDialog("453",""+is_selected,tokens(),divice()));
    }
}
