/*
 * Main-thread action holding a TextResultCallback. When run, it calls
 * TextResultCallback.refreshOnMainThread, which dismisses the network dialog of that callback's
 * activity.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class TextRefreshMainAction implements UIThreadUtil.OnMainAction{
    private final TextResultCallback listener;

    private TextRefreshMainAction(TextResultCallback listener) {
        this.listener = listener;
    }

    public static UIThreadUtil.OnMainAction create(TextResultCallback listener) {
        return new TextRefreshMainAction(listener);
    }

    @Override
    public void action() {
        TextResultCallback.refreshOnMainThread(listener);
    }
}
