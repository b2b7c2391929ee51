/*
 * Plain Serializable data holder with private fields and accessors. It has no logic and checks
 * nothing, so any value, including null, is stored as given.
 */
package com.fenvolio.im.v2.campus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class as the class list and class rank requests return it: name, join state and the
 * student's ranking figures.
 */
public class ClassmatesBean implements Serializable {

    private String classId;
    private String className;
    /**
     * Has a getter but no setter, so only deserialization or reflection can fill it.
     */
    private String avater;
    /**
     * Like avater, this has no setter and stays null unless filled by deserialization or
     * reflection.
     */
    private String studentNumber;
    /**
     * Defaults to false when never set; its accessors are isJoinClass and setIsJoinClass.
     */
    private boolean isJoinClass;
    /**
     * doTaskNum and userScore default to 0, so a missing value reads as 0 rather than as unknown.
     */
    private int doTaskNum;
    private int userScore;
    /**
     * A String, unlike the int counts next to it, so nothing here checks that it holds a number.
     */
    private String presenceNum;
    /**
     * Null until set; the getter returns this same list, not a copy, so changes made through it
     * change this bean.
     */
    private List<Student> studentRankList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAvater() {
        return avater;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public boolean isJoinClass() {
        return isJoinClass;
    }

    public void setIsJoinClass(boolean isJoinClass) {
        this.isJoinClass = isJoinClass;
    }

    public int getDoTaskNum() {
        return doTaskNum;
    }

    public void setDoTaskNum(int doTaskNum) {
        this.doTaskNum = doTaskNum;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public String getPresenceNum() {
        return presenceNum;
    }

    public void setPresenceNum(String presenceNum) {
        this.presenceNum = presenceNum;
    }

    public List<Student> getStudentRankList() {
        return studentRankList;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and this bean share it.
     */
    public void setStudentRankList(List<Student> studentRankList) {
        this.studentRankList = studentRankList;
    }
}
