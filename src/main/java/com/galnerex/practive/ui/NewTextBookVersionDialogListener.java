/*
 * Serves as a dialog button listener that commits a chosen grade entry as the textbook version for
 * NewChooseTextBookActivity. Both the activity and the grade bean are fixed at creation, so one
 * listener applies to exactly one grade.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;

final class NewTextBookVersionDialogListener implements DialogInterface.OnClickListener {
    private final NewChooseTextBookActivity activity;
    private final NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean grade;

    private NewTextBookVersionDialogListener(NewChooseTextBookActivity activity, NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean grade) {
        this.activity = activity;
        this.grade = grade;
    }

    public static DialogInterface.OnClickListener create(NewChooseTextBookActivity activity, NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean bean) {
        return new NewTextBookVersionDialogListener(activity, bean);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, then shows the activity's loading dialog before the version request
        // starts.
        dialogInterface.dismiss();
        activity.loadingDialog.show();
        activity.mCoreHandler.setTextBookVersion(grade);
    }
}
