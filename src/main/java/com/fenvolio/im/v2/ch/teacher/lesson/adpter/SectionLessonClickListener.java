/*
 * Sends the lesson id of one knowledge point, found by its section index and its position, to the
 * SectionAdapter's listener when the row is tapped.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;

/**
 * 点击知识点后，回调该知识点的课时id
 */

class SectionLessonClickListener implements View.OnClickListener{

    final SectionAdapter adapter;
    final int groupPosition;
    final int childPosition;

    SectionLessonClickListener(SectionAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Both indices are fixed at bind time, so they must still be valid in adapter.lessons when
        // the tap arrives.
        adapter.listener.onLessonClick(String.valueOf(adapter.lessons.get(groupPosition).getLessonList().get(childPosition).getLessonId()));
    }
}
