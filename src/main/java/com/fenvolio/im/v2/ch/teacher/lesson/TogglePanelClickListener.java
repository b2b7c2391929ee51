/*
 * Opens or closes the score screen's class panel from the title button, reaching the activity
 * through the PointClassCallback that created this listener.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;

class TogglePanelClickListener implements View.OnClickListener {

    final PointClassCallback holder;

    TogglePanelClickListener(PointClassCallback pointClassCallback) {
        this.holder = pointClassCallback;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as open; INVISIBLE and GONE both lead to opening the panel with the
        // up arrow.
        if (this.holder.outer.scoreClassView.getVisibility() == View.VISIBLE) {
            this.holder.outer.scoreClassView.setVisibility(View.GONE);
            this.holder.outer.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
            return;
        }
        this.holder.outer.scoreClassView.setVisibility(View.VISIBLE);
        this.holder.outer.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
    }
}
