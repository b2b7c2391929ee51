/*
 * Clears the confirmation field. The change reaches its watcher in the same way as a typed
 * deletion.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdClearVerifyListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdClearVerifyListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyPwdEdit.setText("");
    }
}
