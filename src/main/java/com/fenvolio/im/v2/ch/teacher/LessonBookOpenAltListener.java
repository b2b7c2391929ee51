/*
 * Opens BookActivity for the current subject, passed under the subjectListData extra, and hides
 * the more panel. It does the same as LessonBookOpenListener.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

class LessonBookOpenAltListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonBookOpenAltListener(LessonActivity a){this.activity=a;}
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity.getActivity(), BookActivity.class);
                    intent.putExtra("subjectListData",activity.currentSubject);
                    activity.startActivity(intent);
                    activity.moreView.setVisibility(View.GONE);
                }
}
