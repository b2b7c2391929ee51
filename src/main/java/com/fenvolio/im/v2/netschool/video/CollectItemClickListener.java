/*
 * Opens the detail screen for a tapped collected lesson. Type 1 targets go to
 * VideoLessonTopicActivity, and all others go to VideoLessonInfoActivity with a gradeId extra.
 * Both receive targetId as a string extra.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.LessonList;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final VideoCollectActivity activity;

    CollectItemClickListener(VideoCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index because one row sits before the
        // lessons, so tapping position 3 opens getLessons().get(2).
        LessonList item = activity.adapter.getLessons().get(position - 1);
        Intent intent = new Intent();
        if (item.getTargetType() == 1) {
            //课程(专题)
            intent.setClass(activity.getActivity(), VideoLessonTopicActivity.class);
        } else {
            intent.setClass(activity.getActivity(), VideoLessonInfoActivity.class);
            intent.putExtra("gradeId", item.getGradeId() + "");
        }
        intent.putExtra("targetId", item.getTargetId() + "");
        activity.startActivity(intent);
    }
}
