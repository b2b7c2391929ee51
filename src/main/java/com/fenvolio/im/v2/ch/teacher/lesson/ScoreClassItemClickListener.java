/*
 * Marks the tapped class as selected in the score screen's class list and asks the activity to
 * load that class's scores.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ScoreClassItemClickListener implements AdapterView.OnItemClickListener {

    final LessonScoreActivity activity;

    ScoreClassItemClickListener(LessonScoreActivity lessonScoreActivity) {
        this.activity = lessonScoreActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Reads from the adapter's own class list, so position i maps straight to the tapped row's
        // ClassData.
        ClassData classData = this.activity.scoreAdapter.getClasses().get(i);
        // The adapter keeps the selection as a class id; the following notifyDataSetChanged
        // redraws the rows with it.
        this.activity.scoreAdapter.setSelectedClassId(classData.getClassId());
        this.activity.scoreAdapter.notifyDataSetChanged();
        // Passes the subject id as a string together with the tapped class's id and name.
        this.activity.loadClassScores(String.valueOf(this.activity.subjectData.getSubjectId()), classData.getClassId(), classData.getClassName());
    }
}
