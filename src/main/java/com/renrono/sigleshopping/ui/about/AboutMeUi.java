/*
 * Shows the about-us screen. initData titles the bar, hides the right text, shows the right image
 * button and creates the presenter. It then fills the content view with styled text that TextBeans
 * builds from a fixed HTML string. The back button closes the screen, and the right image opens a
 * popup through Units.showPopView anchored on title_right_show. setContent lets the presenter
 * replace the content text.
 */
package com.renrono.sigleshopping.ui.about;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.texts.TextBeans;
import com.renrono.sigleshopping.texts.TextsUntil;
import com.renrono.sigleshopping.until.Units;

public class AboutMeUi extends SActivity {
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.aboutme_content)
    TextView aboutme_content;
    @BindView(R.id.title_right_show)
    View title_right_show;
    AboutMeP mAboutMeP;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("关于我们");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mAboutMeP = new AboutMeP(AboutMeUi.this);
        SpannableString ss = getAboutString();
        TextsUntil.setTextSpans(aboutme_content, ss);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutme;
    }


    @OnClick({R.id.title_back, R.id.title_right_img})
    void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_img:
                Units.showPopView(AboutMeUi.this, title_right_show, 1);
                break;
        }
    }

    public void setContent(String mess) {
        // setText with a plain String replaces the whole text, so the spans applied in initData
        // are gone afterwards.
        aboutme_content.setText(mess);
    }

    /**
     * Builds the spanned about text by passing the HTML paragraphs and the black colour to
     * TextBeans and returning what its init() produces.
     */
    private SpannableString getAboutString() {
        // Each paragraph starts with eight &nbsp; entities as an indent.
        String str = "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;蓝湾商城，野生海鲜，一键到家，给你提供靠谱的海鲜食材平台。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;商城海鲜来自天然优质海域，海产资源丰富。野生捕捞，营养珍贵。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;“鲜”从古至今一直是人们在味觉上的极致追求，海鲜的鲜味更是其它食材无法取代的。我们海鲜的一大亮点便是“鲜”，产品是野生捕捞，从捕捞到食用的时间短，保证其质地鲜嫩。我们的海鲜产品是野生捕捞，野生纯天然，让您吃到纯正、天然野生的海鲜也是我们的目标。产品新鲜，急速运送，我们将用最短时间把它送入您的手中。</p><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;蓝湾，为你服务，给你味蕾最好的体验。</p>";

        SpannableString span = new TextBeans(AboutMeUi.this, null, R.color.black_color, str + "", 2, null, false).init();
        return span;
    }
}
