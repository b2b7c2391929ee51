/*
 * Wraps a single company information string and parcels it, writing and reading only company_info,
 * so the Parcel holds just that one string per instance.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有关系统文字的实体
 *
 */
public class SystemTextEntity implements Parcelable {

    public String company_info;//公司信息

    public SystemTextEntity() {
    }

    @Override
    public String toString() {
        return "SystemTextEntity{" +
                "company_info='" + company_info + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.company_info);
    }

    protected SystemTextEntity(Parcel in) {
        this.company_info = in.readString();
    }

    /**
     * CREATOR must be public, static and named exactly CREATOR for Android to unparcel this class,
     * for example when it is nested in a larger parcelled object.
     */
    public static final Parcelable.Creator<SystemTextEntity> CREATOR = new Parcelable.Creator<SystemTextEntity>() {
        @Override
        public SystemTextEntity createFromParcel(Parcel source) {
            return new SystemTextEntity(source);
        }

        @Override
        public SystemTextEntity[] newArray(int size) {
            return new SystemTextEntity[size];
        }
    };
}
