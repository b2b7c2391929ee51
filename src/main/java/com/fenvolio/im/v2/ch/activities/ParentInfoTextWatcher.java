/*
 * Ties the parent form's controls to the username text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ParentInfoTextWatcher implements TextWatcher {
    final CompleteParentInfoActivity activity;

    ParentInfoTextWatcher(CompleteParentInfoActivity completeParentInfoActivity) {
        this.activity = completeParentInfoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables the next button and shows the clear control; clearing the
        // field disables next and hides the control, so an empty name cannot be submitted.
        if (s.length() != 0) {
            activity.nextButton.setEnabled(true);
            activity.clearUsernameView.setVisibility(View.VISIBLE);
        } else {
            activity.nextButton.setEnabled(false);
            activity.clearUsernameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
