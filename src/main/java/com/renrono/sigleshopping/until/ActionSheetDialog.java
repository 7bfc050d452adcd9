/*
 * Builds a bottom-anchored Dialog by hand from a layout that holds an empty content column and a
 * cancel row. builder() creates both the view and the dialog, so it must run before show().
 * addSheetItem only records entries in sheetItemList. show() turns the recorded list into text
 * rows at the moment it runs, so the rows reflect the items added up to that call.
 */
package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of text items over a 取消 row. Call order is constructor, builder(), addSheetItem,
 * then show(). Items count from 1 in the order they are added; a tap closes the sheet and then
 * hands that number to the item's listener.
 */
public class ActionSheetDialog {
    private SActivity activitys;
    private Display display;
    private Dialog dialog;
    private LinearLayout action_sheet_content;
    /**
     * Items are kept in the order they are added; that order gives each item its number.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(SActivity activitys) {
        this.activitys = activitys;
        WindowManager windowManager = (WindowManager) activitys.getSystemService(Context.WINDOW_SERVICE);
        // The display is read once here, and builder() uses its width to size the sheet.
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(activitys).inflate(R.layout.action_sheet_dialog, null);
        // The minimum width is the screen width in pixels, so the sheet spans the whole screen.
        view.setMinimumWidth(display.getWidth());
        action_sheet_content = view.findViewById(R.id.action_sheet_content);
        TextView action_sheet_cancel = view.findViewById(R.id.action_sheet_cancel);
        action_sheet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no item listener is called.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of 0 pins the window flush to the bottom edge,
        // starting at the left.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        float density = activitys.getResources().getDisplayMetrics().density;
        // i runs from 1 so that it can be handed to the listener as the item number, while the
        // list is read at i - 1. For example, three items give rows 1, 2 and 3, with divider lines
        // before rows 2 and 3.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem item = sheetItemList.get(i - 1);
            if (i > 1) {
                View line = new View(activitys);
                line.setBackgroundColor(activitys.getResources().getColor(R.color.line_color));
                // The divider is 1 pixel high, not 1 dp, and it goes between rows only, never
                // above the first one.
                action_sheet_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(activitys);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // The enum carries a hex string, which is parsed here; for example, Blue gives
            // "#037BFF".
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so anything the listener
                    // opens comes up after the sheet has closed.
                    dialog.dismiss();
                    item.itemClickListener.onClick(index);
                }
            });
            // Row height is 45 dp turned into pixels; for example, a density of 2.0 gives 90 px.
            action_sheet_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each value is a "#RRGGBB" string handed to Color.parseColor when the rows are built.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
