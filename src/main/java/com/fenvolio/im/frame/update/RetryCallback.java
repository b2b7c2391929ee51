/*
 * Dialog result callback that ignores the value it receives and always has its UpdateController
 * show the progress dialog.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class RetryCallback implements ResultCallback<Integer> {

    final UpdateController owner;

    RetryCallback(UpdateController controller) {
        this.owner = controller;
    }

    @Override
    public void onResult(Integer result) {
        this.owner.showProgressDialog();
    }
}
