/*
 * Collects the selected subjects of ChangeClassActivity and saves them, asking for confirmation
 * first when the sync box is checked. With no subject selected it only shows a toast. Otherwise
 * the comma-separated list goes to saveSubjects, either directly or through
 * ChangeClassConfirmDialogListener.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

class ChangeClassSubmitListener implements View.OnClickListener {
    final ChangeClassActivity activity;

    ChangeClassSubmitListener(ChangeClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: selecting the second and third subjects (indices 1 and 2) gives "2,3".
        String subjects = "";
        // Comma-separated 1-based positions of the selected subjects
        for (int i = 0; i < activity.subjects.size(); i++) {
            if (activity.subjects.get(i).isSelected()) {
                if (subjects.length() == 0) {
                    subjects += (i + 1);
                } else {
                    subjects += "," + (i + 1);
                }
            }
        }
        if (subjects.length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_subject);
            return;
        }

        if(activity.syncBox.isChecked()) {
            // The yes label is on the negative button and the no label on the positive one; the
            // listeners follow the labels, not the button slots.
            CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity())
                    .setMessage(R.string.hint_will_not_master)
                    .setNegativeButton(R.string.dialog_choice_y, new ChangeClassConfirmDialogListener(this, subjects))
                    .setPositiveButton(R.string.dialog_choice_n, new ChangeClassCancelDialogListener(this))
                    .create();
            dialog.show();
        } else {
            activity.saveSubjects(subjects);
        }
    }
}
