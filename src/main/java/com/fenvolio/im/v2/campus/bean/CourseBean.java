/*
 * Read-only holder of one subject's summary numbers and hint texts. With no setters, its values
 * come only from deserialization, and any field missing from the JSON keeps the Java default: 0
 * for the counts and null for the strings.
 */
package com.fenvolio.im.v2.campus.bean;

import java.io.Serializable;

/**
 * One subject of the student's homework home: its counts of unfinished tasks and answer sheets.
 * Gson fills it from a class type's subjectList (see WorkBean) by field name.
 */
public class CourseBean implements Serializable {

    /**
     * The as-counts are kept apart from unfinishedNum; nothing here ties them together or checks
     * that they add up.
     */
    private int subjectId;
    private String subjectName;
    private String subjectIcon;
    private int unfinishedNum;
    private int asAllCount;
    private int asUnfinishedCount;
    private int asUncorrectionCount;
    private String classHint;
    private String dateHint;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectIcon() {
        return subjectIcon;
    }

    public int getUnfinishedNum() {
        return unfinishedNum;
    }

    public int getAsAllCount() {
        return asAllCount;
    }

    public int getAsUnfinishedCount() {
        return asUnfinishedCount;
    }

    public int getAsUncorrectionCount() {
        return asUncorrectionCount;
    }

    public String getClassHint() {
        return classHint;
    }

    public String getDateHint() {
        return dateHint;
    }
}
