/*
 * Stateless task that tells H5Fragment audio playback has finished; since it holds no fields, one
 * shared instance serves every caller.
 */
package com.ixnevel.h5.ui;

final class FragmentAudioCompleteRunnable implements Runnable {
	private static final FragmentAudioCompleteRunnable INSTANCE = new FragmentAudioCompleteRunnable();

	private FragmentAudioCompleteRunnable() {
	}

	public static Runnable getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		H5Fragment.onAudioPlayComplete();
	}
}
