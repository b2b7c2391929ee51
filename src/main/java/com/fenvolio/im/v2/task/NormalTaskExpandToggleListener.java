/*
 * Toggles the score class panel on the normal task page. teacherTitleTag points down when the
 * panel is hidden and up when it is shown, and the panel's visibility is the only state read.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class NormalTaskExpandToggleListener implements View.OnClickListener {
    final NormalTask task;
    NormalTaskExpandToggleListener(NormalTask v) {
        this.task = v;
    }
    @Override
    public void onClick(View v) {
        if (task.scoreClassView.getVisibility() == View.VISIBLE) {
            task.scoreClassView.setVisibility(View.GONE);
            task.teacherTitleTag
                    .setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            task.scoreClassView.setVisibility(View.VISIBLE);
            task.teacherTitleTag
                    .setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
