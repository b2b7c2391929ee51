/*
 * Shows the parent username clear control only while the field is focused and non-empty; losing
 * focus hides it.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ParentInfoFocusListener implements View.OnFocusChangeListener {
    final CompleteParentInfoActivity activity;

    ParentInfoFocusListener(CompleteParentInfoActivity completeParentInfoActivity) {
        this.activity = completeParentInfoActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.usernameEdit.getText().length() != 0) {
                activity.clearUsernameView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearUsernameView.setVisibility(View.GONE);
        }
    }
}
