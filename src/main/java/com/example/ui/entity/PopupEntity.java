/*
 * Parcelable tree node holding an id, a title, a selection flag and a nested list of child nodes
 * of the same type. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR hands unmarshalling to
 * PopupEntityCreator, which calls that constructor.
 */
package com.example.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopupEntity implements Parcelable {
    public String id;
    public String title;
    public boolean isSelect;
    public List<PopupEntity> twoDatas;

    public PopupEntity() {
    }

    public static final Creator<PopupEntity> CREATOR = new PopupEntityCreator();

    @Override
    public String toString() {
        return "PopupEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isSelect=" + isSelect +
                ", twoDatas=" + twoDatas +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // The boolean is sent as a byte of 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // Children are written recursively through their own writeToParcel. A null list is written
        // as a -1 count and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.twoDatas);
    }

    protected PopupEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.isSelect = in.readByte() != 0;
        // Must stay the last read so that it matches the write order above.
        this.twoDatas = in.createTypedArrayList(PopupEntity.CREATOR);
    }

}
