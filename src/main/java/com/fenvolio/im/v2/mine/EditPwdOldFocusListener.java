/*
 * Shows the current-password clear button when the field gains focus with text in it, and hides
 * the button when focus leaves. Gaining focus on an empty field leaves the button as it was.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditPwdOldFocusListener implements View.OnFocusChangeListener {

    final EditPwdActivity activity;

    EditPwdOldFocusListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.oldPwdEdit.getText().length() != 0) {
                activity.clearOldButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearOldButton.setVisibility(View.GONE);
        }
    }
}
