package com.renrono.sigleshopping.ui.five_edition.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.view.CircleView;

public class CardReceiveUi_ViewBinding<T extends CardReceiveUi> extends BaseListUi_ViewBinding<T> {
    private View cardreceiveRightView;
    private View titleBackView;

    @UiThread
    public CardReceiveUi_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.cardreceive_right, "field 'cardreceive_right' and method 'onClick'");
        target.cardreceive_right = Utils.castView(view, R.id.cardreceive_right, "field 'cardreceive_right'", ImageView.class);
        cardreceiveRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cardreceive_mess_stat = Utils.findRequiredViewAsType(source, R.id.cardreceive_mess_stat, "field 'cardreceive_mess_stat'", CircleView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.cardreceive_right = null;
        target.cardreceive_mess_stat = null;

        cardreceiveRightView.setOnClickListener(null);
        cardreceiveRightView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
