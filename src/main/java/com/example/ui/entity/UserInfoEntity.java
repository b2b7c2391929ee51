/*
 * Parcelable profile record for a user: a token, several ids with their display texts, names, a
 * mobile number and VIP data. Most fields are private and reached through getters and setters.
 * isVip and appAvater are public fields with no accessors. writeToParcel and the protected Parcel
 * constructor must handle the sixteen fields in exactly the same order, because a Parcel carries
 * no field names. Reading or setting the class id also writes a warning-level log entry under the
 * tag "dev_user".
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class UserInfoEntity implements Parcelable {

    private String userToken;
    private String id;
    private String userId;
    private String schoolId;
    private String classId;
    private String gradeId;
    private String schoolIdText;
    private String classIdText;
    private String avatar;
    private String username;
    private String truename;
    private String mobile;
    private String vipEndtime;
    private String vipUseCode;
    /**
     * Stored as an int rather than a boolean, and parcelled with writeInt/readInt.
     */
    public int isVip;
    public String appAvater;

    public UserInfoEntity() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClassId() {
        // Logs on every read, so frequent calls fill the log with repeated entries.
        Log.w("dev_user", "getClass_id class_id: " + classId);
        return classId;
    }

    public String getClassIdText() {
        return classIdText;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolIdText() {
        return schoolIdText;
    }

    public String getTruename() {
        return truename;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVipEndtime() {
        return vipEndtime;
    }

    public String getVipUseCode() {
        return vipUseCode;
    }

    @Override
    public String toString() {
        // The labels use snake_case names such as user_id and class_id_text rather than the field
        // names, so log searches must use those labels.
        return "UserInfoEntity{" +
                "User_Token='" + userToken + '\'' +
                ", id='" + id + '\'' +
                ", user_id='" + userId + '\'' +
                ", school_id='" + schoolId + '\'' +
                ", class_id='" + classId + '\'' +
                ", grade_id='" + gradeId + '\'' +
                ", school_id_text='" + schoolIdText + '\'' +
                ", class_id_text='" + classIdText + '\'' +
                ", avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                ", truename='" + truename + '\'' +
                ", mobile='" + mobile + '\'' +
                ", vip_endtime='" + vipEndtime + '\'' +
                ", vip_use_code='" + vipUseCode + '\'' +
                ", isVip=" + isVip +
                ", appAvater=" + appAvater +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format. A new field must be written and read at the same position
        // in both methods, or every later field is read into the wrong slot.
        dest.writeString(this.userToken);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.schoolId);
        dest.writeString(this.classId);
        dest.writeString(this.gradeId);
        dest.writeString(this.schoolIdText);
        dest.writeString(this.classIdText);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.truename);
        dest.writeString(this.mobile);
        dest.writeString(this.vipEndtime);
        dest.writeString(this.vipUseCode);
        // The one int in the sequence, placed between the vipUseCode and appAvater strings.
        // Reading it with readString would misalign every later field.
        dest.writeInt(this.isVip);
        dest.writeString(this.appAvater);
    }

    /**
     * Protected, so callers outside this package and subclasses rebuild instances through CREATOR,
     * which calls this constructor from UserInfoEntityCreator.
     */
    protected UserInfoEntity(Parcel in) {
        this.userToken = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.schoolId = in.readString();
        this.classId = in.readString();
        this.gradeId = in.readString();
        this.schoolIdText = in.readString();
        this.classIdText = in.readString();
        this.avatar = in.readString();
        this.username = in.readString();
        this.truename = in.readString();
        this.mobile = in.readString();
        this.vipEndtime = in.readString();
        this.vipUseCode = in.readString();
        // Read as an int to mirror the writeInt at the same position.
        this.isVip = in.readInt();
        this.appAvater = in.readString();
    }

    /**
     * Framework entry point for unmarshalling. It hands the work to UserInfoEntityCreator.
     */
    public static final Creator<UserInfoEntity> CREATOR = new UserInfoEntityCreator();

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClassIdText(String classIdText) {
        this.classIdText = classIdText;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolIdText(String schoolIdText) {
        this.schoolIdText = schoolIdText;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipEndtime(String vipEndtime) {
        this.vipEndtime = vipEndtime;
    }

    public void setVipUseCode(String vipUseCode) {
        this.vipUseCode = vipUseCode;
    }

    public void setClassId(String classId) {
        // Logs the incoming value before storing it, which matches the log written by getClassId.
        Log.w("dev_user", "setClass_id class_id: " + classId);
        this.classId = classId;
    }
}
