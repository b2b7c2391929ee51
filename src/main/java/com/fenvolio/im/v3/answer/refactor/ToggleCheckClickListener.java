/*
 * Dialog button handler that cancels the dialog and then flips the fragment's blank check box to
 * the opposite of its current state.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

class ToggleCheckClickListener implements DialogInterface.OnClickListener {
    final SwitchModeClickListener holder;
    ToggleCheckClickListener(SwitchModeClickListener holder) { this.holder = holder; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        holder.fragment.blankCheckBox.setChecked(!holder.fragment.blankCheckBox.isChecked());
    }
}
