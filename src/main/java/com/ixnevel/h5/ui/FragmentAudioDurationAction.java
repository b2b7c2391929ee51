/*
 * Main-thread action that captures a fragment and a long value at creation and, when run, passes
 * both to H5Fragment's static duration sender.
 */
package com.ixnevel.h5.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class FragmentAudioDurationAction implements UIThreadUtil.OnMainAction {
	private final H5Fragment fragment;
	private final long value;

	private FragmentAudioDurationAction(H5Fragment fragment, long value) {
		this.fragment = fragment;
		this.value = value;
	}

	public static UIThreadUtil.OnMainAction create(H5Fragment fragment, long value) {
		return new FragmentAudioDurationAction(fragment, value);
	}

	@Override
	public void action() {
		H5Fragment.sendDuration(fragment, value);
	}
}
