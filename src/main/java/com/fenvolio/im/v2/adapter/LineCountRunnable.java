/*
 * Check run once a task description has its lines: text longer than two lines is clamped to two,
 * the arrow is shown, and a DescriptionToggleListener is attached.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

class LineCountRunnable implements Runnable {

    final TaskAdapter adapter;
    final TaskAdapter.TaskViewHolder holder;

    LineCountRunnable(TaskAdapter adapter, TaskAdapter.TaskViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // TextView reports 0 lines before layout, so this must run after the text is laid out. Two
        // or fewer lines leave the arrow and limit untouched.
        if (holder.descriptionText.getLineCount() > 2) {
            holder.descriptionImg.setVisibility(View.VISIBLE);
            holder.descriptionText.setMaxLines(2);
            holder.descriptionImg.setOnClickListener(new DescriptionToggleListener(this, holder));
        }
    }

}
