/*
 * Row data for a section title. instance sets flag, title and pic in one call and stores each
 * string unchecked, leaving isReading false.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Section title row: flag, HTML title and an optional image.
 */
public class SSTypeTitleEntity extends SSTypeEntity {
	public String flag;
	public String title;
	public String pic;

	public static SSTypeTitleEntity instance(String flag, String title, String pic) {
		SSTypeTitleEntity t = new SSTypeTitleEntity();
		t.flag = flag;
		t.title = title;
		t.pic = pic;
		return t;
	}
}
