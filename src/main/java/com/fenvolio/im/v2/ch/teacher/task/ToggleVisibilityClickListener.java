/*
 * Opens or closes the class selection panel on each click. The title arrow points up while the
 * panel is open and down while it is closed.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * 展开或收起班级选择列表
 */
class ToggleVisibilityClickListener implements View.OnClickListener {
    final TaskNormalScoreActivity activity;

    ToggleVisibilityClickListener(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open, so GONE and INVISIBLE both lead to showing the panel.
        if (activity.scoreClassView.getVisibility() == View.VISIBLE) {
            activity.scoreClassView.setVisibility(View.GONE);
            activity.classTagArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            activity.scoreClassView.setVisibility(View.VISIBLE);
            activity.classTagArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
