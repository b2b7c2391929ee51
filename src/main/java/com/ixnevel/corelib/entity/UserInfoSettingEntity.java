/*
 * Holds a user's profile: account, VIP, student, school, class, grade and textbook period fields.
 * Gson fills them from JSON, mapping snake_case keys through @SerializedName and unannotated
 * fields by their own names. writeToParcel and the Parcel constructor carry all twenty-two fields
 * in one fixed order. The ints sit at fixed positions between the strings.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoSettingEntity implements Parcelable {
	/**
	 * class_id : 298
	 * class_name : qwe
	 * grade_id : 31
	 * grade_name : 小升初
	 * period_name : 小学
	 * role : teacher
	 * school_id : 8
	 * school_name : 学校1
	 */

	public String id;
	public String mobile;
	public String username;
	public String truename;
	/**
	 * sex is an int with no annotation, so Gson reads it from the key "sex".
	 */
	public int sex;

	public String avatar;
	public String role;

	/**
	 * is_vip : 1
	 * vip_endtime : 2117.09.09 12:33
	 * vip_days : 23
	 */
	@SerializedName("is_vip")
	public int isVip;
	/**
	 * vipEndtime and vipDays are Strings. When the JSON holds a number, such as vip_days 23, Gson
	 * reads its text as "23".
	 */
	@SerializedName("vip_endtime")
	public String vipEndtime;
	@SerializedName("vip_days")
	public String vipDays;

	/**
	 * student_state : 1
	 */
	@SerializedName("student_id")
	public String studentId;
	/**
	 * studentState is a String, unlike the int isVip, so code that compares it must compare text,
	 * for example "1".
	 */
	@SerializedName("student_state")
	public String studentState;


	/**
	 * school_id : 8
	 * school_name : 学校1
	 * class_id : 298
	 * class_name : qwe
	 */
	@SerializedName("school_id")
	public String schoolId;
	@SerializedName("school_name")
	public String schoolName;
	@SerializedName("class_id")
	public String classId;
	@SerializedName("class_name")
	public String className;

	/**
	 * grade_id : 31
	 * grade_name : 小升初
	 */

	@SerializedName("grade_id")
	public int gradeId;
	@SerializedName("grade_name")
	public String gradeName;

	/**
	 * version_id : 14
	 * period : 1
	 * period_name : 小学
	 */
	@SerializedName("version_id")
	public int versionId;
	/**
	 * period has no annotation and maps from the key "period", while periodName comes from
	 * "period_name".
	 */
	public int period;
	@SerializedName("period_name")
	public String periodName;

	/**
	 * userId is unannotated, so Gson looks for the key "userId". It is a separate field from id,
	 * and both are parcelled.
	 */
	public String userId;

	public UserInfoSettingEntity() {
	}

	@Override
	public String toString() {
		return "UserInfoSettingEntity{" + "id='" + id + '\'' + ", mobile='" + mobile + '\'' + ", username='" + username + '\''
				+ ", truename='" + truename + '\'' + ", sex=" + sex + ", avatar='" + avatar + '\'' + ", role='" + role + '\''
				+ ", isVip=" + isVip + ", vipEndtime='" + vipEndtime + '\'' + ", vipDays='" + vipDays + '\'' + ", studentId='"
				+ studentId + '\'' + ", studentState='" + studentState + '\'' + ", schoolId='" + schoolId + '\'' + ", schoolName='"
				+ schoolName + '\'' + ", classId='" + classId + '\'' + ", className='" + className + '\'' + ", gradeId=" + gradeId
				+ ", gradeName='" + gradeName + '\'' + ", versionId=" + versionId + ", period=" + period + ", periodName='"
				+ periodName + '\'' + ", userId='" + userId + '\'' + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel stores no names. The five ints (sex, isVip, gradeId, versionId, period) sit at
		// fixed positions among the strings, so adding or moving a field means editing this method
		// and the constructor at the same spot.
		dest.writeString(this.id);
		dest.writeString(this.mobile);
		dest.writeString(this.username);
		dest.writeString(this.truename);
		dest.writeInt(this.sex);
		dest.writeString(this.avatar);
		dest.writeString(this.role);
		dest.writeInt(this.isVip);
		dest.writeString(this.vipEndtime);
		dest.writeString(this.vipDays);
		dest.writeString(this.studentId);
		dest.writeString(this.studentState);
		dest.writeString(this.schoolId);
		dest.writeString(this.schoolName);
		dest.writeString(this.classId);
		dest.writeString(this.className);
		dest.writeInt(this.gradeId);
		dest.writeString(this.gradeName);
		dest.writeInt(this.versionId);
		dest.writeInt(this.period);
		dest.writeString(this.periodName);
		dest.writeString(this.userId);
	}

	/**
	 * Reads the twenty-two values back in exactly the order writeToParcel wrote them.
	 */
	protected UserInfoSettingEntity(Parcel in) {
		this.id = in.readString();
		this.mobile = in.readString();
		this.username = in.readString();
		this.truename = in.readString();
		this.sex = in.readInt();
		this.avatar = in.readString();
		this.role = in.readString();
		this.isVip = in.readInt();
		this.vipEndtime = in.readString();
		this.vipDays = in.readString();
		this.studentId = in.readString();
		this.studentState = in.readString();
		this.schoolId = in.readString();
		this.schoolName = in.readString();
		this.classId = in.readString();
		this.className = in.readString();
		this.gradeId = in.readInt();
		this.gradeName = in.readString();
		this.versionId = in.readInt();
		this.period = in.readInt();
		this.periodName = in.readString();
		this.userId = in.readString();
	}

	/**
	 * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
	 * of nulls.
	 */
	public static final Creator<UserInfoSettingEntity> CREATOR = new Creator<UserInfoSettingEntity>() {
		@Override
		public UserInfoSettingEntity createFromParcel(Parcel source) {
			return new UserInfoSettingEntity(source);
		}

		@Override
		public UserInfoSettingEntity[] newArray(int size) {
			return new UserInfoSettingEntity[size];
		}
	};
}
