/*
 * Parcelable creator for StressCode. It hands parcel reading to the StressCode Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class StressCodeCreator implements Parcelable.Creator<StressCode> {
    @Override
    public StressCode createFromParcel(Parcel source) {
        return new StressCode(source);
    }

    @Override
    public StressCode[] newArray(int size) {
        return new StressCode[size];
    }

}
