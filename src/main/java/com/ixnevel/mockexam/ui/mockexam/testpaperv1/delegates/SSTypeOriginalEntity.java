/*
 * Holds the values for one item: a presenter reference, an isAuto flag, a question name, a picture
 * and an audio URL. The static instance factory fills all five fields in one call.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;

public class SSTypeOriginalEntity extends SSTypeEntity {
	public TPCorePresenter presenter;

	public boolean isAuto;

	public String qName;

	public String pic;

	public String audioUrl;

	public static SSTypeOriginalEntity instance(TPCorePresenter presenter, boolean isAuto, String qName, String pic,
			String audioUrl) {
		SSTypeOriginalEntity s = new SSTypeOriginalEntity();
		s.presenter = presenter;
		s.isAuto = isAuto;
		s.qName = qName;
		s.pic = pic;
		s.audioUrl = audioUrl;
		return s;
	}
}
