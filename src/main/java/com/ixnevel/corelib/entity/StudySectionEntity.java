/*
 * Holds two lists of filter options, periods and types, with each element a
 * StudySectionItemEntity. Both lists move through a Parcel as typed lists. Each item is written
 * and read by that item class's own Parcel methods, so its field order governs each element.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description:学习页面弹窗筛选实体
 */
public class StudySectionEntity implements Parcelable {

    /**
     * periods : [{"id":"1","name":"小学"},{"id":"2","name":"初中"},{"id":"3","name":"高中"}]
     * types : [{"id":"1","name":"诗歌"},{"id":"2","name":"散文"},{"id":"3","name":"小说"}]
     */

    public List<StudySectionItemEntity> periods;
    public List<StudySectionItemEntity> types;

    public StudySectionEntity() {
    }

    @Override
    public String toString() {
        return "StudySectionEntity{" +
                "periods=" + periods +
                ", types=" + types +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the length, then each element through its own writeToParcel. A
        // null list is written as a -1 length and comes back as null.
        dest.writeTypedList(this.periods);
        dest.writeTypedList(this.types);
    }

    protected StudySectionEntity(Parcel in) {
        // periods must be read before types to match the write order. Each element is rebuilt
        // through StudySectionItemEntity.CREATOR.
        this.periods = in.createTypedArrayList(StudySectionItemEntity.CREATOR);
        this.types = in.createTypedArrayList(StudySectionItemEntity.CREATOR);
    }

    public static final Creator<StudySectionEntity> CREATOR = new Creator<StudySectionEntity>() {
        @Override
        public StudySectionEntity createFromParcel(Parcel source) {
            return new StudySectionEntity(source);
        }

        @Override
        public StudySectionEntity[] newArray(int size) {
            return new StudySectionEntity[size];
        }
    };
}
