/*
 * Top-level filter payload that Gson maps from JSON: the current condition, the condition
 * dictionary and an unfinished flag, under the snake_case keys given by SerializedName. It is also
 * Parcelable. The two condition objects are nested with writeParcelable so that each one's own
 * CREATOR rebuilds it on read, and the int is written last.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 筛选实体类
 */
public class ScreeningEntity implements Parcelable {

    @SerializedName("cur_condition")
    public CurConditionEntity curCondition;
    @SerializedName("dic_condition")
    public DicConditionEntity dicCondition;
    @SerializedName("has_unfinished")
    public int hasUnfinished;

    public ScreeningEntity() {
    }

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
        // writeParcelable records each object's class name ahead of its data. That is why the
        // constructor passes a class loader to readParcelable.
        dest.writeParcelable(this.curCondition, flags);
        dest.writeParcelable(this.dicCondition, flags);
        dest.writeInt(this.hasUnfinished);
    }

    /**
     * The class loaders let readParcelable find CurConditionEntity and DicConditionEntity and
     * their CREATOR fields.
     */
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
