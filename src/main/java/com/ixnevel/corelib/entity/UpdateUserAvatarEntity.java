/*
 * Wraps a single result string and passes it through a Parcel as one string value.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserAvatarEntity implements Parcelable {

	public String result;

	public UpdateUserAvatarEntity() {
	}

	@Override
	public String toString() {
		return "UpdateUserAvatarEntity{" + "result='" + result + '\'' + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This is the only value written. The constructor reads it back with readString, and a
		// null result is preserved.
		dest.writeString(this.result);
	}

	protected UpdateUserAvatarEntity(Parcel in) {
		this.result = in.readString();
	}

	public static final Creator<UpdateUserAvatarEntity> CREATOR = new Creator<UpdateUserAvatarEntity>() {
		@Override
		public UpdateUserAvatarEntity createFromParcel(Parcel source) {
			return new UpdateUserAvatarEntity(source);
		}

		@Override
		public UpdateUserAvatarEntity[] newArray(int size) {
			return new UpdateUserAvatarEntity[size];
		}
	};
}
