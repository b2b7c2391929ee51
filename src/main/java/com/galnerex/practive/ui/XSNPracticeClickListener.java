package com.galnerex.practive.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Forwards the toolbar's right-button click to a static router on the fragment, so the click
 * handling stays in the fragment class.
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
		XSNPracticeFragment.onClickRouter(fragment, v);
	}
}
