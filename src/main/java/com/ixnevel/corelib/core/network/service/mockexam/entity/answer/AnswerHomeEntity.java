/*
 * Bundles one paper, its list of question-type entries and a VIP flag read from the is_vip JSON
 * key. It is Parcelable: the paper is nested with writeParcelable, the list is written as a typed
 * list and rebuilt with AnswerQuestionsEntity.CREATOR, and the int follows last.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页实体类
 */
public class AnswerHomeEntity implements Parcelable {

    public AnswerPaperEntity paper;

    public List<AnswerQuestionsEntity> category;
    @SerializedName("is_vip")
    public int isVip;

    public AnswerHomeEntity() {
    }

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
        // For a null list, writeTypedList writes a marker that makes createTypedArrayList return
        // null. This keeps a null category distinct from an empty one after parcelling.
        dest.writeTypedList(this.category);
        dest.writeInt(this.isVip);
    }

    protected AnswerHomeEntity(Parcel in) {
        this.paper = in.readParcelable(AnswerPaperEntity.class.getClassLoader());
        this.category = in.createTypedArrayList(AnswerQuestionsEntity.CREATOR);
        this.isVip = in.readInt();
    }

    public static final Creator<AnswerHomeEntity> CREATOR = new Creator<AnswerHomeEntity>() {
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
