/*
 * Describes one selectable filter option: an id and name from JSON plus an isSelect flag. All
 * three move through a Parcel in the order id, name, isSelect.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudySectionItemEntity implements Parcelable {

    /**
     * id : 1
     * name : 小学
     */

    public String id;
    public String name;
    /**
     * Not part of the sample above and false by default. Because it is parcelled, a selection made
     * before passing the object survives.
     */
    public boolean isSelect;

    public StudySectionItemEntity() {
    }

    @Override
    public String toString() {
        return "StudySectionItemEntity{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", isSelect=" + isSelect + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Parcel has no boolean slot here, so true goes in as byte 1 and false as 0. The read side
        // treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected StudySectionItemEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<StudySectionItemEntity> CREATOR = new Creator<StudySectionItemEntity>() {
        @Override
        public StudySectionItemEntity createFromParcel(Parcel source) {
            return new StudySectionItemEntity(source);
        }

        @Override
        public StudySectionItemEntity[] newArray(int size) {
            return new StudySectionItemEntity[size];
        }
    };
}
