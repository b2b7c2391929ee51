/*
 * Holds an audio file path with start and end offsets and moves them across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor must handle the three values in the same
 * order: path, then startOffset, then endOffset.
 */
package com.ixnevel.corelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:合成类
 */
public class ComposeEntity implements Parcelable {

    /**
     * path : /mnt/sdcard/EvalFiles/eval_vv1_16000_20k_20170719100434560.mp3
     */

    public String path;
    public double startOffset;
    public double endOffset;

    public ComposeEntity() {
    }

    /**
     * Only path is taken from the fields; the rest of the text is fixed.
     */
    @Override
    public String toString() {
        return "ComposeEntity{" +
                "path='" + path + '\'' +
                ", left='16843181'" +
                ", right='16843183'" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this order must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(this.path);
        dest.writeDouble(this.startOffset);
        dest.writeDouble(this.endOffset);
    }

    protected ComposeEntity(Parcel in) {
        this.path = in.readString();
        this.startOffset = in.readDouble();
        this.endOffset = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this CREATOR to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ComposeEntity> CREATOR = new Creator<ComposeEntity>() {
        @Override
        public ComposeEntity createFromParcel(Parcel source) {
            return new ComposeEntity(source);
        }

        @Override
        public ComposeEntity[] newArray(int size) {
            return new ComposeEntity[size];
        }
    };
}
