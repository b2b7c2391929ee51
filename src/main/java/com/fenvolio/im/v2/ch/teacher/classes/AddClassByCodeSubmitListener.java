/*
 * Validates the AddClassByCode form and sends the join-by-code request, whose reply goes to an
 * AddClassByCodeCallback holding this listener. The keyboard is hidden first. An empty code or an
 * empty subject selection each stop the submission with a toast, before any loading indicator is
 * shown.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;

class AddClassByCodeSubmitListener implements View.OnClickListener {
    final AddClassByCode activity;

    AddClassByCodeSubmitListener(AddClassByCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if(activity.codeEdit.getText().length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string
                    .hint_must_code);
            return;
        }

        // Example: with the first and third of four subjects selected (indices 0 and 2), the loop
        // builds "1,3".
        String subjectType = "";

        // Comma-separated 1-based positions of the selected subjects
        for (int i = 0; i < activity.subjects.size(); i++) {
            if (activity.subjects.get(i).isSelected()) {
                if (subjectType.length() == 0) {
                    subjectType += (i + 1);
                } else {
                    subjectType += "," + (i + 1);
                }
            }
        }

        if (subjectType.length() == 0) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_must_subject);
            return;
        }

        // The indicator started here is stopped by the callback in both its success and failure
        // handlers.
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        HttpRequests.applyJoinClassByCode(activity.getActivity(), activity.codeEdit.getText().toString(), subjectType, new AddClassByCodeCallback
                (this));
    }
}
