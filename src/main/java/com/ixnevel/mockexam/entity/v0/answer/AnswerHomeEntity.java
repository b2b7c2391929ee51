/*
 * Home data of an answered mock paper: the paper summary, a list of per-category entries and an
 * int from the is_vip key. writeToParcel writes the paper with its class name, then the category
 * list as a typed list without class names, then the int. The Parcel constructor reads in the same
 * order, using AnswerQuestionsEntity.CREATOR to build each list element.
 */
package com.ixnevel.mockexam.entity.v0.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模考卷子回答内容主页
 *
 */
public class AnswerHomeEntity implements Parcelable {

    /**
     * paper and category carry no SerializedName, so Gson matches them by their field names.
     */
    public AnswerPaperEntity paper;
    public List<AnswerQuestionsEntity> category;
    @SerializedName("is_vip")
    public int isVip;

    @Override
    public String toString() {
        return "AnswerHomeEntity{" +
                "paper=" + paper +
                ", category=" + category +
                ", isVip=" + isVip +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.paper, flags);
        dest.writeTypedList(this.category);
        dest.writeInt(this.isVip);
    }

    public AnswerHomeEntity() {
    }

    protected AnswerHomeEntity(Parcel in) {
        this.paper = in.readParcelable(AnswerPaperEntity.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.category = in.createTypedArrayList(AnswerQuestionsEntity.CREATOR);
        this.isVip = in.readInt();
    }

    public static final Parcelable.Creator<AnswerHomeEntity> CREATOR = new Parcelable.Creator<AnswerHomeEntity>() {
        @Override
        public AnswerHomeEntity createFromParcel(Parcel source) {
            return new AnswerHomeEntity(source);
        }

        @Override
        public AnswerHomeEntity[] newArray(int size) {
            return new AnswerHomeEntity[size];
        }
    };
}
