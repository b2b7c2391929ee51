/*
 * Passes the toolbar's left-button click, together with the clicked view, to
 * XSPracticeRecordActivity.onToolbarLeftClick for the activity given to create. The private
 * constructor keeps creation behind that factory.
 */
package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class PracticeRecordToolbarListener implements SToolBar.OnLeftClickListener {
	private final XSPracticeRecordActivity activity;

	private PracticeRecordToolbarListener(XSPracticeRecordActivity activity) {
		this.activity = activity;
	}

	public static SToolBar.OnLeftClickListener create(XSPracticeRecordActivity activity) {
		return new PracticeRecordToolbarListener(activity);
	}

	@Override
	public void onClick(View v) {
		XSPracticeRecordActivity.onToolbarLeftClick(activity, v);
	}
}
