/*
 * Pairs one answer result with the problem it belongs to. Gson reads it from JSON, and it is
 * copied through a Parcel as two strings in the order result, problemId.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 试卷排版的答案
 */
public class TPAnswersEntity implements Parcelable {

    /**
     * Both fields start as empty strings, which Gson keeps when a key is absent; an explicit JSON
     * null, or a null written to the Parcel, still leaves a field null.
     */
    public String result = "";
    @SerializedName("problem_id")
    public String problemId = "";

    public TPAnswersEntity() {
    }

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
