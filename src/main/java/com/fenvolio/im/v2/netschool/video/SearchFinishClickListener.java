/*
 * Click handler for SearchVideoLessonActivity that finishes the activity, closing the search
 * screen.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class SearchFinishClickListener implements View.OnClickListener {
    final SearchVideoLessonActivity activity;

    SearchFinishClickListener(SearchVideoLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
