/*
 * Rebuilds ChooseTextBookEntity objects from a Parcel through its protected constructor, and gives
 * the framework typed arrays of the requested size.
 */
package com.galnerex.practive.adapter.delegate;

import android.os.Parcel;
import android.os.Parcelable;

final class ChooseTextBookEntityCreator implements Parcelable.Creator<ChooseTextBookEntity> {
    @Override
    public ChooseTextBookEntity createFromParcel(Parcel source) {
        return new ChooseTextBookEntity(source);
    }

    @Override
    public ChooseTextBookEntity[] newArray(int size) {
        return new ChooseTextBookEntity[size];
    }
}
