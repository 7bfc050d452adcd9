/*
 * Shows a centered dialog with three selectable tabs and a confirm button. The constructor only
 * captures the display, so builder() must run before setCancelable, setCanceledOnTouchOutside,
 * show or dismiss, because it creates the view and the Dialog. initview reads the stored "sex"
 * preference as a 1-based tab number, defaulting to 3 when it is empty, and highlights that tab.
 * On confirm, the chosen 1-based number is saved under "selesex" and sent to the listener.
 */
package com.renrono.sigleshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;

public class SexSeleteDialog {
    private SActivity activitys;
    private Display display;
    private View view;
    private Dialog dialog;
    private CallBackListener listener;
    private ImageView[] imgs, imgss;
    /**
     * These are icons per tab in tab order: res1 is used for unselected tabs and res2 for the
     * selected one.
     */
    private int[] res1 = {R.mipmap.sex11, R.mipmap.sex21, R.mipmap.sex31};
    private int[] res2 = {R.mipmap.sex12, R.mipmap.sex22, R.mipmap.sex32};
    ImageView sex_cancel, sex_tab_img1, sex_tab_img2, sex_tab_img3, sex_tab1_img, sex_tab2_img, sex_tab3_img;
    LinearLayout sex_tab1, sex_tab2, sex_tab3;
    Button sex_bnt;
    /**
     * This holds the selected tab as a 1-based number, written by setSelete.
     */
    int po;

    public SexSeleteDialog(SActivity activitys, CallBackListener listener) {
        this.activitys = activitys;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) activitys.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SexSeleteDialog builder() {
        view = LayoutInflater.from(activitys).inflate(R.layout.sex_select_dialog, null);
        initview();
        // The minimum width is the screen width minus 50 pixels, so the dialog nearly fills the
        // width.
        view.setMinimumWidth(display.getWidth() - 50);
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window exactly at the center that Gravity.CENTER chooses.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public SexSeleteDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public SexSeleteDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void initview() {
        // These locals shadow the same-named fields, which therefore stay unset; only the three
        // sex_tab_imgN lookups below assign fields.
        ImageView sex_cancel = view.findViewById(R.id.sex_cancel);
        LinearLayout sex_tab1 = view.findViewById(R.id.sex_tab1);
        LinearLayout sex_tab2 = view.findViewById(R.id.sex_tab2);
        LinearLayout sex_tab3 = view.findViewById(R.id.sex_tab3);
         ImageView sex_tab3_img = view.findViewById(R.id.sex_tab3_img);
         ImageView sex_tab2_img = view.findViewById(R.id.sex_tab2_img);
         ImageView sex_tab1_img = view.findViewById(R.id.sex_tab1_img);
         sex_tab_img1 = view.findViewById(R.id.sex_tab_img1);
         sex_tab_img2 = view.findViewById(R.id.sex_tab_img2);
         sex_tab_img3 = view.findViewById(R.id.sex_tab_img3);
        Button sex_bnt = view.findViewById(R.id.sex_bnt);
        // Both arrays follow tab order 1 to 3, so one index from setSelete addresses a tab's check
        // mark and its icon.
        imgs = new ImageView[]{sex_tab1_img, sex_tab2_img, sex_tab3_img};
        imgss = new ImageView[]{sex_tab_img1, sex_tab_img2, sex_tab_img3};
        String sex = AppAppliction.applictions.until.getString("sex","");
        // An empty value selects the third tab. A non-numeric value makes parseInt throw
        // NumberFormatException.
        if(TextUtils.isEmpty(sex)){
            po=3;
        }else{
            po = Integer.parseInt(sex);
        }
        // This converts the 1-based stored value to a 0-based index: a stored "2" gives
        // setSelete(1), which sets po back to 2.
        setSelete(po-1);
        sex_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelete(0);
            }
        });
        sex_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelete(1);
            }
        });
        sex_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelete(2);
            }
        });
        sex_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sex_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The choice is saved as text under "selesex", so po 2 is stored as "2".
                AppAppliction.applictions.until.putString("selesex", po + "");
                // The first argument is the fixed value 3, and the second is the 1-based tab
                // number.
                listener.callBack(3, po, null, null);
                dialog.dismiss();
            }
        });
    }

    /**
     * The parameter is a 0-based index that shadows the field; the field receives the 1-based
     * value at the end. An index outside 0 to 2, for example from a stored "5", leaves every tab
     * unselected but still sets po to 5.
     */
    private void setSelete(int po) {
        for (int i = 0; i < imgs.length; i++) {
            if (i == po) {
                imgs[i].setImageResource(R.mipmap.collect_select);
                imgss[i].setImageResource(res2[i]);
            } else {
                imgss[i].setImageResource(res1[i]);
                // Resource 0 clears the check mark image from unselected tabs.
                imgs[i].setImageResource(0);
            }
        }
        this.po = po + 1;
    }
}
