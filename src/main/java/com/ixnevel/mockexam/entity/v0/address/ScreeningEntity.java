/*
 * Wraps the filter data for a screen: the current choice, the full area dictionary and an int
 * flag. Gson fills each from a snake_case JSON key through SerializedName. writeParcelable records
 * each nested object's class name, and readParcelable reads it back with that class's loader. The
 * order current, dictionary, int must match on both sides.
 */
package com.ixnevel.mockexam.entity.v0.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 一级联动封装(筛选条件)
 *
 */
public class ScreeningEntity implements Parcelable {

    /**
     * The Java field name differs from the JSON key cur_condition, so only this annotation links
     * them.
     */
    @SerializedName("cur_condition")
    public CurConditionEntity curCondition;
    @SerializedName("dic_condition")
    public DicConditionEntity dicCondition;
    /**
     * Stored as a plain int; nothing in this class reads a meaning from its value.
     */
    @SerializedName("has_unfinished")
    public int hasUnfinished;

    @Override
    public String toString() {
        return "ScreeningEntity{" +
                "curCondition=" + curCondition +
                ", dicCondition=" + dicCondition +
                ", hasUnfinished=" + hasUnfinished +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker for a null field, and readParcelable then returns
        // null, so either nested object may come back absent.
        dest.writeParcelable(this.curCondition, flags);
        dest.writeParcelable(this.dicCondition, flags);
        dest.writeInt(this.hasUnfinished);
    }

    public ScreeningEntity() {
    }

    protected ScreeningEntity(Parcel in) {
        this.curCondition = in.readParcelable(CurConditionEntity.class.getClassLoader());
        this.dicCondition = in.readParcelable(DicConditionEntity.class.getClassLoader());
        this.hasUnfinished = in.readInt();
    }

    public static final Parcelable.Creator<ScreeningEntity> CREATOR = new Parcelable.Creator<ScreeningEntity>() {
        @Override
        public ScreeningEntity createFromParcel(Parcel source) {
            return new ScreeningEntity(source);
        }

        @Override
        public ScreeningEntity[] newArray(int size) {
            return new ScreeningEntity[size];
        }
    };
}
