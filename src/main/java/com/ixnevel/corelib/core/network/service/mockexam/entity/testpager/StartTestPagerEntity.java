/*
 * Holds two long time values, a result id, a result end time, a start question id and a nested
 * LastProblemEntity. Gson maps the flat fields from snake_case keys. The Parcel methods copy the
 * longs and strings first, then nest lastProblem as its own Parcelable.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StartTestPagerEntity implements Parcelable {

	/**
	 * A long, so it is parcelled with writeLong and readLong; changing the type on only one side
	 * would misalign every later read.
	 */
	@SerializedName("starttime")
	public  long               startTime;// 试卷开始时间
	@SerializedName("retime")
	public  long               reTime;    // 重做结果耗时
	@SerializedName("resultid")
	public  String             resultId;  // 结果id
	@SerializedName("result_end_time")
	public  String             resultEndTime; // 结果结束时间

	@SerializedName("start_question_id")
	public           String startQuestionId; // 开始题目id
	public LastProblemEntity lastProblem;// 上次的一级ID与二级ID

	@Override
	public String toString() {
		return "StartTestPagerEntity{" + "startTime=" + startTime + ", reTime=" + reTime + ", resultId='" + resultId
				+ '\'' + ", resultEndTime='" + resultEndTime + '\'' + ", lastProblem=" + lastProblem + '}';
	}

	public StartTestPagerEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * startTime, reTime, resultId, resultEndTime, startQuestionId and lastProblem are parcelled.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.startTime);
		dest.writeLong(this.reTime);
		dest.writeString(this.resultId);
		dest.writeString(this.resultEndTime);
		dest.writeString(this.startQuestionId);
		// writeParcelable records the class name before the object's fields, so readParcelable can
		// find LastProblemEntity.CREATOR; a null lastProblem comes back as null.
		dest.writeParcelable(this.lastProblem, flags);
	}

	protected StartTestPagerEntity(Parcel in) {
		this.startTime = in.readLong();
		this.reTime = in.readLong();
		this.resultId = in.readString();
		this.resultEndTime = in.readString();
		this.startQuestionId = in.readString();
		// The class loader passed here must be able to load LastProblemEntity for that creator
		// lookup to succeed.
		this.lastProblem = in.readParcelable(LastProblemEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<StartTestPagerEntity> CREATOR = new Parcelable.Creator<StartTestPagerEntity>() {
		@Override public StartTestPagerEntity createFromParcel(Parcel source) {return new StartTestPagerEntity(source);}

		@Override public StartTestPagerEntity[] newArray(int size) {return new StartTestPagerEntity[size];}
	};
}
