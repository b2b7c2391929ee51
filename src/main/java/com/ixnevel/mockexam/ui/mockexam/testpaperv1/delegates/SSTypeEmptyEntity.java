/*
 * Row with no content of its own. instance returns a new object whose tag is null and whose
 * isReading is false until a caller sets them.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Placeholder row; tag holds the row it stands for, when there is one.
 */
public class SSTypeEmptyEntity extends SSTypeEntity {
	public Object tag;

	public static SSTypeEmptyEntity instance() {
		return new SSTypeEmptyEntity();
	}
}
