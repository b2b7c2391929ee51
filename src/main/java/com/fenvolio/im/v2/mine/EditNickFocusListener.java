/*
 * Shows the clear button only while the nickname field is focused and holds text, and hides it as
 * soon as focus leaves. Gaining focus on an empty field leaves the button unchanged.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNickFocusListener implements View.OnFocusChangeListener {

    final EditNickActivity activity;

    EditNickFocusListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.nickEdit.getText().length() != 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
