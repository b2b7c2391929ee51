/*
 * Carries three strings for the colour and height of the bottom background and the colour of the
 * top background, and passes them between Android components as a Parcelable. The Parcel
 * constructor reads b, bh and top_bg in exactly the order writeToParcel writes them, since Parcel
 * data carries no field names.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示背景颜色实体
 *
 */
public class SystemColorEntity implements Parcelable {
    public String b;//底部背景颜色
    public String bh;//底部背景高度
    public String top_bg;//头部背景颜色 top_bg

    public SystemColorEntity() {
    }

    @Override
    public String toString() {
        return "SystemColorEntity{" +
                "b='" + b + '\'' +
                ", bh='" + bh + '\'' +
                ", top_bg='" + top_bg + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.b);
        dest.writeString(this.bh);
        dest.writeString(this.top_bg);
    }

    protected SystemColorEntity(Parcel in) {
        this.b = in.readString();
        this.bh = in.readString();
        this.top_bg = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray only
     * allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<SystemColorEntity> CREATOR = new Parcelable.Creator<SystemColorEntity>() {
        @Override
        public SystemColorEntity createFromParcel(Parcel source) {
            return new SystemColorEntity(source);
        }

        @Override
        public SystemColorEntity[] newArray(int size) {
            return new SystemColorEntity[size];
        }
    };
}
