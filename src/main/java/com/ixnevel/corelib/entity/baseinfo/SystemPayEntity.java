/*
 * Wraps a single string that tells whether pay features are available, and parcels it. The string
 * is passed on as written; nothing here turns it into a boolean, so callers interpret its value.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有关系统支付的实体
 *
 */
public class SystemPayEntity implements Parcelable {

    public String pay_able;//是否有支付功能

    public SystemPayEntity() {
    }

    @Override
    public String toString() {
        return "SystemPayEntity{" +
                "pay_able='" + pay_able + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_able);
    }

    /**
     * Reads the one string that writeToParcel wrote; a null pay_able comes back as null.
     */
    protected SystemPayEntity(Parcel in) {
        this.pay_able = in.readString();
    }

    public static final Parcelable.Creator<SystemPayEntity> CREATOR = new Parcelable.Creator<SystemPayEntity>() {
        @Override
        public SystemPayEntity createFromParcel(Parcel source) {
            return new SystemPayEntity(source);
        }

        @Override
        public SystemPayEntity[] newArray(int size) {
            return new SystemPayEntity[size];
        }
    };
}
