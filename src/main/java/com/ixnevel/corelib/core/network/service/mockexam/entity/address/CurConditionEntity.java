/*
 * Carries the current area condition as a list of strings and passes it through a Parcel.
 * writeToParcel writes the list with writeStringList, and the protected constructor, called by
 * CREATOR, rebuilds it with createStringArrayList.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CurConditionEntity implements Parcelable {

    /**
     * This is the only field parcelled, so this string list is the whole parcel payload and is
     * restored as an ArrayList of strings.
     */
    public List<String> area;

    public CurConditionEntity() {
    }

    @Override
    public String toString() {
        return "CurConditionEntity{" +
                "area=" + area +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.area);
    }

    protected CurConditionEntity(Parcel in) {
        this.area = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CurConditionEntity> CREATOR = new Parcelable.Creator<CurConditionEntity>() {
        @Override
        public CurConditionEntity createFromParcel(Parcel source) {
            return new CurConditionEntity(source);
        }

        @Override
        public CurConditionEntity[] newArray(int size) {
            return new CurConditionEntity[size];
        }
    };
}
