/*
 * Rebuilds UserInfoEntity objects from a Parcel through its protected constructor, and allocates
 * empty arrays of the requested size for the framework.
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoEntityCreator implements Parcelable.Creator<UserInfoEntity> {
    @Override
    public UserInfoEntity createFromParcel(Parcel source) {
        return new UserInfoEntity(source);
    }

    @Override
    public UserInfoEntity[] newArray(int size) {
        return new UserInfoEntity[size];
    }

}
