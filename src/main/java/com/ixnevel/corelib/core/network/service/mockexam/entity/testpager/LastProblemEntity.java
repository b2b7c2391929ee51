/*
 * Stores three string ids (id, supid and endid) and copies them into a Parcel and back in that
 * order; StartTestPagerEntity nests it as lastProblem.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上次答题的最后一题ID
 */
public class LastProblemEntity implements Parcelable {
	public String id;
	public String supid;
	public String endid;

	@Override
	public String toString() {
		return "LastProblemEntity{" + "id='" + id + '\'' + ", supid='" + supid + '\'' + ", endid='" + endid + '\'' + '}';
	}

	public LastProblemEntity() {}

	/**
	 * Reads id, supid and endid in the order writeToParcel writes them; each one may be null.
	 */
	protected LastProblemEntity(Parcel in) {
		this.id = in.readString();
		this.supid = in.readString();
		this.endid = in.readString();
	}

	@Override public int describeContents() {return 0;}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.supid);
		dest.writeString(this.endid);
	}

	/**
	 * StartTestPagerEntity's readParcelable finds this creator through the class name written with
	 * the object.
	 */
	public static final Parcelable.Creator<LastProblemEntity> CREATOR = new Parcelable.Creator<LastProblemEntity>() {
		@Override public LastProblemEntity createFromParcel(Parcel source) {return new LastProblemEntity(source);}

		@Override public LastProblemEntity[] newArray(int size) {return new LastProblemEntity[size];}
	};
}
