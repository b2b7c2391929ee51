/*
 * Wraps a list of exam papers and a total so the pair can travel through a Parcel. writeToParcel
 * emits the list and then the string, and the Parcel constructor reads them back in that order,
 * rebuilding each paper through MockExamItemEntity.CREATOR.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MockExamHomeEntity implements Parcelable {


    public List<MockExamItemEntity> paper;

    /**
     * The total is stored as a string, and nothing in this class parses it.
     */
    public String total;

    @Override
    public String toString() {
        return "MockExamHomeEntity{" +
                "paper=" + paper +
                ", total='" + total + '\'' +
                '}';
    }

   
    public MockExamHomeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
