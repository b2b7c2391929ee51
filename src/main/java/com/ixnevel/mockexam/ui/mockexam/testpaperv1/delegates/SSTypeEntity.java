/*
 * Shared row base. Its public isReading flag starts false and is set directly by callers.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Base of the paper rows that the reading highlight can mark.
 */
public class SSTypeEntity {
	public boolean isReading;
}
