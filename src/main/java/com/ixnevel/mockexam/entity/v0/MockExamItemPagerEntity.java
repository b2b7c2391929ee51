/*
 * Carries one page of exam papers together with has_unfinished, a VIP flag and a list of free
 * albums, for Gson to fill and Android to parcel. The nested lists are rebuilt through the CREATOR
 * fields of MockExamItemEntity and FreeAlbumItemEntity, so both classes must stay Parcelable. The
 * write and read methods must keep the order paper, has_unfinished, isVip, freeAlbums.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MockExamItemPagerEntity implements Parcelable {

    public List<MockExamItemEntity> paper;

    /**
     * The field name equals the JSON key, so it needs no SerializedName.
     */
    public int has_unfinished;

    @SerializedName(value = "is_vip")
    public int isVip = 0;
    @SerializedName(value = "pc_support_albums")
    public List<FreeAlbumItemEntity> freeAlbums;

    @Override
    public String toString() {
        return "MockExamItemPagerEntity{" +
                "paper=" + paper +
                ", has_unfinished=" + has_unfinished +
                ", isVip=" + isVip +
                ", freeAlbums=" + freeAlbums +
                '}';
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
        dest.writeTypedList(this.freeAlbums);
    }

    public MockExamItemPagerEntity() {
    }

    /**
     * A null list written by writeTypedList comes back as null rather than an empty list, so
     * readers must still check paper and freeAlbums for null.
     */
    protected MockExamItemPagerEntity(Parcel in) {
        this.paper = in.createTypedArrayList(MockExamItemEntity.CREATOR);
        this.has_unfinished = in.readInt();
        this.isVip = in.readInt();
        this.freeAlbums = in.createTypedArrayList(FreeAlbumItemEntity.CREATOR);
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
