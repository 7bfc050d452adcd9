/*
 * Presenter for RceiveDialogTwo with the same flow as RceiveDialogP. Request index 1 is the
 * card-info call and 2 the close call. A card-info success sets the shared showDialog flag to 1
 * and shows the message with flag 1, and a card-info failure shows the error with flag -11. The
 * close call finishes the activity through closeDialog whether it succeeds or fails.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import com.renrono.sigleshopping.base.BaseP;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.disposables.Disposable;

public class RceiveDialogTwoP extends BaseP {
    public RceiveDialogTwo RceiveDialogTwo;
    public RceiveDialogTwoP(RceiveDialogTwo RceiveDialogTwo) {
        // The activity is passed to BaseP as its SActivity and kept here for result callbacks.
        super(RceiveDialogTwo);
        this.RceiveDialogTwo=RceiveDialogTwo;
    }

    public Disposable getCardinfo(String num) {
        isShow = false;
        return HTTPS(setIndexs(1).getBService().getCardinfo("453",""+num,tokens(),divice()));
    }
    public void onSuccess(int indexs, String mess, Object data) {
        if (indexs==1) {
            UpdataContent.instance().showDialog=1;
            // Flag 1 marks this as the card-info success message.
            RceiveDialogTwo.showMess(mess,1,MyToast.Types.OK,data);
        }else if (indexs==2){
            RceiveDialogTwo.closeDialog();
        }
    }
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs==2){
            RceiveDialogTwo.closeDialog();
        }else {
            // Any failure other than the close call shows the error message with flag -11.
            RceiveDialogTwo.showMess(message,-11,MyToast.Types.ERREY,null);
        }
    }

    public Disposable closeDialog(String is_selected) {
        isShow = false;
        return HTTPS(setIndexs(2).getBService().closeDialog("453",""+is_selected,tokens(),divice()));
    }
}
