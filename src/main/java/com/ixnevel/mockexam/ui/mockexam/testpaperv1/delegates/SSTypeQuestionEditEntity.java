/*
 * Holds one blank's title, numeric id, typed answer and enabled flag. Equality and hashing both
 * use the id and the title.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.text.TextUtils;

public class SSTypeQuestionEditEntity extends SSTypeEntity {
	public String title;
	public int id;
	public String answer = "";
	public boolean enable;

	public static SSTypeQuestionEditEntity instance(String title, String pageFlag) {
		SSTypeQuestionEditEntity d = new SSTypeQuestionEditEntity();
		d.title = title;
		// Integer.parseInt throws NumberFormatException unless pageFlag is a decimal integer: "12"
		// gives 12, but "12a" throws.
		d.id = Integer.parseInt(pageFlag);
		d.enable = true;
		return d;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof SSTypeQuestionEditEntity) {
			SSTypeQuestionEditEntity other = (SSTypeQuestionEditEntity) obj;
			return other.id == this.id && TextUtils.equals(other.title, this.title);
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return id + title.hashCode();
	}
}
