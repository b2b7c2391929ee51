/*
 * Cancels the subject dialog without reporting any choice. cancel() also runs the dialog's cancel
 * listener if one was registered.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

class SubjectCancelListener implements View.OnClickListener {

    final SubjectDialog.Builder builder;
    final SubjectDialog dialog;

    SubjectCancelListener(SubjectDialog.Builder builder, SubjectDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
