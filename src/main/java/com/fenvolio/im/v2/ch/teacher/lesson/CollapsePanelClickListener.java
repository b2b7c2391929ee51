/*
 * Hides the class panel on the score screen and sets the title arrow to its down icon, the same
 * closed state TogglePanelClickListener sets.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;

class CollapsePanelClickListener implements View.OnClickListener {

    final LessonScoreActivity activity;

    CollapsePanelClickListener(LessonScoreActivity lessonScoreActivity) {
        this.activity = lessonScoreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.scoreClassView.setVisibility(View.GONE);
        this.activity.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
