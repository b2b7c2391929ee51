/*
 * Shows the clear button for the new-password field only while that field has focus and holds
 * text, and always hides it when focus is lost.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class PwdFocusListener implements View.OnFocusChangeListener {

    final EditPwdActivity activity;

    PwdFocusListener(final EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (activity.newPwdEdit.getText().length() != 0) {
                activity.clearNewButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearNewButton.setVisibility(View.GONE);
        }
    }
}
