/*
 * Keeps the next button and the clear button in step with the name field. Empty text disables next
 * and hides clear; any text enables next and shows clear.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditNameTextWatcher implements TextWatcher {

    final EditNameActivity activity;

    EditNameTextWatcher(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This check runs on every change, so deleting the last character disables next at once.
        if (s.length() == 0) {
            activity.nextButton.setEnabled(false);
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setEnabled(true);
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
