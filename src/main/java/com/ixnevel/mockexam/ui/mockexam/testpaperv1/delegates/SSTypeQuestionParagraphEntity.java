/*
 * Row data for a paragraph. instance sets its title, id and picture strings together, without
 * checks, and isReading starts false from the base.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Paragraph row of a question without options.
 */
public class SSTypeQuestionParagraphEntity extends SSTypeEntity {
	public String title;
	public String id;
	public String pic;

	public static SSTypeQuestionParagraphEntity instance(String title, String id, String pic) {
		SSTypeQuestionParagraphEntity p = new SSTypeQuestionParagraphEntity();
		p.title = title;
		p.id = id;
		p.pic = pic;
		return p;
	}
}
