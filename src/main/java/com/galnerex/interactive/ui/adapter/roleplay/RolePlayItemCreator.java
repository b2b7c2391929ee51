/*
 * Parcelable creator for RolePlayItem, shared as its CREATOR. It rebuilds items through the Parcel
 * constructor and allocates typed arrays.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.os.Parcel;
import android.os.Parcelable;

final class RolePlayItemCreator implements Parcelable.Creator<RolePlayItem> {

    @Override
    public RolePlayItem createFromParcel(Parcel source) {
        return new RolePlayItem(source);
    }

    @Override
    public RolePlayItem[] newArray(int size) {
        return new RolePlayItem[size];
    }
}
