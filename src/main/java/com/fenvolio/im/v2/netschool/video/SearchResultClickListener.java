package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.LessonList;

/**
 * Opens the lesson that was tapped in the search results. Target type 1 goes to the topic screen;
 * any other type goes to the lesson info screen with the grade id. Both screens get targetId, and
 * ids are passed as strings.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchVideoLessonActivity activity;

    SearchResultClickListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The row position is one above the lesson index: a tap at position 1 opens lesson 0.
        LessonList lessonList = this.activity.searchAdapter.getLessons().get(i - 1);
        Intent intent = new Intent();
        if (lessonList.getTargetType() == 1) {
            intent.setClass(this.activity.getActivity(), VideoLessonTopicActivity.class);
        } else {
            intent.setClass(this.activity.getActivity(), VideoLessonInfoActivity.class);
            intent.putExtra("gradeId", "" + lessonList.getGradeId());
        }
        intent.putExtra("targetId", "" + lessonList.getTargetId());
        this.activity.startActivity(intent);
    }
}
