/*
 * Empties the parent username field when its clear control is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class ParentInfoClearListener implements View.OnClickListener {
    final CompleteParentInfoActivity activity;

    ParentInfoClearListener(CompleteParentInfoActivity completeParentInfoActivity) {
        this.activity = completeParentInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameEdit.setText("");
    }
}
