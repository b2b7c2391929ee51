/*
 * Click handler that finishes the given JspTestSubjectiveTask activity, closing that screen when
 * the view is tapped.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final JspTestSubjectiveTask activity;

    FinishClickListener(JspTestSubjectiveTask activity){
        this.activity = activity;
    }

    @Override
	public void onClick(View view){
		this.activity.finish();
	}
}
