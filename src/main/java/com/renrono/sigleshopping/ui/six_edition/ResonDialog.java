/*
 * Bottom-anchored, full-width sheet listing reasons from a list of maps, with a title and a cancel
 * label. Call builder() first, because it creates the Dialog that setCancelable,
 * setCanceledOnTouchOutside and show all use. show() adds one tappable row per reason before
 * showing the dialog. Tapping a row sends its id and text to the CallBackListener and closes the
 * sheet.
 */
package com.renrono.sigleshopping.ui.six_edition;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.until.CallBackListener;

import java.util.List;
import java.util.Map;

public class ResonDialog {
    private Context context;
    private Dialog dialog;
    private List<Map<String, Object>> itemList;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private Display display;
    private CallBackListener mListener;
    private TextView txt_title;
    private TextView txt_cancel;
    private String title_Str;

    public ResonDialog(Context context, List<Map<String, Object>> itemList, CallBackListener listener, String title_Str) {
        this.context = context;
        this.itemList = itemList;
        this.mListener = listener;
        this.title_Str = title_Str;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display is saved here so builder() can make the layout at least as wide as
        // the screen.
        display = windowManager.getDefaultDisplay();
    }

    public ResonDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reson, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog布局中的控件
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(title_Str);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The sheet is pinned to the bottom-left corner with zero offsets, which, together with
        // the minimum width, makes it span the bottom edge.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ResonDialog setCancelable(boolean cancel) {
        // dialog exists only after builder(), so calling this earlier dereferences null.
        dialog.setCancelable(cancel);
        return this;
    }

    public ResonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    // 添加原因条目
    private void setSheetItems() {
        // With a null or empty list, no rows are added and the sheet shows only its title and
        // cancel label.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        int size = itemList.size();
        // Six or more reasons cap the scroll area at six row heights, so ten reasons show six and
        // scroll; five or fewer keep the layout's own height.
        if (size >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            params.height = (int) (6.0f * context.getResources().getDimension(R.dimen.dimen_45px));
            sLayout_content.setLayoutParams(params);
        }
        // 循环添加条目
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = itemList.get(i);
            // A missing "reason" or "id" key becomes the text "null" through concatenation.
            final String strItem = "" + map.get("reason");
            final String idItem = "" + map.get("id");
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            // Only the first row is drawn in red; all later rows are black.
            if (i == 0) {
                textView.setTextColor(context.getResources().getColor(R.color.red_color));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black_color));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45dp to pixels and rounds; at density 2.0 this gives (int)(90 + 0.5) = 90
            // px.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
            // 点击监听
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two leading values are fixed constants; only the id and reason text vary
                    // per row.
                    mListener.callBack(9L, 1L, idItem, strItem);
                    dialog.dismiss();
                }
            });

            View line = new View(context);
            // 高度
            int line_height = (int) (0.5 * scale + 0.5);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line_height));
            line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            // Each row is followed by its own divider, the last one included.
            lLayout_content.addView(textView);
            lLayout_content.addView(line);
        }
    }

    public void show() {
        // Rows are added at show time, not in builder(), so itemList is read only when the sheet
        // is shown.
        setSheetItems();
        dialog.show();
    }
}
