/*
 * Wires Ed_PhTwoUi's views and listeners from the inflated layout and removes them again in
 * unbind. The constructor looks up each required view by id and assigns it to the activity's
 * field. Both the new-number field and the code field get a TextWatcher that calls target.change.
 * The resend view, the submit button and title_back get a DebouncingOnClickListener that calls
 * target.clicks. Every view that gets a listener is kept privately so that unbind can detach that
 * exact listener and then clear target, which makes a second unbind throw.
 */
package com.renrono.sigleshopping.ui.edit.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
public class Ed_PhTwoUi_ViewBinding<T extends Ed_PhTwoUi> implements Unbinder {
    /**
     * This is the activity being bound; unbind sets it to null to mark the binding as released.
     */
    protected T target;

    private View boundPhoneNumView;

    private TextWatcher phoneNumWatcher;

    /**
     * The code field is a second watched view, so it keeps its own view and watcher pair for
     * removal.
     */
    private View boundCodeView;

    private TextWatcher codeWatcher;

    private View boundDownView;

    private View boundBntView;

    /**
     * title_back has no field in the activity, so this reference is the only handle for clearing
     * its click listener.
     */
    private View boundBackView;

    @UiThread
    public Ed_PhTwoUi_ViewBinding(final T target, View source) {
        this.target = target;


        View view;


        view = Utils.findRequiredView(source, R.id.edit_phonetwo_num, "field 'edit_phonetwo_num' and method 'change'");
        target.edit_phonetwo_num = Utils.castView(view, R.id.edit_phonetwo_num, "field 'edit_phonetwo_num'", ClearEditText.class);
        boundPhoneNumView = view;
        // Every change to the new number calls target.change, which re-evaluates whether submit
        // may be clicked.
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


        view = Utils.findRequiredView(source, R.id.edit_phonetwo_code, "field 'edit_phonetwo_code' and method 'change'");
        // The PIN field is cast to PinEntryEditText for the activity's field, while the watcher is
        // attached to it as a TextView.
        target.edit_phonetwo_code = Utils.castView(view, R.id.edit_phonetwo_code, "field 'edit_phonetwo_code'", PinEntryEditText.class);
        boundCodeView = view;
        // This watcher also calls change, so deleting a code digit disables submit again even
        // without a PIN-entered callback.
        codeWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(codeWatcher);


        view = Utils.findRequiredView(source, R.id.edit_phonetwo_down, "field 'edit_phonetwo_down' and method 'clicks'");
        target.edit_phonetwo_down = Utils.castView(view, R.id.edit_phonetwo_down, "field 'edit_phonetwo_down'", TextView.class);
        boundDownView = view;
        // The debouncing listener suppresses rapid repeat taps on resend, so a double tap cannot
        // send two code requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.edit_phonetwo_bnt, "field 'edit_phonetwo_bnt' and method 'clicks'");
        target.edit_phonetwo_bnt = Utils.castView(view, R.id.edit_phonetwo_bnt, "field 'edit_phonetwo_bnt'", Button.class);
        boundBntView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clicks(p1);
            }
        });


        // The title views are bound without listeners, so unbind only nulls them.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);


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
        // After the first unbind target is null, so a repeat call throws here instead of working
        // on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.edit_phonetwo_num = null;
        target.edit_phonetwo_code = null;
        target.edit_phonetwo_down = null;
        target.edit_phonetwo_bnt = null;

        target.title_name = null;
        target.title_right = null;

        ((TextView) boundPhoneNumView).removeTextChangedListener(phoneNumWatcher);
        phoneNumWatcher = null;
        boundPhoneNumView = null;

        ((TextView) boundCodeView).removeTextChangedListener(codeWatcher);
        codeWatcher = null;
        boundCodeView = null;

        // Clearing the click listeners releases the anonymous listeners that hold target.
        boundDownView.setOnClickListener(null);
        boundDownView = null;
        boundBntView.setOnClickListener(null);
        boundBntView = null;


        boundBackView.setOnClickListener(null);
        boundBackView = null;


        // target is cleared last so that the check at the top catches any further unbind.
        this.target = null;
    }
}
