// Stand-in for the Meiqia customer-service SDK's conversation screen, which cannot be had here:
// there is no Meiqia service to talk to, so it shows the title bar that MQConfig.ui sets up and a
// notice that online service is not available.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQConfig;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(getResources().getColor(MQConfig.ui.titleTextColorResId));
        title.setBackgroundResource(MQConfig.ui.titleBackgroundResId);
        root.addView(title);
        TextView notice = new TextView(this);
        notice.setText("客服暂时无法连接");
        notice.setGravity(Gravity.CENTER);
        notice.setPadding(0, 48, 0, 0);
        root.addView(notice);
        setContentView(root);
    }
}
