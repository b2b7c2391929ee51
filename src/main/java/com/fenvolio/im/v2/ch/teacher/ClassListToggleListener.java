/*
 * On each tap, shows or hides the score screen's class picker. The title arrow flips to the up
 * icon when the picker opens and to the down icon when it closes, so the icon always matches the
 * picker's state.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;

class ClassListToggleListener implements View.OnClickListener {

    final SubjectScoresCallback owner;

    ClassListToggleListener(SubjectScoresCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.activity.scoreClassView.getVisibility() == View.VISIBLE) {
            this.owner.activity.scoreClassView.setVisibility(View.GONE);
            this.owner.activity.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
            return;
        }
        this.owner.activity.scoreClassView.setVisibility(View.VISIBLE);
        this.owner.activity.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
    }
}
