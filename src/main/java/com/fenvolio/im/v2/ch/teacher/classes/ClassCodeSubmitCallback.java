/*
 * Receives the subject choice from a SubjectDialog and sends a join request for the captured class
 * code at the owner's school, with JoinClassCallback handling the reply. The owner's schoolId is
 * read when the choice arrives, not when this object is built.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.SubjectDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ClassCodeSubmitCallback implements SubjectDialog.SubjectChosenListener {
    @Override
    public void onSubjectChosen(String subjectType) {
        LoadingProgressHelper.startLoadingActivity(owner.getActivity());
        HttpRequests.applyJoinClassBySchool(owner.getActivity(), String.valueOf(owner.schoolId), code, subjectType, new JoinClassCallback(this));
    }

    final AddClassByClass owner;
    final String code;

    ClassCodeSubmitCallback(AddClassByClass owner, String code) {
        this.owner = owner;
        this.code = code;
    }
}
