/*
 * Holds the H5 base address and two API base addresses, which Gson maps from the JSON keys m, api
 * and api2, and parcels them as three strings. AppInfoEntity.instance() fills the same fields by
 * hand from the url object, and AppInfoEntity parcels this class nested through writeParcelable.
 */
package com.ixnevel.corelib.entity.baseinfov2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppInfoUrlEntity implements Parcelable {

    @SerializedName("m")
    public String h5Url;

    @SerializedName("api")
    public String apiV1;

    @SerializedName("api2")
    public String apiV2;

    public AppInfoUrlEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.h5Url);
        dest.writeString(this.apiV1);
        dest.writeString(this.apiV2);
    }

    /**
     * Reads h5Url, apiV1 and apiV2 in the same order that writeToParcel writes them.
     */
    protected AppInfoUrlEntity(Parcel in) {
        this.h5Url = in.readString();
        this.apiV1 = in.readString();
        this.apiV2 = in.readString();
    }

    public static final Parcelable.Creator<AppInfoUrlEntity> CREATOR = new Parcelable.Creator<AppInfoUrlEntity>() {
        @Override
        public AppInfoUrlEntity createFromParcel(Parcel source) {
            return new AppInfoUrlEntity(source);
        }

        @Override
        public AppInfoUrlEntity[] newArray(int size) {
            return new AppInfoUrlEntity[size];
        }
    };
}
