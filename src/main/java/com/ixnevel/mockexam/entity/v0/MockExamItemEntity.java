/*
 * Describes one exam paper in a list. Gson fills its fields, isCompleted interprets the completion
 * flag, and the Parcelable methods copy the paper through a Parcel as four strings followed by two
 * ints.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MockExamItemEntity implements Parcelable {

    public String id;

    public String aname;
    public String tag;
    //1 that is completed
    public String completed;


    /**
     * Defaults to 1; because a no-arg constructor exists, Gson keeps this value when the JSON has
     * no free key.
     */
    public int free = 1;

    /**
     * Filled from is_vip; the default of 0 likewise survives when that key is absent.
     */
    @SerializedName(value = "is_vip")
    public int isVip = 0;


    public MockExamItemEntity() {

    }

    /**
     * True only when completed is exactly "1"; TextUtils.equals tolerates null, so a missing flag,
     * "0" or " 1" all give false.
     */
    public boolean isCompleted() {
        return TextUtils.equals("1", completed);

    }

    @Override
    public String toString() {
        return "MockExamItemEntity{" +
                "id='" + id + '\'' +
                ", aname='" + aname + '\'' +
                ", tag='" + tag + '\'' +
                ", completed='" + completed + '\'' +
                ", free=" + free +
                ", isVip=" + isVip +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.aname);
        dest.writeString(this.tag);
        dest.writeString(this.completed);
        dest.writeInt(this.free);
        dest.writeInt(this.isVip);
    }

    protected MockExamItemEntity(Parcel in) {
        this.id = in.readString();
        this.aname = in.readString();
        this.tag = in.readString();
        this.completed = in.readString();
        this.free = in.readInt();
        this.isVip = in.readInt();
    }

    public static final Creator<MockExamItemEntity> CREATOR = new Creator<MockExamItemEntity>() {
        @Override
        public MockExamItemEntity createFromParcel(Parcel source) {
            return new MockExamItemEntity(source);
        }

        @Override
        public MockExamItemEntity[] newArray(int size) {
            return new MockExamItemEntity[size];
        }
    };
}
