/*
 * Carries three address strings, an H5 page base and two API bases, and moves them through a
 * Parcel as plain strings. m, api and api2 are written and read in this fixed order; the Parcel
 * keeps no names, so reordering only one side would load api into m.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统里有关Url连接的实体
 *
 */
public class SystemUrlEntity implements Parcelable {
    public String m;//h5地址
    public String api;//api地址
    public String api2;//api2地址

    public SystemUrlEntity() {
    }

    @Override
    public String toString() {
        return "SystemUrlEntity{" +
                "m='" + m + '\'' +
                ", api='" + api + '\'' +
                ", api2='" + api2 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString stores a null marker and readString restores null.
        dest.writeString(this.m);
        dest.writeString(this.api);
        dest.writeString(this.api2);
    }

    protected SystemUrlEntity(Parcel in) {
        this.m = in.readString();
        this.api = in.readString();
        this.api2 = in.readString();
    }

    public static final Parcelable.Creator<SystemUrlEntity> CREATOR = new Parcelable.Creator<SystemUrlEntity>() {
        @Override
        public SystemUrlEntity createFromParcel(Parcel source) {
            return new SystemUrlEntity(source);
        }

        @Override
        public SystemUrlEntity[] newArray(int size) {
            return new SystemUrlEntity[size];
        }
    };
}
