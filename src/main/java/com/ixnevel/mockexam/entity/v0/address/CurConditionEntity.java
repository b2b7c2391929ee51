/*
 * Holds the currently chosen area strings and passes them through a Parcel as a plain string list.
 * CREATOR is the entry Android uses to rebuild it from that Parcel.
 */
package com.ixnevel.mockexam.entity.v0.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 当前条件筛选
 *
 */
public class CurConditionEntity implements Parcelable {

    public List<String> area;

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

    public CurConditionEntity() {
    }

    protected CurConditionEntity(Parcel in) {
        // Builds a new ArrayList of String from the Parcel, matching the writeStringList call in
        // writeToParcel.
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
