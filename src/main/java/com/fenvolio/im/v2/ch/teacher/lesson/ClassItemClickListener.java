/*
 * Toggles a class's chosen flag when its row in the class list is tapped, then redraws the list
 * and, in per-class time mode, collects the chosen classes again.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ClassData;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final LessonCreateActivity activity;

    ClassItemClickListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Flips isChoice on the tapped row's ClassData, so tapping the same row twice restores its
        // state.
        this.activity.classAdapter.getClasses().get(i).isChoice = !this.activity.classAdapter.getClasses().get(i).isChoice;
        this.activity.classAdapter.notifyDataSetChanged();
        // A non-null class id on the first time slot marks per-class time mode, the same test
        // SubmitLessonClickListener uses.
        if (this.activity.timeItems.get(0).getClassId() != null) {
            this.activity.collectChosenClasses();
        }
    }
}
