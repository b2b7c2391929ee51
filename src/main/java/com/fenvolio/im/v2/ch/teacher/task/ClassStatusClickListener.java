package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * Toggles between the class list and its absence: a first time item without a class id means
 * no classes are applied yet.
 */
class ClassStatusClickListener implements View.OnClickListener {
    final CreateTaskNormalActivity activity;

    ClassStatusClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the first time item is inspected; the others are assumed to follow it.
        if (activity.timeItems.get(0).getClassId() == null) {
            activity.classChoiceText.setText(activity.getResources().getString(R.string.tag_cancel_class));
            activity.collectCheckedClasses();
        } else {
            activity.classChoiceText.setText(activity.getResources().getString(R.string.tag_have_class));
            // Passing null clears the class list, so the next click takes the first branch again.
            activity.updateTimeItems(null);
        }
    }
}
