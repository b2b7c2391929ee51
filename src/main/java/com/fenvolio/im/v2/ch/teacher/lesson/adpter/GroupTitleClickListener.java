/*
 * Sends the lesson id of the chapter at position to the ChapterAdapter's listener when a chapter
 * title is tapped; position is fixed when the row is bound.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;

/**
 * 点击章节标题后，回调该章节的课时id
 */

class GroupTitleClickListener implements View.OnClickListener{

    final ChapterAdapter adapter;
    final int position;

    GroupTitleClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onLessonClick(String.valueOf(adapter.lessons.get(position).getLessonId()));
    }
}
