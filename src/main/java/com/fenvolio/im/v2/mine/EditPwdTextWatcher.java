/*
 * Watches the current-password field. Each change re-checks the submit button through
 * updateSubmitState, then shows the clear button when the field has text and hides it when empty.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditPwdTextWatcher implements TextWatcher {

    final EditPwdActivity activity;

    EditPwdTextWatcher(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitState();
        // The new text length alone decides visibility, regardless of focus.
        if (s.length() == 0) {
            activity.clearOldButton.setVisibility(View.GONE);

        } else {
            activity.clearOldButton.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
