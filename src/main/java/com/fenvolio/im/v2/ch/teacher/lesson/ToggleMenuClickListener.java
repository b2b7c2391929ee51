/*
 * Toggles the lesson screen's dropdown menu: it hides the menu when visible and shows it
 * otherwise, including when it was invisible rather than gone.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

final class ToggleMenuClickListener implements View.OnClickListener {
    final LessonTaskActivity activity;

    ToggleMenuClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewMore.getVisibility() == View.VISIBLE) {
            activity.viewMore.setVisibility(View.GONE);
        } else {
            activity.viewMore.setVisibility(View.VISIBLE);
        }
    }
}
