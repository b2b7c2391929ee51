/*
 * Item click on the shared-lesson list. It takes the lesson id from the adapter's current filtered
 * list at the clicked position, with no header offset, then enters step two as onLessonClick does:
 * it clears the title field and hides the keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.AdapterView;

class LessonItemClickListener implements AdapterView.OnItemClickListener  {
    final LessonCreateActivity activity;

    LessonItemClickListener(LessonCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.lessonId = activity.lessonAdapter.getLessons().get(position).getLessonId();
        activity.titleEdit.setText("");
        activity.nextView.setVisibility(View.VISIBLE);
        activity.hideKeyboard();
    }

}
