/*
 * Holds one cell's presenter, isAuto flag, picture string and audio URL. Unlike the row entities
 * it does not extend SSTypeEntity, so it carries no isReading flag.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;

/**
 * One picture/audio cell under a choice question.
 */
public class SSTypeChildImageEntity {
	public TPCorePresenter presenter;
	public boolean isAuto;
	public String pic;
	public String audioUrl;

	/**
	 * Stores all four arguments as given, nulls included, with no checks.
	 */
	public static SSTypeChildImageEntity instance(TPCorePresenter presenter, boolean isAuto, String pic, String audioUrl) {
		SSTypeChildImageEntity c = new SSTypeChildImageEntity();
		c.presenter = presenter;
		c.isAuto = isAuto;
		c.pic = pic;
		c.audioUrl = audioUrl;
		return c;
	}
}
