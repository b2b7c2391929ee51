package com.ixnevel.mockexam.entity.v0.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One question category of an answered paper: its category code, name, score, question count,
 * total score and an int completed value. Gson fills these from JSON keys, and they are copied
 * through a Parcel in the order category, name, score, quantity, totalScore, completed.
 * AnswerHomeEntity builds its list of these through CREATOR.
 */
public class AnswerQuestionsEntity implements Parcelable {

    @SerializedName("category")
    public String category;

    @SerializedName("name")
    public String name;

    /**
     * score and totalScore are Strings; toString prints them without quotes, unlike category and
     * name.
     */
    @SerializedName("score")
    public String score;

    /**
     * quantity and completed are the two int fields; both are parceled with writeInt and read with
     * readInt.
     */
    @SerializedName("quantity")
    public int quantity;

    @SerializedName("total_score")
    public String totalScore;

    @SerializedName("completed")
    public int completed;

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and ints alternate here, so each read in the constructor must use the same type at
     * the same place, or later fields get misread bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.score);
        dest.writeInt(this.quantity);
        dest.writeString(this.totalScore);
        dest.writeInt(this.completed);
    }

    public AnswerQuestionsEntity() {
    }

    protected AnswerQuestionsEntity(Parcel in) {
        this.category = in.readString();
        this.name = in.readString();
        this.score = in.readString();
        this.quantity = in.readInt();
        this.totalScore = in.readString();
        this.completed = in.readInt();
    }

    /**
     * createTypedArrayList in AnswerHomeEntity uses this CREATOR to build each element of its
     * category list.
     */
    public static final Parcelable.Creator<AnswerQuestionsEntity> CREATOR = new Parcelable.Creator<AnswerQuestionsEntity>() {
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
