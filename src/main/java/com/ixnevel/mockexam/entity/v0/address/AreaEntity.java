/*
 * Holds one named area with its list of cities and copies itself through an Android Parcel.
 * writeToParcel writes name and then the city list. The Parcel constructor reads them back in that
 * same order, and CREATOR calls it when a Parcel is unpacked.
 */
package com.ixnevel.mockexam.entity.v0.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 *
 */
public class AreaEntity implements Parcelable {

    public String name;

    public List<MockExamAreaEntity> citys;

    @Override
    public String toString() {
        return "AreaEntity{" +
                "name='" + name + '\'' +
                ", citys=" + citys +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.citys);
    }

    public AreaEntity() {
    }

    protected AreaEntity(Parcel in) {
        this.name = in.readString();
        // readList fills a list it is handed and does not create one, so the list must exist
        // before the read.
        this.citys = new ArrayList<MockExamAreaEntity>();
        in.readList(this.citys, MockExamAreaEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<AreaEntity> CREATOR = new Parcelable.Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel source) {
            return new AreaEntity(source);
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };
}
