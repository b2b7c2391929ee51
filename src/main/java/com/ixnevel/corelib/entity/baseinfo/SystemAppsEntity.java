/*
 * Holds an app's name and icon. Gson maps them from the JSON keys app_name and app_icon, and the
 * class passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back strictly in the
 * sequence it was written.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SystemAppsEntity implements Parcelable {
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_icon")
    public String appIcon;

    public SystemAppsEntity() {
    }

    @Override
    public String toString() {
        return "SystemAppsEntity{" +
                "appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.appIcon);
    }

    /**
     * Reads appName and then appIcon, matching writeToParcel; swapping the two reads would
     * silently exchange the values.
     */
    protected SystemAppsEntity(Parcel in) {
        this.appName = in.readString();
        this.appIcon = in.readString();
    }

    public static final Parcelable.Creator<SystemAppsEntity> CREATOR = new Parcelable.Creator<SystemAppsEntity>() {
        @Override
        public SystemAppsEntity createFromParcel(Parcel source) {
            return new SystemAppsEntity(source);
        }

        @Override
        public SystemAppsEntity[] newArray(int size) {
            return new SystemAppsEntity[size];
        }
    };
}
