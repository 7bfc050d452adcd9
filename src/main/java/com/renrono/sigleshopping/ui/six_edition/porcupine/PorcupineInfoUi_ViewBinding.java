/*
 * Butter Knife binding for PorcupineInfoUi, layered on the list binding. After the base
 * constructor runs, it stores the video player, the second button and three tab label or icon
 * views in the target, and wires six views (two buttons, three tabs and the back control) to the
 * single target.onClicks handler. Each wired view is also kept in its own field so that unbind can
 * detach its listener. unbind releases the base binding, then clears the target's fields and the
 * listeners.
 */
package com.renrono.sigleshopping.ui.six_edition.porcupine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.BaseListUi_ViewBinding;
import com.renrono.sigleshopping.playerlibrary.player.MNViderPlayer;

public class PorcupineInfoUi_ViewBinding<T extends PorcupineInfoUi> extends BaseListUi_ViewBinding<T> {
    /**
     * Click sources only; apart from bnt2, none of these views is also a field on the target.
     */
    private View viewBnt1;
    private View viewBnt2;
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewBack;

    @UiThread
    public PorcupineInfoUi_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Like every lookup here, it throws IllegalStateException naming the quoted field when the
        // id is missing or the view has another type.
        target.mn_videoplayer = Utils.findRequiredViewAsType(source, R.id.mn_videoplayer, "field 'mn_videoplayer'", MNViderPlayer.class);
        view = Utils.findRequiredView(source, R.id.porcupineinfo_bnt1, "method 'onClicks'");
        viewBnt1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // porcupineinfo_bnt2 is both a field and a click source, so one lookup serves both: the
        // view is cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.porcupineinfo_bnt2, "field 'porcupineinfo_bnt2' and method 'onClicks'");
        target.porcupineinfo_bnt2 = Utils.castView(view, R.id.porcupineinfo_bnt2, "field 'porcupineinfo_bnt2'", TextView.class);
        viewBnt2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.porcupineinfo_tab1, "method 'onClicks'");
        viewTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.porcupineinfo_tab2, "method 'onClicks'");
        viewTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.porcupineinfo_tab3, "method 'onClicks'");
        viewTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // All six listeners call the same onClicks, so the target must tell the sources apart from
        // the view it receives.
        view = Utils.findRequiredView(source, R.id.porcupineinfo_back, "method 'onClicks'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.porcupineinfo_tab1_tv = Utils.findRequiredViewAsType(source, R.id.porcupineinfo_tab1_tv, "field 'porcupineinfo_tab1_tv'", TextView.class);
        target.porcupineinfo_tab2_tv = Utils.findRequiredViewAsType(source, R.id.porcupineinfo_tab2_tv, "field 'porcupineinfo_tab2_tv'", TextView.class);
        target.porcupineinfo_tab2_img = Utils.findRequiredViewAsType(source, R.id.porcupineinfo_tab2_img, "field 'porcupineinfo_tab2_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind, so the clearing below acts on that instance whatever
        // the base binding does with its own reference.
        T target = this.target;
        super.unbind();

        target.mn_videoplayer = null;
        target.porcupineinfo_bnt2 = null;
        target.porcupineinfo_tab1_tv = null;
        target.porcupineinfo_tab2_tv = null;
        target.porcupineinfo_tab2_img = null;

        viewBnt1.setOnClickListener(null);
        viewBnt1 = null;
        viewBnt2.setOnClickListener(null);
        viewBnt2 = null;
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
