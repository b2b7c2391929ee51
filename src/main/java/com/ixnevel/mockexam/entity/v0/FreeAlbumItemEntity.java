/*
 * Holds one album entry (id, name, vip, grade, pic and paper count) so that Gson can fill it from
 * JSON and Android can pass it between components through a Parcel. Gson matches JSON keys to
 * field names, except paper_count, which lands in paperCount. writeToParcel and the Parcel
 * constructor must visit the six strings in the same order, and that order puts paperCount before
 * pic, unlike the declaration order.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FreeAlbumItemEntity implements Parcelable{

    public String id;
    public String name;
    public String vip;

    public String grade;
    public String pic;
    @SerializedName(value = "paper_count")
    public String paperCount;

    @Override
    public String toString() {
        return "FreeAlbumItemEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", vip='" + vip + '\'' +
                ", grade='" + grade + '\'' +
                ", paperCount='" + paperCount + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

  

    /**
     * No-arg constructor for building instances by hand; every field starts as null.
     */
    public FreeAlbumItemEntity() {
     
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.vip);
        dest.writeString(this.grade);
        dest.writeString(this.paperCount);
        dest.writeString(this.pic);
    }

    /**
     * Reads the strings in writeToParcel's order; a new field must be added at the same position
     * in both methods, or every later value shifts into the wrong field.
     */
    protected FreeAlbumItemEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.vip = in.readString();
        this.grade = in.readString();
        this.paperCount = in.readString();
        this.pic = in.readString();
    }

    public static final Creator<FreeAlbumItemEntity> CREATOR = new Creator<FreeAlbumItemEntity>() {
        @Override
        public FreeAlbumItemEntity createFromParcel(Parcel source) {
            return new FreeAlbumItemEntity(source);
        }

        @Override
        public FreeAlbumItemEntity[] newArray(int size) {
            return new FreeAlbumItemEntity[size];
        }
    };
}
