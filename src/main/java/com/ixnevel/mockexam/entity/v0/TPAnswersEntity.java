/*
 * Pairs one answer result with the problem it belongs to, for Gson and for passing through a
 * Parcel as a list inside TPTaskEntity.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TPAnswersEntity implements Parcelable {

    /**
     * Both fields start as an empty string, so an object built with new, or from JSON lacking the
     * key, holds no null unless one is assigned.
     */
    public String result = "";
    // 	problem_id	题目id
    @SerializedName(value = "problem_id")
    public String problemId = "";

    @Override
    public String toString() {
        return "TPAnswersEntity{" +
                "result='" + result + '\'' +
                ", problemId='" + problemId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.problemId);
    }

    public TPAnswersEntity() {
    }

    /**
     * Reads result and then problemId, the order in which writeToParcel writes them.
     */
    protected TPAnswersEntity(Parcel in) {
        this.result = in.readString();
        this.problemId = in.readString();
    }

    public static final Parcelable.Creator<TPAnswersEntity> CREATOR = new Parcelable.Creator<TPAnswersEntity>() {
        @Override
        public TPAnswersEntity createFromParcel(Parcel source) {
            return new TPAnswersEntity(source);
        }

        @Override
        public TPAnswersEntity[] newArray(int size) {
            return new TPAnswersEntity[size];
        }
    };
}
