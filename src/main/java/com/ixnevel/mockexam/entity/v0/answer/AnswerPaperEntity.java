/*
 * Describes one mock paper and the user's result, each field mapped from a JSON key. Eleven fields
 * are parceled in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * A new field must go in at the same position in both methods, or every later field is read from
 * the wrong bytes.
 */
package com.ixnevel.mockexam.entity.v0.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnswerPaperEntity implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("memo")
    public String memo;

    @SerializedName("aname")
    public String aname;

    /**
     * The user's score is kept as a String while total_score is a double, so this class never
     * compares the two as numbers.
     */
    @SerializedName("my_score")
    public String myScore;

    @SerializedName("total_time")
    public long totalTime;

    @SerializedName("total_score")
    public double totalScore;

    @SerializedName("category")
    public int category;

    /**
     * now_time is held as text, not as a number like total_time.
     */
    @SerializedName("now_time")
    public String nowTime;

    @SerializedName("total_question")
    public int totalQuestion;

    @SerializedName("vip_need")
    public int vipNeed;

    @SerializedName("redo")
    public int redo;


    /**
     * Only the value 1 allows a redo: redo = 1 gives true, while 0, 2 or any other value gives
     * false.
     */
    public boolean canRedo() {
        return redo == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.memo);
        dest.writeString(this.aname);
        dest.writeString(this.myScore);
        dest.writeLong(this.totalTime);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.category);
        dest.writeString(this.nowTime);
        dest.writeInt(this.totalQuestion);
        dest.writeInt(this.vipNeed);
        dest.writeInt(this.redo);
    }

    public AnswerPaperEntity() {
    }

    protected AnswerPaperEntity(Parcel in) {
        this.id = in.readString();
        this.memo = in.readString();
        this.aname = in.readString();
        this.myScore = in.readString();
        this.totalTime = in.readLong();
        this.totalScore = in.readDouble();
        this.category = in.readInt();
        this.nowTime = in.readString();
        this.totalQuestion = in.readInt();
        this.vipNeed = in.readInt();
        this.redo = in.readInt();
    }

    public static final Parcelable.Creator<AnswerPaperEntity> CREATOR = new Parcelable.Creator<AnswerPaperEntity>() {
        @Override
        public AnswerPaperEntity createFromParcel(Parcel source) {
            return new AnswerPaperEntity(source);
        }

        @Override
        public AnswerPaperEntity[] newArray(int size) {
            return new AnswerPaperEntity[size];
        }
    };
}
