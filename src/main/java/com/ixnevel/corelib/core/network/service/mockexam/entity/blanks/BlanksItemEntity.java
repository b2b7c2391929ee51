/*
 * Carries one item's id and content text, and copies them into a Parcel and back as two strings in
 * a fixed order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.blanks;

import android.os.Parcel;
import android.os.Parcelable;

public class BlanksItemEntity implements Parcelable {

	public String itemId;// 选项ID
	public String content;// 选项内容

	@Override
	public String toString() {
		return "BlanksItemEntity{" + "itemId='" + itemId + '\'' + ", content='" + content + '\'' + '}';
	}

	public BlanksItemEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.itemId);
		dest.writeString(this.content);
	}

	/**
	 * Reads itemId before content, as writeToParcel writes them; swapping the order on only one
	 * side would put each value into the other field.
	 */
	protected BlanksItemEntity(Parcel in) {
		this.itemId = in.readString();
		this.content = in.readString();
	}

	/**
	 * BlanksEntity's createTypedArrayList uses this creator to rebuild each item in its list.
	 */
	public static final Parcelable.Creator<BlanksItemEntity> CREATOR = new Parcelable.Creator<BlanksItemEntity>() {
		@Override public BlanksItemEntity createFromParcel(Parcel source) {
			return new BlanksItemEntity(source);
		}

		@Override public BlanksItemEntity[] newArray(int size) {
			return new BlanksItemEntity[size];
		}
	};
}
