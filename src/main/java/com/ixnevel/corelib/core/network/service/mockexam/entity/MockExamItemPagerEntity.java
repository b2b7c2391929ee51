/*
 * Wraps one page of filtered mock exam papers with an unfinished flag and a VIP flag. It parcels
 * the list through MockExamItemEntity.CREATOR, so each element is rebuilt by that class's own
 * Parcel constructor.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模考试卷实体
 */
public class MockExamItemPagerEntity implements Parcelable {

    public List<MockExamItemEntity> paper;
    public int has_unfinished;//是否有未完成
    /**
     * Stays 0 unless the JSON carries is_vip, since Gson keeps the initial value when the key is
     * absent.
     */
    @SerializedName("is_vip")
    public int isVip = 0;

    @Override
    public String toString() {
        return "MockExamItemPagerEntity{" +
                "paper=" + paper +
                ", has_unfinished=" + has_unfinished +
                ", isVip=" + isVip +
                '}';
    }

    public MockExamItemPagerEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.paper);
        dest.writeInt(this.has_unfinished);
        dest.writeInt(this.isVip);
    }

    protected MockExamItemPagerEntity(Parcel in) {
        // Reads in the same order writeToParcel writes: the list first, then has_unfinished, then
        // isVip; a null list comes back as null.
        this.paper = in.createTypedArrayList(MockExamItemEntity.CREATOR);
        this.has_unfinished = in.readInt();
        this.isVip = in.readInt();
    }

    public static final Parcelable.Creator<MockExamItemPagerEntity> CREATOR = new Parcelable.Creator<MockExamItemPagerEntity>() {
        @Override
        public MockExamItemPagerEntity createFromParcel(Parcel source) {
            return new MockExamItemPagerEntity(source);
        }

        @Override
        public MockExamItemPagerEntity[] newArray(int size) {
            return new MockExamItemPagerEntity[size];
        }
    };
}
