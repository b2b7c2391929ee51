/*
 * Defers BrowserActivity.playDownloadedFile for one activity and one entity. create always makes a
 * new instance, and run passes both fields exactly as stored.
 */
package com.ixnevel.h5.ui;

import com.ixnevel.corelib.entity.FileDownloadEntity;

/**
 * Carries one FileDownloadEntity to BrowserActivity.playDownloadedFile on the activity.
 */
final class BrowserPlayDownloadedFileRunnable implements Runnable {
	private final BrowserActivity activity;
	/**
	 * No null check is made, so whatever create receives reaches playDownloadedFile.
	 */
	private final FileDownloadEntity entity;

	/**
	 * The stored entity is the same object passed to create, so later changes to it are visible at
	 * run time.
	 */
	private BrowserPlayDownloadedFileRunnable(BrowserActivity activity, FileDownloadEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	public static Runnable create(BrowserActivity activity, FileDownloadEntity entity) {
		return new BrowserPlayDownloadedFileRunnable(activity, entity);
	}

	@Override
	public void run() {
		BrowserActivity.playDownloadedFile(activity, entity);
	}
}
