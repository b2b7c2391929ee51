/*
 * Holds a single title string. There is no factory, so callers assign title after construction.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

/**
 * Module description row (HTML title).
 */
public class SSTypeModuleDescEntity extends SSTypeEntity {
	public String title;
}
