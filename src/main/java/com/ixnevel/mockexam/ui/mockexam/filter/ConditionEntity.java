/*
 * Plain mutable data holder with public fields and no logic; callers set them directly.
 */
package com.ixnevel.mockexam.ui.mockexam.filter;

/**
 * One filter group in the left column of the filter popup (area, grade, category).
 */
public class ConditionEntity {
    public String txt;
    public boolean isSelected;
}
