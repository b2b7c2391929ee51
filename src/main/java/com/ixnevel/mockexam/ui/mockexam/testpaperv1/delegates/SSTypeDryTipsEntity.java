/*
 * Row data for a tip. instance stores the three strings without checks and leaves the inherited
 * isReading false.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Tip row: flag prefix, HTML title and an optional image.
 */
public class SSTypeDryTipsEntity extends SSTypeEntity {
	public String flag;
	public String title;
	public String imageUrl;

	public static SSTypeDryTipsEntity instance(String flag, String title, String imageUrl) {
		SSTypeDryTipsEntity d = new SSTypeDryTipsEntity();
		d.flag = flag;
		d.title = title;
		d.imageUrl = imageUrl;
		return d;
	}
}
