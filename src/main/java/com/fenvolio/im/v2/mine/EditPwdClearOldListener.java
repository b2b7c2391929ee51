/*
 * Clears the current-password field. The text change reaches EditPwdTextWatcher, which hides this
 * button and disables submit because the field is now blank.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdClearOldListener implements View.OnClickListener {

    final EditPwdActivity activity;

    EditPwdClearOldListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPwdEdit.setText("");
    }
}
