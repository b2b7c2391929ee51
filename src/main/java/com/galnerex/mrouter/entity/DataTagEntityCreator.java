/*
 * Rebuilds DataTagEntity objects from a Parcel through its Parcel constructor and allocates typed
 * arrays during Parcelable unmarshalling.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DataTagEntityCreator implements Parcelable.Creator<DataTagEntity> {
	@Override
	public DataTagEntity createFromParcel(Parcel source) {
		return new DataTagEntity(source);
	}

	@Override
	public DataTagEntity[] newArray(int size) {
		return new DataTagEntity[size];
	}
}
