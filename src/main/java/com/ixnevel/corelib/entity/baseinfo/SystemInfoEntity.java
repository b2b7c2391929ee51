/*
 * Groups the image, text, colour, URL, pay and app sub-entities with an app id into one object,
 * and parcels it by nesting each sub-entity's own writeToParcel. writeParcelable records the class
 * name before the child's fields, so the constructor can rebuild each child through that class's
 * CREATOR. A null child is written as a null marker and read back as null. The six children and
 * appId must be read in the order they are written.
 */
package com.ixnevel.corelib.entity.baseinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 系统公用信息实体
 *
 */
public class SystemInfoEntity implements Parcelable {

    public SystemImageEntity image;//有关系统图片与logo部分的实体
    public SystemTextEntity text;//有关系统文字的部分实体
    public SystemColorEntity color;//关于背景颜色的实体
    public SystemUrlEntity url;//关于系统需要用到的Url
    public SystemPayEntity pay;//支付相关实体
    public SystemAppsEntity apps;//自己app相关的实体
    @SerializedName("app_id")
    public String appId;

    public SystemInfoEntity() {
    }

    @Override
    public String toString() {
        return "SystemInfoEntity{" +
                "image=" + image +
                ", text=" + text +
                ", color=" + color +
                ", url=" + url +
                ", pay=" + pay +
                ", apps=" + apps +
                ", appId='" + appId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags through gives each child the same write context as this object.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.color, flags);
        dest.writeParcelable(this.url, flags);
        dest.writeParcelable(this.pay, flags);
        dest.writeParcelable(this.apps, flags);
        dest.writeString(this.appId);
    }

    protected SystemInfoEntity(Parcel in) {
        // Each child's own class loader is passed so that reading the Parcel can find that class's
        // CREATOR when the Parcel is read in another component.
        this.image = in.readParcelable(SystemImageEntity.class.getClassLoader());
        this.text = in.readParcelable(SystemTextEntity.class.getClassLoader());
        this.color = in.readParcelable(SystemColorEntity.class.getClassLoader());
        this.url = in.readParcelable(SystemUrlEntity.class.getClassLoader());
        this.pay = in.readParcelable(SystemPayEntity.class.getClassLoader());
        this.apps = in.readParcelable(SystemAppsEntity.class.getClassLoader());
        this.appId = in.readString();
    }

    public static final Parcelable.Creator<SystemInfoEntity> CREATOR = new Parcelable.Creator<SystemInfoEntity>() {
        @Override
        public SystemInfoEntity createFromParcel(Parcel source) {
            return new SystemInfoEntity(source);
        }

        @Override
        public SystemInfoEntity[] newArray(int size) {
            return new SystemInfoEntity[size];
        }
    };
}
