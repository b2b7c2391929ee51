/*
 * Holds the dictionary of selectable areas, each an AreaEntity with its own cities, and parcels it
 * as a typed list. It extends AppConfig, but writeToParcel writes only the area field, so nothing
 * held by AppConfig passes through the Parcel.
 */
package com.ixnevel.mockexam.entity.v0.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnerex.library.adapter.base.entity.AppConfig;

import java.util.List;

/**
 * 字典筛选条件
 *
 */
public class DicConditionEntity extends AppConfig implements Parcelable {

    public List<AreaEntity> area;

    @Override
    public String toString() {
        return "DicConditionEntity{" +
                "area=" + area +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.area);
    }

    public DicConditionEntity() {
    }

    protected DicConditionEntity(Parcel in) {
        this.area = in.createTypedArrayList(AreaEntity.CREATOR);
    }

    public static final Parcelable.Creator<DicConditionEntity> CREATOR = new Parcelable.Creator<DicConditionEntity>() {
        @Override
        public DicConditionEntity createFromParcel(Parcel source) {
            return new DicConditionEntity(source);
        }

        @Override
        public DicConditionEntity[] newArray(int size) {
            return new DicConditionEntity[size];
        }
    };
}
