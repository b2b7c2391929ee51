/*
 * Holds three image addresses, for the about screen, the login screen and the app start screen,
 * and parcels them as strings. writeToParcel and the protected Parcel constructor are a pair that
 * must list logo_about, logo_login and app_start in the same order; a new field has to be added at
 * the same position in both.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有关系统图片的数据实体
 *
 */
public class SystemImageEntity implements Parcelable {

    public String logo_about;//关于界面的Logo
    public String logo_login;//登陆界面的Logo
    public String app_start;//app启动默认界面显示图片地址

    public SystemImageEntity() {
    }

    @Override
    public String toString() {
        return "SystemImageEntity{" +
                "logo_about='" + logo_about + '\'' +
                ", logo_login='" + logo_login + '\'' +
                ", app_start='" + app_start + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logo_about);
        dest.writeString(this.logo_login);
        dest.writeString(this.app_start);
    }

    /**
     * Null fields survive the round trip, because Parcel writes a null string with a marker and
     * readString returns null for it.
     */
    protected SystemImageEntity(Parcel in) {
        this.logo_about = in.readString();
        this.logo_login = in.readString();
        this.app_start = in.readString();
    }

    public static final Parcelable.Creator<SystemImageEntity> CREATOR = new Parcelable.Creator<SystemImageEntity>() {
        @Override
        public SystemImageEntity createFromParcel(Parcel source) {
            return new SystemImageEntity(source);
        }

        @Override
        public SystemImageEntity[] newArray(int size) {
            return new SystemImageEntity[size];
        }
    };
}
