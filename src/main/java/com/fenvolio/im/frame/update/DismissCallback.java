/*
 * Large-screen callback for the mandatory prompt. Whatever value arrives, it calls confirmUpdate
 * with a null dialog, so no dialog is cancelled there.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class DismissCallback implements ResultCallback<Integer> {
    final AppUpdater2 owner;

    DismissCallback(AppUpdater2 updater) {
        owner = updater;
    }

    @Override
    public void onResult(Integer value) {
        owner.confirmUpdate(null);
    }
}
