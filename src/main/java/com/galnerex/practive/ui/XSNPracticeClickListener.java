/*
 * Wires the toolbar's right button to open the practice record screen, started from the context of
 * the fragment passed to create.
 */
package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Opens the practice records on the toolbar's right-button click.
 */
final class XSNPracticeClickListener implements SToolBar.OnRightClickListener {
	private final XSNPracticeFragment fragment;

	private XSNPracticeClickListener(XSNPracticeFragment fragment) {
		this.fragment = fragment;
	}

	public static SToolBar.OnRightClickListener create(XSNPracticeFragment fragment) {
		return new XSNPracticeClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		XSPracticeRecordActivity.start(fragment.getContext());
	}
}
