/*
 * Sends the lesson id of the section at position to the SectionAdapter's listener, which is the
 * owning ChapterAdapter, when a section title is tapped.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;

/**
 * 点击小节标题后，回调该小节的课时id
 */

class LessonClickListener implements View.OnClickListener{

    final SectionAdapter adapter;
    final int position;

    LessonClickListener(SectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLessonClick(String.valueOf(adapter.lessons.get(position).getLessonId()));
    }
}
