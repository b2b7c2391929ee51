/*
 * Describes an exam paper with 25 fields that Gson fills from snake_case JSON keys through
 * @SerializedName. The Parcel methods copy every field in declaration order: ten as strings and
 * fifteen as ints. A Parcel keeps no field names, and each read takes the next value, so
 * writeToParcel and the Parcel constructor must stay in lockstep. toString lists every field.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 试卷详情
 */
public class PagerEntity implements Parcelable {
	/**
	 * Renaming a Java field leaves parsing unchanged, while editing an annotation value changes
	 * which JSON key fills the field.
	 */
	@SerializedName("id")
	public String id;// ID,试卷主键id
	@SerializedName("create_id")
	public String createId;// 创建者的id
	@SerializedName("created")
	public String created;// 创建时间
	@SerializedName("update_id")
	public String updateId;// 更新者id
	@SerializedName("updated")
	public String updated;// 最后更新时间
	/**
	 * Int fields missing from the JSON keep Java's default of 0, because no initializer sets
	 * another value.
	 */
	@SerializedName("state")
	public int state;// 状态
	@SerializedName("category")
	public int category;// 应用分类
	@SerializedName("atype")
	public int atype;     // 考试类型
	@SerializedName("stype")
	public int stype;     // 考察类型
	@SerializedName("aname")
	public String aname;   // 名称
	@SerializedName("area_code")
	public String areaCode;// 省市
	@SerializedName("partyear")
	public int partyear;  // 学时
	@SerializedName("subject")
	public int subject;    // 科目
	@SerializedName("period")
	public int period;// 模板周期
	@SerializedName("semester")
	public int semester;// 上，下学期
	@SerializedName("memo")
	public String memo;     // 备注
	/**
	 * Declared as a String, so it is parcelled with writeString, not writeInt, even though other
	 * numeric-looking fields are ints.
	 */
	@SerializedName("download")
	public String download;// 下载量
	@SerializedName("etype")
	public int etype;
	@SerializedName("school_id")
	public int schoolId;   // 学校id
	@SerializedName("auditing")
	public int auditing;  // 审核状态
	@SerializedName("is_del")
	public int isDel;    // 删除标记
	@SerializedName("total_score")
	public int totalScore;// 试卷总分
	@SerializedName("total_time")
	public int totalTime;  // 试卷限时
	@SerializedName("app_id")
	public String appId;  // 应用来源
	@SerializedName("sort")
	public int sort; // 排序参数，默认为0

	@Override
	public String toString() {
		return "PagerEntity{" + "id='" + id + '\'' + ", createId='" + createId + '\'' + ", created='" + created + '\''
				+ ", updateId='" + updateId + '\'' + ", updated='" + updated + '\'' + ", state=" + state
				+ ", category=" + category + ", atype=" + atype + ", stype=" + stype + ", aname='" + aname + '\''
				+ ", areaCode='" + areaCode + '\'' + ", partyear=" + partyear + ", subject=" + subject + ", period="
				+ period + ", semester=" + semester + ", memo='" + memo + '\'' + ", download='" + download + '\''
				+ ", etype=" + etype + ", schoolId=" + schoolId + ", auditing=" + auditing + ", isDel=" + isDel
				+ ", totalScore=" + totalScore + ", totalTime=" + totalTime + ", appId='" + appId + '\'' + ", sort="
				+ sort + '}';
	}

	/**
	 * Gson can create objects through this no-arg constructor; string fields then start as null
	 * and int fields as 0.
	 */
	public PagerEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes strings and ints interleaved in declaration order. A new field must go in at the same
	 * position here and in the Parcel constructor, or every later read is shifted.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.createId);
		dest.writeString(this.created);
		dest.writeString(this.updateId);
		dest.writeString(this.updated);
		dest.writeInt(this.state);
		dest.writeInt(this.category);
		dest.writeInt(this.atype);
		dest.writeInt(this.stype);
		dest.writeString(this.aname);
		dest.writeString(this.areaCode);
		dest.writeInt(this.partyear);
		dest.writeInt(this.subject);
		dest.writeInt(this.period);
		dest.writeInt(this.semester);
		dest.writeString(this.memo);
		dest.writeString(this.download);
		dest.writeInt(this.etype);
		dest.writeInt(this.schoolId);
		dest.writeInt(this.auditing);
		dest.writeInt(this.isDel);
		dest.writeInt(this.totalScore);
		dest.writeInt(this.totalTime);
		dest.writeString(this.appId);
		dest.writeInt(this.sort);
	}

	/**
	 * Each read takes the next value whatever field it is for, so the order and the types must
	 * match writeToParcel one for one.
	 */
	protected PagerEntity(Parcel in) {
		this.id = in.readString();
		this.createId = in.readString();
		this.created = in.readString();
		this.updateId = in.readString();
		this.updated = in.readString();
		this.state = in.readInt();
		this.category = in.readInt();
		this.atype = in.readInt();
		this.stype = in.readInt();
		this.aname = in.readString();
		this.areaCode = in.readString();
		this.partyear = in.readInt();
		this.subject = in.readInt();
		this.period = in.readInt();
		this.semester = in.readInt();
		this.memo = in.readString();
		this.download = in.readString();
		this.etype = in.readInt();
		this.schoolId = in.readInt();
		this.auditing = in.readInt();
		this.isDel = in.readInt();
		this.totalScore = in.readInt();
		this.totalTime = in.readInt();
		this.appId = in.readString();
		this.sort = in.readInt();
	}

	/**
	 * Android calls createFromParcel to rebuild a PagerEntity and newArray to make typed arrays of
	 * it.
	 */
	public static final Parcelable.Creator<PagerEntity> CREATOR = new Parcelable.Creator<PagerEntity>() {
		@Override public PagerEntity createFromParcel(Parcel source) {return new PagerEntity(source);}

		@Override public PagerEntity[] newArray(int size) {return new PagerEntity[size];}
	};
}
