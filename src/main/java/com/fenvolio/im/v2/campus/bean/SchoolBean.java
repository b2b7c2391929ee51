/*
 * Id and name pair kept as plain strings. It is Serializable so it can travel inside an Intent or
 * Bundle, and PinyinComparator sorts lists of it by schoolName.
 */
package com.fenvolio.im.v2.campus.bean;

import java.io.Serializable;

/**
 * The school a student joined, as the join and search screens keep it.
 */
public class SchoolBean implements Serializable {

    private String schoolId;
    private String schoolName;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
