/*
 * Watches the lesson title field: an empty field hides the next button, while any other text shows
 * it and filters the lessons by that text.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final LessonCreateActivity activity;

    SearchTextWatcher(LessonCreateActivity lessonCreateActivity) {
        this.activity = lessonCreateActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Emptying the field returns before filterLessons, so the list keeps its last non-empty
        // filter; ClearTextClickListener calls filterLessons("") itself.
        if (charSequence.length() == 0) {
            this.activity.nextButton.setVisibility(View.GONE);
            return;
        }
        this.activity.nextButton.setVisibility(View.VISIBLE);
        this.activity.filterLessons(charSequence.toString());
    }
}
