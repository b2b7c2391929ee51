/*
 * Passes a grade picked in GradeListDelegate unchanged to
 * NewChooseTextBookActivity.showConfirmDialog.
 */
package com.galnerex.practive.ui;

import com.galnerex.practive.adapter.delegate.GradeListDelegate;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;

/**
 * Handles grade selection: the picked grade opens the confirm dialog instead of being applied at
 * once.
 */
final class NewTextBookGradeListener implements GradeListDelegate.OnGradeSelectedListener {
    private final NewChooseTextBookActivity activity;

    /**
     * Private, so instances come only from create, which returns them typed as the listener
     * interface.
     */
    private NewTextBookGradeListener(NewChooseTextBookActivity activity) {
        this.activity = activity;
    }

    public static GradeListDelegate.OnGradeSelectedListener create(NewChooseTextBookActivity activity) {
        return new NewTextBookGradeListener(activity);
    }

    @Override
    public void onGradeSelected(NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean bean) {
        activity.showConfirmDialog(bean);
    }
}
