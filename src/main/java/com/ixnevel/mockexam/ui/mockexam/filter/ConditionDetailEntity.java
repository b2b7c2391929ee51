/*
 * Plain data holder with public fields and no logic. Renaming a field changes its Gson key, so
 * data stored under the old name stops mapping onto it.
 */
package com.ixnevel.mockexam.ui.mockexam.filter;

/**
 * One choice of a filter group: the value sent to the server, its text and whether it is chosen.
 * Stored to disk with Gson under these field names.
 */
public class ConditionDetailEntity {
    public int id;
    public String txt;
    public boolean isSelected;
}
