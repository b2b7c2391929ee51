/*
 * A click flips ChangeClassActivity's sync check box, which ChangeClassSubmitListener reads to
 * decide whether to ask for confirmation before saving.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class ChangeClassCheckToggleListener implements View.OnClickListener {
    final ChangeClassActivity activity;

    ChangeClassCheckToggleListener(ChangeClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.syncBox.setChecked(!activity.syncBox.isChecked());
    }
}
