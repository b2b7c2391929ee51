/*
 * Holds a list of AreaEntity regions, each with its own cities, and parcels that list as typed
 * Parcelables. The class extends AppConfig, but only its own area list is written to and read from
 * the Parcel.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnerex.library.adapter.base.entity.AppConfig;

import java.util.List;

public class DicConditionEntity extends AppConfig implements Parcelable {

    public List<AreaEntity> area;

    public DicConditionEntity() {
    }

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
        // writeTypedList writes each AreaEntity through its own writeToParcel without class names.
        // The reader must therefore supply AreaEntity.CREATOR, as the constructor does.
        dest.writeTypedList(this.area);
    }

    protected DicConditionEntity(Parcel in) {
        this.area = in.createTypedArrayList(AreaEntity.CREATOR);
    }

    public static final Parcelable.Creator<DicConditionEntity> CREATOR
            = new Parcelable.Creator<DicConditionEntity>() {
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
