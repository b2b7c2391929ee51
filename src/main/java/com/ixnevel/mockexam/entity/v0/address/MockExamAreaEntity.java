/*
 * One selectable area with an id, a name and a selection mark, copied through a Parcel field by
 * field. The read order in the Parcel constructor mirrors the write order in writeToParcel: flag,
 * name, id.
 */
package com.ixnevel.mockexam.entity.v0.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnerex.library.adapter.base.entity.AppConfig;

/**
 * 地区
 *
 */
public class MockExamAreaEntity extends AppConfig implements Parcelable {
    /**
     * The selection state is kept on the item itself, so it travels with the item through the
     * Parcel.
     */
    public boolean isSelect;
    public String name;
    public String id;

    @Override
    public String toString() {
        return "MockExamAreaEntity{" +
                "isSelect=" + isSelect +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean write here, so the flag is stored as one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public MockExamAreaEntity() {
    }

    protected MockExamAreaEntity(Parcel in) {
        // Any nonzero byte reads back as true, so a written 1 gives true and 0 gives false.
        this.isSelect = in.readByte() != 0;
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<MockExamAreaEntity> CREATOR = new Parcelable.Creator<MockExamAreaEntity>() {
        @Override
        public MockExamAreaEntity createFromParcel(Parcel source) {
            return new MockExamAreaEntity(source);
        }

        @Override
        public MockExamAreaEntity[] newArray(int size) {
            return new MockExamAreaEntity[size];
        }
    };


}
