/*
 * The fragment counterpart of XSBaseActivity, tied to the view's lifetime rather than the
 * fragment's. Each onCreateView gets a presenter from getPresenter and attaches it, and each
 * onDestroyView detaches and destroys it. V types the page's view interface that getUIOperational
 * returns.
 */
package com.ixnevel.corelib.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.uioption.IUIOption;

/**
 * A fragment with a presenter: onCreateView inflates the layout, creates the presenter, attaches
 * the view to it and sets up the views; it receives the module's events while its view exists.
 */
public abstract class XSCommonFragment<P extends XSCommonPresenter, V extends IUIOption> extends Fragment
        implements EventBusManager.SubscriberListener {

    public P mCoreHandler;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        mCoreHandler = getPresenter();
        // Attached before initView, so code set up there can already call the presenter with a
        // live view.
        mCoreHandler.attach(getUIOperational());
        EventBusManager.getInstance().register(this);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        EventBusManager.getInstance().unRegister(this);
        // Detaching before onDestroy means the presenter sees isAttached as false during cleanup.
        mCoreHandler.deAttach();
        mCoreHandler.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
    }

    /**
     * Looks up ids in the inflated root, so it works only after onCreateView has set mRootView.
     */
    protected <T extends View> T fIb(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    protected abstract int getFragmentLayoutId();

    protected abstract P getPresenter();

    public abstract V getUIOperational();

    protected abstract void initView();
}
