/*
 * Opens the lesson score screen with the current subject data after closing the dropdown menu.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.Intent;
import android.view.View;

class OpenScoreClickListener implements View.OnClickListener {
    final LessonTaskActivity activity;

    OpenScoreClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        // The menu is hidden before leaving, so it is closed when the user comes back.
        this.activity.viewMore.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity.getActivity(), LessonScoreActivity.class);
        intent.putExtra("subjectListData", this.activity.subjectData);
        this.activity.startActivity(intent);
    }
}
