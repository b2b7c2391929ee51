/*
 * Routes taps on the lesson grid. Position 0 opens LessonCreateActivity, and any other position
 * opens LessonTaskActivity for that lesson. Both carry currentSubject as subjectListData.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.ch.teacher.lesson.LessonCreateActivity;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonTaskActivity;

class LessonItemClickListener implements AdapterView.OnItemClickListener {
    final LessonActivity activity;
    LessonItemClickListener(LessonActivity a){this.activity=a;}
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is handled as the create entry rather than a lesson, and the more panel
            // is closed before leaving.
            if(position==0){
                activity.moreView.setVisibility(View.GONE);
                Intent intent=new Intent(activity.getActivity(), LessonCreateActivity.class);
                intent.putExtra("subjectListData",activity.currentSubject);
                activity.startActivity(intent);
            }else{
                Intent intent=new Intent(activity.getActivity(),LessonTaskActivity.class);
                // The lesson id and name are written into the shared currentSubject object itself,
                // so they stay set on it after the task screen opens.
                activity.currentSubject.setLessonId(activity.bookAdapter.getLessons().get(position).getLessonId());
                activity.currentSubject.setLessonName(activity.bookAdapter.getLessons().get(position).getLessonName());
                intent.putExtra("subjectListData",activity.currentSubject);
                activity.startActivity(intent);
            }
        }
}
