/*
 * Recreates PreviewCacheEntity instances from a Parcel through its Parcel constructor and supplies
 * arrays of the requested size during unmarshalling.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PreviewCacheEntityCreator implements Parcelable.Creator<PreviewCacheEntity> {
	@Override
	public PreviewCacheEntity createFromParcel(Parcel source) {
		return new PreviewCacheEntity(source);
	}

	@Override
	public PreviewCacheEntity[] newArray(int size) {
		return new PreviewCacheEntity[size];
	}
}
