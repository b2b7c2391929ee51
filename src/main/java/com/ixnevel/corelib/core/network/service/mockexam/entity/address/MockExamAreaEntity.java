/*
 * Describes one area entry with a name, an id and a selected flag. All three round-trip through a
 * Parcel in the order flag, name, id.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnerex.library.adapter.base.entity.AppConfig;

public class MockExamAreaEntity extends AppConfig implements Parcelable {

    //是否被选中
    public boolean isSelect;

    public String name;
    public String id;

    public MockExamAreaEntity() {
    }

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
        // The flag is stored as a single byte, 1 for selected and 0 otherwise. The constructor
        // treats any nonzero byte as true, so for example 1 reads back as true and 0 as false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    /**
     * Reads must follow the write order of byte, name, id. Swapping the two string reads would
     * silently exchange name and id, because both are plain strings.
     */
    protected MockExamAreaEntity(Parcel in) {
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
