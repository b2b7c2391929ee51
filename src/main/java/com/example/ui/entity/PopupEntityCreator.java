/*
 * Rebuilds PopupEntity objects from a Parcel through its protected constructor, which is reachable
 * from this package, and allocates empty arrays of the requested size.
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PopupEntityCreator implements Parcelable.Creator<PopupEntity> {
    @Override
    public PopupEntity createFromParcel(Parcel source) {
        return new PopupEntity(source);
    }

    @Override
    public PopupEntity[] newArray(int size) {
        return new PopupEntity[size];
    }

}
