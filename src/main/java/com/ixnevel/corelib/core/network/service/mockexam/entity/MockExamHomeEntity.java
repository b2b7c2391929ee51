/*
 * Carries a list of mock exam papers with a total count and can be passed between Android
 * components as a Parcelable; writeToParcel and the Parcel constructor must handle the two fields
 * in the same order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MockExamHomeEntity implements Parcelable {

    public List<MockExamItemEntity> paper;
    public String total;

    public MockExamHomeEntity() {
    }

    @Override
    public String toString() {
        return "MockExamHomeEntity{" +
                "paper=" + paper +
                ", total='" + total + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count, which createTypedArrayList reads back as null
        // rather than as an empty list.
        dest.writeTypedList(this.paper);
        dest.writeString(this.total);
    }

    protected MockExamHomeEntity(Parcel in) {
        this.paper = in.createTypedArrayList(MockExamItemEntity.CREATOR);
        this.total = in.readString();
    }

    public static final Creator<MockExamHomeEntity> CREATOR = new Creator<MockExamHomeEntity>() {
        @Override
        public MockExamHomeEntity createFromParcel(Parcel source) {
            return new MockExamHomeEntity(source);
        }

        @Override
        public MockExamHomeEntity[] newArray(int size) {
            return new MockExamHomeEntity[size];
        }
    };
}
