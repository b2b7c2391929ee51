/*
 * Starts BookActivity carrying activity.currentSubject under subjectListData, then collapses
 * moreView so the panel is already closed on return.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

class LessonBookOpenListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonBookOpenListener(LessonActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(activity.getActivity(),BookActivity.class);
            intent.putExtra("subjectListData",activity.currentSubject);
            activity.startActivity(intent);
            activity.moreView.setVisibility(View.GONE);
        }
}
