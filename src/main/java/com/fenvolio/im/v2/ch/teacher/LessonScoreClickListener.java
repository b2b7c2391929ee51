/*
 * On click, opens ScoreInfoActivity with the lesson screen's current subject as the
 * "subjectListData" extra, then hides that screen's more menu.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

class LessonScoreClickListener implements View.OnClickListener {
    final LessonActivity activity;

    LessonScoreClickListener(LessonActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), ScoreInfoActivity.class);
        intent.putExtra("subjectListData", activity.currentSubject);
        activity.startActivity(intent);
        activity.moreView.setVisibility(View.GONE);
    }
}
