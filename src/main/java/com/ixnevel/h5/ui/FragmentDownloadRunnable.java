/*
 * Runnable that binds a fragment and a downloaded file entry at creation, then hands both to
 * H5Fragment's static playback method when run.
 */
package com.ixnevel.h5.ui;

import com.ixnevel.corelib.entity.FileDownloadEntity;

final class FragmentDownloadRunnable implements Runnable {
	private final H5Fragment fragment;
	private final FileDownloadEntity entity;

	private FragmentDownloadRunnable(H5Fragment fragment, FileDownloadEntity entity) {
		this.fragment = fragment;
		this.entity = entity;
	}

	/**
	 * Each call builds a new runnable, so each download keeps its own entity.
	 */
	public static Runnable create(H5Fragment fragment, FileDownloadEntity entity) {
		return new FragmentDownloadRunnable(fragment, entity);
	}

	@Override
	public void run() {
		H5Fragment.playDownloadedFile(fragment, entity);
	}
}
