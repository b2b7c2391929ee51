/*
 * Click handler that toggles a task description between a two-line clamp and unlimited lines,
 * swapping the arrow image to match.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.R;

class DescriptionToggleListener implements View.OnClickListener {
    final LineCountRunnable checker;
    final TaskAdapter.TaskViewHolder holder;

    DescriptionToggleListener(LineCountRunnable checker, TaskAdapter.TaskViewHolder holder) {
        this.checker = checker;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any limit above two counts as expanded. After LineCountRunnable clamps a row to 2 lines,
        // the first click expands it to Integer.MAX_VALUE and the next click clamps it back to 2.
        if (holder.descriptionText.getMaxLines() > 2) {
            holder.descriptionText.setMaxLines(2);
            holder.descriptionImg.setImageResource(R.drawable.v211_task_description_arrow_open);
        } else {
            holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
            holder.descriptionImg.setImageResource(R.drawable.v211_task_description_arrow_close);
        }
    }
}
