/*
 * Builds a bottom sheet for choosing a spec and a quantity of one goods item from the detail data
 * map, and reports the choice through CallBackListener. builder() inflates the view and runs
 * initview, which fills in the title and base price, picks the spec list, adds one radio button
 * per spec and wires all buttons. The choice lives in three fields: attrs is the list in use (null
 * when neither list has entries), selected is the last tapped spec, and num is the quantity.
 * toCallBack reads all three.
 */
package com.renrono.sigleshopping.until;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.renrono.sigleshopping.view.MyToast;

import java.util.List;
import java.util.Map;

/**
 * Spec picker of the goods detail. It lists the specs of attribute_list, or of color_list when
 * that has none (the same order as CommodityUi.setISclicks), each spec a map {id, attribute,
 * color, price}, and a quantity stepper. 立即购买 calls back code 3 and 加入购物车 code 4, both with
 * stat = the quantity and value1 = the chosen spec's id (the sizeattr_id; "" for goods without
 * specs). The caller closes the dialog.
 */
public class CommodityDialog {
    private SActivity activitys;
    private Display display;
    private View view;
    private Dialog dialog;
    private CallBackListener listener;
    private Map<String, Object> datas;
    private List<Map<String, Object>> attrs;
    /**
     * This stays null until a spec button is tapped; each tap replaces it with that spec's map.
     */
    private Map<String, Object> selected;
    private String attr_name;
    /**
     * The quantity starts at 1; the minus button keeps it at 1 or more, and the plus button has no
     * upper bound.
     */
    private int num = 1;
    TextView commodity_dialog_price, commodity_dialog_attr, commodity_dialog_count;

    public CommodityDialog(SActivity activitys, Map<String, Object> datas, CallBackListener listener) {
        this.activitys = activitys;
        this.datas = datas;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) activitys.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommodityDialog builder() {
        view = LayoutInflater.from(activitys).inflate(R.layout.commodity_dialog, null);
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
        // initview expects datas to hold a "goods" map and the maps "attribute_list" and
        // "color_list", each with a "value" list; the casts are unchecked.
        Map<String, Object> goods = (Map<String, Object>) datas.get("goods");
        TextView commodity_dialog_title = view.findViewById(R.id.commodity_dialog_title);
        commodity_dialog_price = view.findViewById(R.id.commodity_dialog_price);
        commodity_dialog_attr = view.findViewById(R.id.commodity_dialog_attr);
        commodity_dialog_count = view.findViewById(R.id.commodity_dialog_count);
        TextView commodity_dialog_attr_name = view.findViewById(R.id.commodity_dialog_attr_name);
        RadioGroup commodity_dialog_attrs = view.findViewById(R.id.commodity_dialog_attrs);
        commodity_dialog_title.setText("" + goods.get("title"));
        // The goods' base price shows until a spec that has its own price is tapped.
        commodity_dialog_price.setText("￥" + goods.get("price"));

        Map<String, Object> data1 = (Map<String, Object>) datas.get("attribute_list");
        Map<String, Object> data2 = (Map<String, Object>) datas.get("color_list");
        List<Map<String, Object>> value1 = (List<Map<String, Object>>) data1.get("value");
        List<Map<String, Object>> value2 = (List<Map<String, Object>>) data2.get("value");
        // attribute_list wins whenever it has entries. For example, with an empty attribute_list
        // and two colours, the colours are used, labelled by color_list's name or, failing that,
        // 颜色.
        if (value1 != null && value1.size() > 0) {
            attrs = value1;
            attr_name = getName(data1, "属性");
        } else if (value2 != null && value2.size() > 0) {
            attrs = value2;
            attr_name = getName(data2, "颜色");
        }
        // With no specs, the spec rows are hidden and toCallBack sends "" as the spec id.
        if (attrs == null) {
            commodity_dialog_attr_name.setVisibility(View.GONE);
            commodity_dialog_attr.setVisibility(View.GONE);
        } else {
            commodity_dialog_attr_name.setText(attr_name);
            commodity_dialog_attr.setText("请选择 " + attr_name);
            for (final Map<String, Object> item : attrs) {
                // The buttons share one RadioGroup, so checking one unchecks the others.
                RadioButton button = new RadioButton(activitys);
                button.setText(getAttrText(item));
                button.setTextColor(activitys.getResources().getColor(R.color.text_color));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = item;
                        commodity_dialog_attr.setText("已选 " + getAttrText(item));
                        String price = "" + item.get("price");
                        // "" + null yields "null", so both that text and an empty string keep the
                        // price shown before.
                        if (!TextUtils.isEmpty(price) && !price.equals("null")) {
                            commodity_dialog_price.setText("￥" + price);
                        }
                    }
                });
                commodity_dialog_attrs.addView(button);
            }
        }

        view.findViewById(R.id.commodity_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.commodity_dialog_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1, a tap does not change num and shows a notice instead.
                if (num > 1) {
                    num--;
                    commodity_dialog_count.setText("" + num);
                } else {
                    activitys.showMess("数量不能小于1", -1, MyToast.Types.NOTI, null);
                }
            }
        });
        view.findViewById(R.id.commodity_dialog_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                commodity_dialog_count.setText("" + num);
            }
        });
        view.findViewById(R.id.commodity_dialog_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCallBack(3);
            }
        });
        view.findViewById(R.id.commodity_dialog_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCallBack(4);
            }
        });
    }

    private void toCallBack(int code) {
        // When the goods has specs, both actions are blocked until one is tapped; the prompt
        // reads, for example, 请选择颜色.
        if (attrs != null && selected == null) {
            activitys.showMess("请选择" + attr_name, -1, MyToast.Types.NOTI, null);
            return;
        }
        // For example, quantity 2 with spec id 17 on 立即购买 gives callBack(3, 2, "17", null).
        // Nothing here dismisses the dialog.
        listener.callBack(code, num, selected == null ? "" : "" + selected.get("id"), null);
    }

    private String getName(Map<String, Object> list, String def) {
        // A missing name becomes the text "null", which counts as absent just like an empty one.
        String name = "" + list.get("name");
        return TextUtils.isEmpty(name) || name.equals("null") ? def : name;
    }

    /**
     * A spec's text: its attribute and colour, each left out when empty, e.g. "64G/黑色".
     */
    static String getAttrText(Map<String, Object> item) {
        // For example, {attribute: "64G", color: null} gives "64G", and a spec with neither value
        // gives "".
        String text = "";
        for (String key : new String[]{"attribute", "color"}) {
            String s = "" + item.get(key);
            if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                text = text.length() == 0 ? s : text + "/" + s;
            }
        }
        return text;
    }
}
