/*
 * Carries a task id, an is_old number and a remaining-time string, all mapped from JSON by Gson.
 * It copies them into a Parcel and back as a string, an int and a string, in that order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublishEntity implements Parcelable {

	@SerializedName("task_id")
	public String taskId;
	@SerializedName("is_old")
	public int    isOld;// 是否是老数据
	@SerializedName("remaining_time")
	public String remainingTime;

	@Override
	public String toString() {
		return "PublishEntity{" + "taskId='" + taskId + '\'' + ", isOld=" + isOld + ", remainingTime='"
				+ remainingTime + '\'' + '}';
	}

	public PublishEntity() {}

	@Override public int describeContents() {return 0;}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.taskId);
		dest.writeInt(this.isOld);
		dest.writeString(this.remainingTime);
	}

	protected PublishEntity(Parcel in) {
		this.taskId = in.readString();
		this.isOld = in.readInt();
		this.remainingTime = in.readString();
	}

	public static final Parcelable.Creator<PublishEntity> CREATOR = new Parcelable.Creator<PublishEntity>() {
		@Override public PublishEntity createFromParcel(Parcel source) {return new PublishEntity(source);}

		@Override public PublishEntity[] newArray(int size) {return new PublishEntity[size];}
	};
}
