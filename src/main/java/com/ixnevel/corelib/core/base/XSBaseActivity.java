/*
 * Ties a page's lifetime to its presenter. The presenter is attached before any view setup or data
 * loading. On destroy it is detached and then told to clean up, before the activity itself is torn
 * down.
 */
package com.ixnevel.corelib.core.base;

import android.os.Bundle;
import android.view.View;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

/**
 * A page with a presenter: onCreate sets the layout, creates the presenter and attaches the page's
 * view to it, then sets up the views and listeners and loads the data.
 */
public abstract class XSBaseActivity<P extends XSCommonPresenter> extends BaseActivity {

    /**
     * Set in onCreate; subclasses and their listeners reach the presenter through it.
     */
    public P mCoreHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        mCoreHandler = getPresenter();
        mCoreHandler.attach(getUIOperational());
        onInitView();
        onInitListener();
        getData();
    }

    @Override
    protected void onDestroy() {
        // deAttach comes first, so isAttached is already false while the presenter's onDestroy
        // runs.
        mCoreHandler.deAttach();
        mCoreHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    public abstract int getLayoutID();

    public abstract P getPresenter();

    public abstract IUIOption getUIOperational();

    public abstract void onInitView();

    public abstract void onInitListener();

    public abstract void getData();
}
