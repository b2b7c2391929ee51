/*
 * Switches the lesson form between one shared time slot and per-class time slots, keyed on whether
 * the first time slot carries a class id.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;

class ClassSelectToggleListener implements View.OnClickListener {

    final LessonCreateActivity activity;

    ClassSelectToggleListener(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void onClick(View view) {
        // A null class id means shared mode: the label changes and collectChosenClasses runs;
        // otherwise the label changes back and setupTimeSlots(null) runs.
        if (this.activity.timeItems.get(0).getClassId() == null) {
            this.activity.classChoiceText.setText(this.activity.getResources().getString(R.string.tag_cancel_class));
            this.activity.collectChosenClasses();
            return;
        }
        this.activity.classChoiceText.setText(this.activity.getResources().getString(R.string.tag_have_class));
        this.activity.setupTimeSlots(null);
    }
}
