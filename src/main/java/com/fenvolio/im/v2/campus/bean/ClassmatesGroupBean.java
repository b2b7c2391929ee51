/*
 * Describes one class group row both as an in-memory bean and as a SQLite table schema.
 * TABLE_NAME, COLUMN_NAME and CREATE_SQL define the class_table layout. The int constants give
 * each column's position in COLUMN_NAME, so code reading a row can use them as cursor indexes.
 * Only five values have columns; the expand flag, subject name, avatar and user list live only in
 * the object.
 */
package com.fenvolio.im.v2.campus.bean;

import android.provider.BaseColumns;

import com.fenvolio.im.frame.xhttp.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 同学群组Bean
 *
 */

public class ClassmatesGroupBean implements BaseColumns,Serializable {

    public static final String TABLE_NAME = "class_table";
    /**
     * Position in this array is the contract for the index constants below and for CREATE_SQL, so
     * reordering it shifts every column reference.
     */
    public static final String[] COLUMN_NAME = new String[] {BaseColumns._ID, "classId", "className", "studentNumber", "groupType"};
    /**
     * Builds one CREATE TABLE statement with, in order, _id INTEGER PRIMARY KEY, classId INTEGER,
     * className TEXT, studentNumber TEXT and groupType INTEGER.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_NAME[0] + " INTEGER PRIMARY KEY," + COLUMN_NAME[1] + " INTEGER," + COLUMN_NAME[2] + " TEXT," + COLUMN_NAME[3] + " TEXT," + COLUMN_NAME[4]+ " INTEGER" + ");";

    /**
     * Each constant equals the index of its name in COLUMN_NAME; for example CLASS_NAME 2 picks
     * "className".
     */
    public static final int ID = 0;
    public static final int CLASS_ID = 1;
    public static final int CLASS_NAME = 2;
    public static final int STUDENT_NUMBER = 3;
    public static final int GROUP_TYPE = 4;

    /**
     * Held as the enum while the groupType column is INTEGER; ClassmatesGroupType converts with
     * value() and getType().
     */
    private ClassmatesGroupType groupType; // 群组类型
    private boolean isExpend; // 是否展开
    private String classId; // 班级Id
    private String className; // 班级名称
    private String subjectName; //科目名称
    private String avater; // 群组头像
    private String studentNumber; // 学生人数
    /**
     * Java serialization of the bean also writes this list, so writeObject throws
     * NotSerializableException unless the list and its UserBean elements are serializable.
     */
    private List<UserBean> userList; // 学生列表

    public String getAvater() {
        return avater;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public ClassmatesGroupType getGroupType() {
        return groupType;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setGroupType(ClassmatesGroupType groupType) {
        this.groupType = groupType;
    }

    public void setIsExpend(boolean isExpend) {
        this.isExpend = isExpend;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }
}
