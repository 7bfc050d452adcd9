/*
 * Base class for pages hosted in an SActivity, with lazy loading built on two flags: isPrepared is
 * set once the view exists, and isLoaded once loadData has run. Both onViewCreated and
 * setUserVisibleHint try lazyLoad, so whichever of them comes last triggers the load.
 * onDestroyView resets both flags, so a page whose view is rebuilt loads again the next time it
 * becomes visible. Requests added with addDisposable are disposed together with the view, not the
 * fragment.
 */
package com.renrono.sigleshopping.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.until.CallBackListener;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base page: inflates getLayoutId, binds the views and calls initData; loadData runs once, the
 * first time the page is both created and visible to the user.
 */
@SuppressLint("ValidFragment")
public abstract class SFragment extends Fragment implements CallBackListener {
    public SActivity mActivity;
    /**
     * Read when the fragment object is constructed, before it is attached.
     */
    public AppAppliction abApplication = AppAppliction.applictions;
    private Unbinder mUnbinder;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private boolean isPrepared;
    private boolean isLoaded;

    public SFragment() {
    }

    public SFragment(SActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host given to the constructor wins. Otherwise the attaching activity is used only if
        // it is an SActivity, so mActivity stays null under any other activity.
        if (mActivity == null && activity instanceof SActivity) {
            mActivity = (SActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // initView and initData run after binding but before onViewCreated, so loadData always
        // comes after both.
        initView();
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists. lazyLoad then does nothing until
        // onViewCreated sets isPrepared.
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a page created off screen has isPrepared true but a false hint, so nothing
        // loads. When the user swipes to it, the hint turns true and loadData runs once; later
        // swipes find isLoaded already true. Outside a pager the hint defaults to true, so the
        // load happens in onViewCreated.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            loadData();
        }
    }

    public abstract int getLayoutId();

    public void initView() {

    }

    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 懒加载
     */
    protected void loadData() {

    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    public Drawable getBitmap(int resId) {
        return ContextCompat.getDrawable(mActivity, resId);
    }

    private final ShowMess mShowMess = new ShowMess() {
        @Override
        void start(ToastBean bean) {
            SFragment.this.start(bean);
        }

        @Override
        void stop(ToastBean bean) {
            SFragment.this.stop(bean);
        }
    };

    /**
     * 提示信息: a flag of -1 means no callback; otherwise start(bean) runs when the message shows
     * and stop(bean) after it is closed.
     */
    public void showMess(String mess, int flag, MyToast.Types types, Object obj) {
        // Without a host SActivity there is no context for the dialog, so the message is dropped.
        if (isDetached() || mActivity == null) {
            return;
        }
        mShowMess.show(mActivity, new ToastBean(mess, types, flag, obj));
    }

    public void start(ToastBean bean) {

    }

    public void stop(ToastBean bean) {

    }

    @Override
    public void callBack(long first, long second, Object data, Object extra) {

    }

    @Override
    public void onDestroyView() {
        // Disposes the requests tied to this view. clear leaves the container usable if the view
        // is created again.
        mDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so a second onDestroyView does not unbind the same bindings twice.
            mUnbinder = null;
        }
        // Resetting both flags makes the next view load its data again, because lazyLoad needs
        // isPrepared true and isLoaded false.
        isPrepared = false;
        isLoaded = false;
        super.onDestroyView();
    }
}
