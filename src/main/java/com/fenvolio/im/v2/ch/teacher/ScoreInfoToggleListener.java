/*
 * Collapses ScoreInfoActivity's class panel on click: it hides scoreClassView and switches the
 * title arrow image back to the down icon.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;

class ScoreInfoToggleListener implements View.OnClickListener {
    final ScoreInfoActivity activity;

    ScoreInfoToggleListener(ScoreInfoActivity scoreInfoActivity) {
        this.activity = scoreInfoActivity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.scoreClassView.setVisibility(View.GONE);
        this.activity.titleArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
