/*
 * Clears the new-password field. setText("") fires that field's text watcher, the same as a typed
 * edit.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdClearNewListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdClearNewListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPwdEdit.setText("");
    }
}
