/*
 * Reports a tap on a grade row to the grade list's listener. It does so only when the tap is not a
 * rapid repeat and the grade is not already selected.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.ixnevel.corelib.utils.XSScreenUtils;

final class GradeClickListener implements View.OnClickListener {

    private final GradeListDelegate delegate;
    private final NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradeInfo;

    private GradeClickListener(GradeListDelegate delegate,
                               NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradeInfo) {
        this.delegate = delegate;
        this.gradeInfo = gradeInfo;
    }

    public static View.OnClickListener create(GradeListDelegate delegate,
                                              NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradeInfo) {
        return new GradeClickListener(delegate, gradeInfo);
    }

    @Override
    public void onClick(View v) {
        // Taps that XSScreenUtils.isFastClick flags are dropped, so a double tap does not fire the
        // callback twice.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // Tapping the grade that is already selected does nothing. The listener is read from the
        // delegate at tap time, so a listener set after binding still receives taps, and a null
        // listener skips the call.
        if (!gradeInfo.isSelect()) {
            if (delegate.listener != null) {
                delegate.listener.onGradeSelected(gradeInfo);
            }
        }
    }
}
