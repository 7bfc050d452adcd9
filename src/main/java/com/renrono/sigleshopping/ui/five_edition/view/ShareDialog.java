/*
 * Builds and shows a share sheet anchored to the bottom of the screen, whose grid of ShareItem
 * cells comes from ShareAdapter. Calls must follow this order: the constructor reads the screen
 * display, builder() inflates the layout and creates the Dialog, addShareItem or setShareMedia
 * supplies items, and show() wires the adapter and click handlers before displaying. Choosing an
 * item closes the sheet and forwards the chosen ShareItem to the CallBackListener, while the
 * cancel text only closes it.
 */
package com.renrono.sigleshopping.ui.five_edition.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /**
     * Host activity, used to inflate the layout, create the Dialog and build the adapter.
     */
    private SActivity activitys;
    private Display display;

    private MyGridView dialog_share_gv;
    private TextView dialog_share_cancel;

    private ShareAdapter adapter;

    private List<ShareItem> shareItemList;

    /**
     * Created in builder() and set to null when an item or cancel closes the sheet, so every
     * method that touches it needs builder() to have run since the last such close.
     */
    private Dialog dialog;

    private CallBackListener listener;

    public ShareDialog(SActivity context, CallBackListener listener) {
        this.activitys = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) activitys.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(activitys).inflate(R.layout.dialog_share, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        dialog_share_gv = (MyGridView) view.findViewById(R.id.dialog_share_gv);
        dialog_share_cancel = (TextView) view.findViewById(R.id.dialog_share_cancel);

        // 定义Dialog布局和参数
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Together with x and y set to 0 below, this pins the window to the bottom-left corner
        // with no offset.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Like the other dialog setters, this needs builder() to have run first, because dialog is
     * null until then.
     */
    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The list is created on the first call, so items build up across calls in the order they are
     * added.
     */
    public ShareDialog addShareItem(String name, int draw, int media_type) {
        if (shareItemList == null) {
            shareItemList = new ArrayList<>();
        }
        shareItemList.add(new ShareItem(name, draw, media_type));
        return this;
    }

    /**
     * A null list is ignored and keeps any items already added, while a non-null one replaces
     * them. That same list object is later handed to the adapter.
     */
    public ShareDialog setShareMedia(List<ShareItem> list) {
        if (list != null) {
            shareItemList = list;
        }
        return this;
    }


    private void setSheetItems() {
        // shareItemList must be non-null here because ShareAdapter calls size() on it, so a sheet
        // with no items added or set fails at this point.
        adapter = new ShareAdapter(activitys, listener, shareItemList);
        dialog_share_gv.setAdapter(adapter);
        adapter.setShareListener(new ShareAdapter.ShareListener() {
            @Override
            public void shareData(ShareItem item, final int position) {
                // Closes only if the sheet is still showing, then nulls the field so a later close
                // does not dismiss again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                // The selected ShareItem is passed as the third argument, and the first two
                // arguments are fixed values.
                listener.callBack(5L, 0L, item, null);
            }
        });

        dialog_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * The adapter and listeners are rebuilt on each show, so items added after builder() but
     * before show() still appear.
     */
    public void show() {
        setSheetItems();
        dialog.show();
    }

    public static class ShareItem {
        public String name;
        public int draw;
        public int media_type;

        public ShareItem(String name, int draw, int media_type) {
            this.name = name;
            this.draw = draw;
            this.media_type = media_type;
        }
    }
}
