package com.galnerex.practive.ui;

import com.ixnevel.corelib.core.AppConfigHelper;

/**
 * Forwards the base-info completion status to a static handler on the fragment, unchanged.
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
		XSNPracticeFragment.onCompleteBaseInfo(fragment, status);
	}
}
