/*
 * Shows the clear button while the nickname field has text and hides it when the field is empty.
 * Unlike the name watcher, it never changes a next button's enabled state, so only the clear
 * button follows the text.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditNickTextWatcher implements TextWatcher {

    final EditNickActivity activity;

    EditNickTextWatcher(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
