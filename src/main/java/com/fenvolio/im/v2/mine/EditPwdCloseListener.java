/*
 * Back button for the password screen; finish closes it and drops any typed text.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdCloseListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdCloseListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
