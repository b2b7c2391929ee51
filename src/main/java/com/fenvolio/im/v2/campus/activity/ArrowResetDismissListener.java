/*
 * When the popup window this listener is registered on closes, the title arrow view of
 * TopicSubjectStatisticsActivity gets its down-arrow drawable back.
 */
package com.fenvolio.im.v2.campus.activity;

import android.widget.PopupWindow;

import com.fenvolio.im.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final TopicSubjectStatisticsActivity activity;

    ArrowResetDismissListener(TopicSubjectStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.titleArrowView.setBackgroundResource(R.drawable.v2_campus_subject_arrow_down);
    }
}
