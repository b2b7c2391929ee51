/*
 * Keeps the page's view between attach and deAttach, so presenter code can check isAttached before
 * updating a page that may be gone.
 */
package com.ixnevel.corelib.core.base;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

/**
 * Presenter of a page: holds the page's view while it is attached.
 */
public class XSCommonPresenter<V extends IUIOption> {

    public V mUIOption;

    @SuppressWarnings("unchecked")
    public void attach(IUIOption option) {
        // Unchecked cast: a view of the wrong type passes here and fails only where mUIOption is
        // used as V.
        mUIOption = (V) option;
    }

    public void deAttach() {
        mUIOption = null;
    }

    public boolean isAttached() {
        return mUIOption != null;
    }

    /**
     * Called when the page is destroyed, after deAttach.
     */
    protected void onDestroy() {
    }
}
