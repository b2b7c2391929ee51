/*
 * Holds two topic strings that Gson fills from JSON keys of the same names. Both move through a
 * Parcel in the order topic1, then topic2.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopicListEntity implements Parcelable {

    /**
     * The annotation pins the JSON key to "topic1", so renaming the Java field would not change
     * which key Gson reads.
     */
    @SerializedName("topic1")
    public String topic1;
    @SerializedName("topic2")
    public String topic2;

    public TopicListEntity() {

    }

    @Override
    public String toString() {
        return "TopicListEntity{" + "topic1='" + topic1 + '\'' + ", topic2='" + topic2 + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // topic1 must stay before topic2 to match the reads in the Parcel constructor.
        dest.writeString(this.topic1);
        dest.writeString(this.topic2);
    }

    protected TopicListEntity(Parcel in) {
        this.topic1 = in.readString();
        this.topic2 = in.readString();
    }

    public static final Creator<TopicListEntity> CREATOR = new Creator<TopicListEntity>() {
        @Override
        public TopicListEntity createFromParcel(Parcel source) {
            return new TopicListEntity(source);
        }

        @Override
        public TopicListEntity[] newArray(int size) {
            return new TopicListEntity[size];
        }
    };
}
