/*
 * Holds a question icon URL and a list of BlanksItemEntity entries, and copies both into an
 * Android Parcel and back. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.blanks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BlanksEntity implements Parcelable {

	public String                iconUrl;// 题目icon
	public List<BlanksItemEntity> blanksItems;// 选项列表

	@Override
	public String toString() {
		return "BlanksEntity{" + "iconUrl='" + iconUrl + '\'' + ", blanksItems=" + blanksItems + '}';
	}

	public BlanksEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.iconUrl);
		// A null list is written as a marker, and createTypedArrayList returns it as null rather
		// than as an empty list.
		dest.writeTypedList(this.blanksItems);
	}

	protected BlanksEntity(Parcel in) {
		this.iconUrl = in.readString();
		this.blanksItems = in.createTypedArrayList(BlanksItemEntity.CREATOR);
	}

	public static final Parcelable.Creator<BlanksEntity> CREATOR = new Parcelable.Creator<BlanksEntity>() {
		@Override public BlanksEntity createFromParcel(Parcel source) {
			return new BlanksEntity(source);
		}

		@Override public BlanksEntity[] newArray(int size) {
			return new BlanksEntity[size];
		}
	};
}
