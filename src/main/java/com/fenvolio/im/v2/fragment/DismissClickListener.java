/*
 * Closes the given dialog when the bound view is clicked, using dismiss so the dialog is taken off
 * the screen.
 */
package com.fenvolio.im.v2.fragment;

class DismissClickListener implements android.view.View.OnClickListener {
    final NetSchoolFragment netSchoolFragment;
    final android.app.Dialog dialog;

    DismissClickListener(NetSchoolFragment netSchoolFragment, android.app.Dialog dialog) {
        this.netSchoolFragment = netSchoolFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
