/*
 * Sends next-button clicks to EditPwdActivity.submit, which checks the match and makes the
 * request.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdSubmitListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdSubmitListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
