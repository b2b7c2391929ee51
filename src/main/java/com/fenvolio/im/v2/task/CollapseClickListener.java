/*
 * Handles a click by hiding the given NormalTask's scoreClassView and setting its teacherTitleTag
 * image to the v2_teacher_title_tag_down drawable.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class CollapseClickListener implements View.OnClickListener {
    final NormalTask normalTask;

    CollapseClickListener(NormalTask task) {
        this.normalTask = task;
    }

    @Override
	public void onClick(View view){
		this.normalTask.scoreClassView.setVisibility(View.GONE);
		this.normalTask.teacherTitleTag.setImageResource(R.drawable.v2_teacher_title_tag_down);
	}
}
