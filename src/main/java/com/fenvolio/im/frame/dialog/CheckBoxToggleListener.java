/*
 * Flips the checkbox of a DeleteUserDialog when its surrounding row is tapped, so the whole row
 * acts as the checkbox. The dialog's checkBox field must be set before any click.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {

    final DeleteUserDialog.Builder builder;
    final DeleteUserDialog dialog;

    CheckBoxToggleListener(DeleteUserDialog.Builder builder, DeleteUserDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = dialog.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
