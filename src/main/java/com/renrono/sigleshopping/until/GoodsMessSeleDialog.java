/*
 * Builds a bottom sheet listing one cart row's specs, with the row's current spec checked, and on
 * confirm copies the chosen spec's fields into that row's map in place. builder() inflates the
 * view and wires it through initview before creating the dialog. Every callback passes back the
 * same list object the caller gave, so the caller sees the edit through its own reference; value2
 * tells it whether the row changed.
 */
package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

import java.util.List;
import java.util.Map;

/**
 * Spec picker of one cart row. list is the store's goods_list and position the row in it; the row
 * carries its goods' specs under "attrs", each a map {id, attr_name, attribute, color, price}.
 * 确定 with a spec chosen writes it into the row (sizeattr_id, attribute_name, attribute, color,
 * price) and calls back code 4 with stat = group, value1 = list and value2 = position; closing it,
 * or 确定 with nothing chosen, calls back code 4 with value2 = -1. The caller closes the dialog.
 */
public class GoodsMessSeleDialog {
    private SActivity activitys;
    private Display display;
    private View view;
    private Dialog dialog;
    private CallBackListener listener;
    private List<Map<String, Object>> list;
    private int position, group;
    private Map<String, Object> selected;

    /**
     * The list comes in as Object and is cast unchecked. position must be a valid index into it,
     * and group is handed back unchanged as stat.
     */
    public GoodsMessSeleDialog(SActivity activitys, Object list, CallBackListener listener, int position, int group) {
        this.activitys = activitys;
        this.list = (List<Map<String, Object>>) list;
        this.listener = listener;
        this.position = position;
        this.group = group;
        WindowManager windowManager = (WindowManager) activitys.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public GoodsMessSeleDialog builder() {
        view = LayoutInflater.from(activitys).inflate(R.layout.goods_mess_sele_dialog, null);
        view.setMinimumWidth(display.getWidth());
        initview();
        dialog = new Dialog(activitys, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    private void initview() {
        // The row map is fetched once, and the 确定 handler writes into this same map.
        final Map<String, Object> row = list.get(position);
        TextView goods_mess_sele_title = view.findViewById(R.id.goods_mess_sele_title);
        final TextView goods_mess_sele_attr = view.findViewById(R.id.goods_mess_sele_attr);
        RadioGroup goods_mess_sele_attrs = view.findViewById(R.id.goods_mess_sele_attrs);
        goods_mess_sele_title.setText("" + row.get("title"));
        // The initial text comes from the row's own attribute and color, before any spec is
        // tapped.
        goods_mess_sele_attr.setText("已选 " + CommodityDialog.getAttrText(row));
        // A row without "attrs" shows no buttons, so 确定 can only report -1.
        List<Map<String, Object>> attrs = (List<Map<String, Object>>) row.get("attrs");
        if (attrs != null) {
            for (final Map<String, Object> item : attrs) {
                RadioButton button = new RadioButton(activitys);
                button.setText(CommodityDialog.getAttrText(item));
                button.setTextColor(activitys.getResources().getColor(R.color.text_color));
                // addView must come before check: RadioGroup gives a child without an id a
                // generated one when it is added, and check works by id.
                goods_mess_sele_attrs.addView(button);
                // The row's present spec starts checked.
                if (("" + item.get("id")).equals("" + row.get("sizeattr_id"))) {
                    // Checking only marks the button. selected stays null until a tap, so 确定
                    // without a tap reports -1 even though a spec is shown checked.
                    goods_mess_sele_attrs.check(button.getId());
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = item;
                        goods_mess_sele_attr.setText("已选 " + CommodityDialog.getAttrText(item));
                    }
                });
            }
        }
        view.findViewById(R.id.goods_mess_sele_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not dismiss the dialog itself; the -1 tells the caller that the row
                // is unchanged.
                listener.callBack(4, group, list, -1);
            }
        });
        view.findViewById(R.id.goods_mess_sele_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    listener.callBack(4, group, list, -1);
                    return;
                }
                // The spec's attr_name is stored under the row's attribute_name. The other four
                // keys keep their names, and the id becomes sizeattr_id.
                row.put("sizeattr_id", selected.get("id"));
                row.put("attribute_name", selected.get("attr_name"));
                row.put("attribute", selected.get("attribute"));
                row.put("color", selected.get("color"));
                row.put("price", selected.get("price"));
                // The callback carries the row's index, so the caller knows which entry of the
                // list now holds the new spec.
                listener.callBack(4, group, list, position);
            }
        });
    }
}
