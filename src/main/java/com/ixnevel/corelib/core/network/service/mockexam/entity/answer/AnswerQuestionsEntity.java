/*
 * Describes one question type on a paper: its category and name, a score, the number of questions,
 * a total score for the type and a completion flag, all mapped from JSON by Gson through
 * SerializedName. The six fields are parcelled in declaration order, and the protected
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 题型信息
 */
public class AnswerQuestionsEntity implements Parcelable {

    public AnswerQuestionsEntity() {
    }

    @Override
    public String toString() {
        return "AnswerQuestionsEntity{" +
                "category='" + category + '\'' +
                ", name='" + name + '\'' +
                ", score=" + score +
                ", quantity=" + quantity +
                ", totalScore=" + totalScore +
                ", completed=" + completed +
                '}';
    }

    /**
     * Kept as a String, unlike AnswerPaperEntity.category, which is an int, so the two cannot be
     * compared without converting one of them.
     */
    @SerializedName("category")
    public String category;
    //名称
    @SerializedName("name")
    public String name;
    //每道题的得分
    @SerializedName("score")
    public String score;
    //题目数量
    @SerializedName("quantity")
    public int quantity;
    //每种题型的总得分
    @SerializedName("total_score")
    public String totalScore;
    //是否全部完成
    @SerializedName("completed")
    public int completed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.score);
        dest.writeInt(this.quantity);
        dest.writeString(this.totalScore);
        dest.writeInt(this.completed);
    }

    /**
     * Each read must match its write in type and position. For example, quantity is the fourth
     * value and is read as an int.
     */
    protected AnswerQuestionsEntity(Parcel in) {
        this.category = in.readString();
        this.name = in.readString();
        this.score = in.readString();
        this.quantity = in.readInt();
        this.totalScore = in.readString();
        this.completed = in.readInt();
    }

    public static final Creator<AnswerQuestionsEntity> CREATOR = new Creator<AnswerQuestionsEntity>() {
        @Override
        public AnswerQuestionsEntity createFromParcel(Parcel source) {
            return new AnswerQuestionsEntity(source);
        }

        @Override
        public AnswerQuestionsEntity[] newArray(int size) {
            return new AnswerQuestionsEntity[size];
        }
    };
}
