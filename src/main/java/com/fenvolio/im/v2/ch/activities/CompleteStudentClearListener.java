/*
 * Clear icon of the user name field on CompleteStudentInfoActivity: a tap empties the field and
 * leaves the rest of the update to the field's text watcher.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class CompleteStudentClearListener implements View.OnClickListener {

    final CompleteStudentInfoActivity activity;

    CompleteStudentClearListener(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Clearing the field fires InputChangeWatcher, which hides the clear icon and rechecks the
        // next button.
        activity.usernameEdit.setText("");

    }
}
