/*
 * Switches the push-task screen between one shared time slot and per-class time slots, updating
 * the label text and calling a different activity method depending on the current mode.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

class ClassSelectToggleListener implements View.OnClickListener{

    final PushTaskActivity activity;

    ClassSelectToggleListener(PushTaskActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null class id on the first slot is the same test PushTaskSubmitListener uses for
        // shared-slot mode; here it decides which label to show and which activity method runs.
        if (null == activity.timeItems.get(0).getClassId()) {
            activity.classChoiceText.setText(activity.getResources().getString(R.string.tag_cancel_class));
            activity.refreshSelectedClasses();
        } else {
            activity.classChoiceText.setText(activity.getResources().getString(R.string.tag_have_class));
            activity.updateSelectedClasses(null);
        }
    }
}
