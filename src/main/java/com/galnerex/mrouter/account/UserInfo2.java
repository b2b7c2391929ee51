/*
 * One shared, eagerly built holder of the signed-in user's fields, written through setters when
 * the user-info answer arrives and read by the rest of the module. Every field starts null or 0
 * and keeps its value until a setter overwrites it.
 */
package com.galnerex.mrouter.account;

/**
 * The signed-in user of the English module, as the user-info request answered it
 * (AppConfigHelper fills it); kept for the running process.
 */
public class UserInfo2 {

    /**
     * getInstance always returns this same object, so every reader sees the latest writes.
     */
    private static final UserInfo2 INSTANCE = new UserInfo2();

    private String id;
    private String mobile;
    private String userName;
    private String trueName;
    /**
     * An int code as the server sent it; this class attaches no meaning to its values.
     */
    private int sex;
    private String avatar;
    private String role;
    private int vipStatus;
    private String vipEndtime;
    private String vipDays;
    private String studentId;
    private String studentState;
    private String schoolId;
    private String schoolName;
    private String classId;
    private String className;
    private int gradeId;
    private String gradeName;
    private String versionId;
    private int period;
    private String periodName;

    private UserInfo2() {
    }

    public static UserInfo2 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the field set through setId, even though the getter and setter names differ.
     */
    public String getUserId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * 1 for a member, as the server answered; nothing on the device changes it.
     */
    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    /**
     * Only exactly 1 counts: 0, 2 or a value never set all give false.
     */
    public boolean isVip() {
        return vipStatus == 1;
    }

    public void setVipEndtime(String vipEndtime) {
        this.vipEndtime = vipEndtime;
    }

    /**
     * Kept as the text the server sent; nothing here parses it as a number.
     */
    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentState(String studentState) {
        this.studentState = studentState;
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

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns 0 before any user info has been set, so callers cannot tell that case apart from a
     * grade id of 0.
     */
    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getVersionId() {
        return versionId;
    }

    /**
     * Takes an int but stores text, so 12 becomes "12"; getVersionId returns null only before the
     * first call.
     */
    public void setVersionId(int versionId) {
        this.versionId = String.valueOf(versionId);
    }

    /**
     * The period is kept as a number and its name is kept separately; nothing here checks that the
     * two agree.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
