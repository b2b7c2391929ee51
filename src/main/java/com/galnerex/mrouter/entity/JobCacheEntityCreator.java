/*
 * Parcelable creator behind JobCacheEntity.CREATOR: it rebuilds entries through the protected
 * Parcel constructor and allocates typed arrays.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JobCacheEntityCreator implements Parcelable.Creator<JobCacheEntity> {
	@Override
	public JobCacheEntity createFromParcel(Parcel source) {
		return new JobCacheEntity(source);
	}

	@Override
	public JobCacheEntity[] newArray(int size) {
		return new JobCacheEntity[size];
	}
}
