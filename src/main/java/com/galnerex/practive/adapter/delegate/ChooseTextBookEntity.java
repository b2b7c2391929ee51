/*
 * Carries one textbook entry, a state string and a selected flag, and writes them into an Android
 * Parcel so the entry can be passed between components. The Parcel constructor must read the
 * fields back in the same order writeToParcel writes them.
 */
package com.galnerex.practive.adapter.delegate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;

public class ChooseTextBookEntity implements Parcelable {

    /**
     * 教材书籍item
     */
    public TextBookInfo textBookInfo;

    public String state;

    public boolean selected;

    public ChooseTextBookEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as a parcelable, then a string, then one byte, and the
        // constructor reads them in exactly this order; changing one side alone corrupts every
        // later field.
        dest.writeParcelable(this.textBookInfo, flags);
        dest.writeString(this.state);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected ChooseTextBookEntity(Parcel in) {
        this.textBookInfo = in.readParcelable(TextBookInfo.class.getClassLoader());
        this.state = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; the work is done by a separate
     * creator class.
     */
    public static final Parcelable.Creator<ChooseTextBookEntity> CREATOR = new ChooseTextBookEntityCreator();
}
