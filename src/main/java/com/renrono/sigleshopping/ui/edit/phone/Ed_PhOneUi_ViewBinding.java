/*
 * Wires Ed_PhOneUi's views and listeners from the inflated layout and removes them again in
 * unbind. The constructor looks up each required view by id and assigns it to the activity's
 * field. Clickable ids get a DebouncingOnClickListener that calls target.clicks, and
 * edit_phone_num also gets a TextWatcher that calls target.change. The bound views and the watcher
 * are kept in private fields so that unbind can detach exactly those listeners. unbind can succeed
 * only once, because it clears target at the end and a second call throws.
 */
package com.renrono.sigleshopping.ui.edit.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.view.ClearEditText;
import com.renrono.sigleshopping.view.PinEntryEditText;

/**
 * 修改电话号码
 */
public class Ed_PhOneUi_ViewBinding<T extends Ed_PhOneUi> implements Unbinder {
    /**
     * This is the activity whose fields are filled in; unbind sets it to null, which marks the
     * binding as released.
     */
    protected T target;

    /**
     * This reference is kept only so unbind can remove phoneNumWatcher from the same view.
     */
    private View boundPhoneNumView;

    private TextWatcher phoneNumWatcher;

    private View boundDownView;

    private View boundForemailView;
    private View boundBntView;
    private View boundTitleRightImgView;
    private View boundCanelView;

    /**
     * title_back and accountsafe_canel have click handlers but no field in the activity, so these
     * references are the only way to detach them later.
     */
    private View boundBackView;

    @UiThread
    public Ed_PhOneUi_ViewBinding(final T target, View source) {
        this.target = target;


        // The description string names the field in the error that findRequiredViewAsType raises
        // when the id is missing from the layout.
        target.accountsafe_toast = Utils.findRequiredViewAsType(source, R.id.accountsafe_toast, "field 'accountsafe_toast'", RelativeLayout.class);
        View view;
        // A single lookup serves both the field and the text watcher, so the view is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.edit_phone_num, "field 'edit_phone_num' and method 'change'");
        target.edit_phone_num = Utils.castView(view, R.id.edit_phone_num, "field 'edit_phone_num'", ClearEditText.class);
        boundPhoneNumView = view;
        // Only onTextChanged does any work: every change to the number's text, including
        // programmatic setText, calls target.change so the submit button state stays current.
        phoneNumWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.change();
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            @Override
            public void afterTextChanged(Editable p1) {

            }
        };
        ((TextView) view).addTextChangedListener(phoneNumWatcher);



        // edit_phone_code gets no watcher here; the activity relies on its PIN-entered listener
        // instead.
        target.edit_phone_code = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'edit_phone_code'", PinEntryEditText.class);

        view = Utils.findRequiredView(source, R.id.edit_phone_down, "field 'edit_phone_down' and method 'clicks'");
        target.edit_phone_down = Utils.castView(view, R.id.edit_phone_down, "field 'edit_phone_down'", TextView.class);
        boundDownView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on the resend
        // view calls clicks once rather than requesting two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });



        view = Utils.findRequiredView(source, R.id.edit_phone_foremail, "field 'edit_phone_foremail' and method 'clicks'");
        target.edit_phone_foremail = Utils.castView(view, R.id.edit_phone_foremail, "field 'edit_phone_foremail'", TextView.class);
        boundForemailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_phone_bnt, "field 'edit_phone_bnt' and method 'clicks'");
        target.edit_phone_bnt = Utils.castView(view, R.id.edit_phone_bnt, "field 'edit_phone_bnt'", Button.class);
        boundBntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });

        // title_name and title_right are plain field bindings with no listeners, so unbind only
        // needs to null them.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);


        view = Utils.findRequiredView(source, R.id.title_right_img, "field 'title_right_img' and method 'clicks'");
        target.title_right_img = Utils.castView(view, R.id.title_right_img, "field 'title_right_img'", ImageView.class);
        boundTitleRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });

        // title_right_show is bound as a plain View because clicks uses it only as the anchor for
        // the popup.
        target.title_right_show = Utils.findRequiredView(source, R.id.title_right_show, "field 'title_right_show'");


        // accountsafe_canel is bound for its click alone and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.accountsafe_canel, "method 'clicks'");
        boundCanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });



        view = Utils.findRequiredView(source, R.id.title_back, "method 'clicks'");
        boundBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the end of the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The activity's view fields are nulled first so that it holds no views after unbinding.
        target.accountsafe_toast = null;

        target.edit_phone_num = null;
        target.edit_phone_code = null;
        target.edit_phone_down = null;
        target.edit_phone_foremail = null;
        target.edit_phone_bnt = null;

        target.title_name = null;
        target.title_right = null;
        target.title_right_img = null;
        target.title_right_show = null;
        ((TextView) boundPhoneNumView).removeTextChangedListener(phoneNumWatcher);
        phoneNumWatcher = null;
        boundPhoneNumView = null;

        // Each click listener is cleared so that no view keeps a reference to target through its
        // anonymous listener.
        boundDownView.setOnClickListener(null);
        boundDownView = null;
        boundForemailView.setOnClickListener(null);
        boundForemailView = null;
        boundBntView.setOnClickListener(null);
        boundBntView = null;
        boundTitleRightImgView.setOnClickListener(null);
        boundTitleRightImgView = null;
        boundCanelView.setOnClickListener(null);
        boundCanelView = null;

        boundBackView.setOnClickListener(null);
        boundBackView = null;


        // target is cleared last, so a repeated unbind reaches the check at the top and throws.
        this.target = null;
    }
}
