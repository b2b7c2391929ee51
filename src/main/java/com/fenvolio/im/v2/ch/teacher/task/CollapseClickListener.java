/*
 * Hides the class selection panel and resets the title arrow to its down icon. This is the same
 * collapsed state the toggle and class-pick handlers set.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

class CollapseClickListener implements View.OnClickListener {
    final TaskNormalScoreActivity activity;

    CollapseClickListener(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scoreClassView.setVisibility(View.GONE);
        activity.classTagArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
