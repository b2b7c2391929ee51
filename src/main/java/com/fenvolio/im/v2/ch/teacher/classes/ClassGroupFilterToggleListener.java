/*
 * Toggles the subject filter panel on the group list screen and keeps the title arrow in step with
 * it: the arrow points down while the panel is gone and up while the panel shows.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;

/**
 * 班级分组列表 - 筛选点选
 */
class ClassGroupFilterToggleListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupFilterToggleListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE counts as closed, including INVISIBLE, so a click in that
        // state opens the panel.
        if (activity.scoreClassView.getVisibility() == View.VISIBLE) {
            activity.scoreClassView.setVisibility(View.GONE);
            activity.scoreClassButton.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            activity.scoreClassView.setVisibility(View.VISIBLE);
            activity.scoreClassButton.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
