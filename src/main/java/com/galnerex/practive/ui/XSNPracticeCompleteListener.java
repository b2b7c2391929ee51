/*
 * Bridges AppConfigHelper's base-info callback to XSNPracticeFragment, building the fragment's
 * tabs when loading completes. The status code is ignored, so setupTabs runs for every reported
 * status.
 */
package com.galnerex.practive.ui;

import com.ixnevel.corelib.core.AppConfigHelper;

/**
 * Sets up the fragment's tabs once the base info is complete.
 */
final class XSNPracticeCompleteListener implements AppConfigHelper.OnCompleteBaseInfo {
	private final XSNPracticeFragment fragment;

	private XSNPracticeCompleteListener(XSNPracticeFragment fragment) {
		this.fragment = fragment;
	}

	public static AppConfigHelper.OnCompleteBaseInfo create(XSNPracticeFragment fragment) {
		return new XSNPracticeCompleteListener(fragment);
	}

	@Override
	public void onComplete(int status) {
		fragment.setupTabs();
	}
}
