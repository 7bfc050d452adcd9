/*
 * Shows a popup anchored to the top of the screen that lists the "goods" entries of one data map
 * and reports confirmation back through a callback. The constructor stores the activity, map,
 * listener and position and looks up the default display. builder() must run before show() or
 * dismiss(): it inflates the layout, wires the views in initview() and creates the Dialog that
 * those two methods use. The list shows each item's "title", the header shows the map's "contact",
 * and the confirm button closes the dialog and then calls the listener with the stored position
 * and the same map.
 */
package com.renrono.sigleshopping.ui.fourth_edition.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.CustomAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.ViHolder;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardCouponsDialog {
    private Display display;
    private Dialog dialog;
    private View view;
    /**
     * width starts at 0 and only gets its real pixel value when builder() reads it from resources.
     */
    private int offsetY, width = 0, height;
    private SActivity activitys;

    private CallBackListener listener;
    /**
     * Returned unchanged as the first callback argument when the user confirms.
     */
    private int pos;
    private Map<String, Object> beans;

    public CardCouponsDialog(SActivity activitys, Map<String, Object> beans, CallBackListener listener, int pos) {
        this.activitys = activitys;
        this.listener = listener;
        this.pos = pos;
        this.beans = beans;
        WindowManager windowManager = (WindowManager) activitys
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so a caller can chain show(). Until this has run, dialog is null, so show() or
     * dismiss() would throw NullPointerException.
     */
    public CardCouponsDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(activitys).inflate(
                R.layout.cardcoupons_dialog, null);
        // 从资源中读取Dialog的偏移和宽高
        offsetY = (int) activitys.getResources().getDimension(R.dimen.dimen_100px);
        width = (int) activitys.getResources().getDimension(R.dimen.dimen_360px);
        height = (int) activitys.getResources().getDimension(R.dimen.dimen_420px);
        // Must come after the inflate above, because initview looks up its child views inside
        // view.
        initview();
        // 定义Dialog布局和参数
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With TOP gravity, y pushes the window down by offsetY pixels from the top edge. Width
        // and height are fixed resource sizes rather than wrapping the content.
        lp.y = offsetY;
        lp.width = width;
        lp.height = height;
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(lp);
        // Back key and outside taps close the dialog without calling the listener; only the
        // confirm button reports back.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    View cardcoupons_dialog_cancel ,cardcoupons_dialog_ok;
    TextView cardcoupons_dialog_title;
    RecyclerView cardcoupons_dialog_rv;

    private void initview() {
        cardcoupons_dialog_cancel = view.findViewById(R.id.cardcoupons_dialog_cancel);
        cardcoupons_dialog_title = (TextView) view.findViewById(R.id.cardcoupons_dialog_title);
        cardcoupons_dialog_rv = (RecyclerView) view.findViewById(R.id.cardcoupons_dialog_rv);
        cardcoupons_dialog_ok = view.findViewById(R.id.cardcoupons_dialog_ok);
        cardcoupons_dialog_rv.setLayoutManager(getLayoutManager());
        // If "goods" holds something that is not a List, the cast throws, the exception is
        // swallowed, and this empty list stays in place.
        List<Map<String, Object>> goods_list = new ArrayList<>();
        try {
            goods_list = (List<Map<String, Object>>) beans.get("goods");
        } catch (Exception e) {

        }
        cardcoupons_dialog_rv.setAdapter(new CustomAdapter(activitys, goods_list, R.layout.cardcoupons_dialog_rv_item) {
            @Override
            public void bindItemHolder(ViHolder holder, Map<String, Object> data, int position) {
                // Appending "" converts any value to text, so a missing title shows the text
                // "null" instead of throwing.
                holder.setText(R.id.cardcoupons_dialog_item_tv, data.get("title") + "");
            }
        });
        cardcoupons_dialog_title.setText(beans.get("contact") + "");
        cardcoupons_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cardcoupons_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog closes before the callback runs. The second and fourth arguments are
                // always 1L and null here.
                listener.callBack(pos, 1L, beans, null);
            }
        });
    }

    /**
     * Builds a vertical linear layout, so the goods appear as a single top-to-bottom column.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activitys);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
}
