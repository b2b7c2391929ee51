/*
 * Mutable holder for one class. Every field has a setter, so the record can be filled in app code
 * as well as parsed. Getters exist for the id, the name and the school.
 */
package com.ixnevel.corelib.entity.data;

/**
 * A class the user belongs to, with its school, grade and teacher.
 */
public class ClassInfoData {
    /**
     * The id is an int, while the state is a string code with its display name in
     * class_state_name.
     */
    private int class_id;
    private String class_name;
    private String class_state;
    private String class_state_name;
    /**
     * An int, with its display name in grade_name.
     */
    private int grade;
    private String grade_name;
    private String school_name;
    private String teacher_name;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_state(String class_state) {
        this.class_state = class_state;
    }

    public void setClass_state_name(String class_state_name) {
        this.class_state_name = class_state_name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }
}
