/*
 * Holds a selected textbook record that can be built from JSON with Gson or passed between Android
 * components as a Parcelable. Gson fills fields by name, while the Parcel path writes and reads
 * the seven fields by position. writeToParcel and the Parcel constructor must therefore keep the
 * same order and types.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 保存获取到的教材信息
 */
@Keep
public class TextBookInfo  implements Parcelable{

    private String id;
    private String period;
    private String version_id;
    private String book_id;
    private String version_name;
    private String content_name;
    /**
     * Plain int, so it reads 0 when absent from the JSON or never set.
     */
    private int student_id;

    /**
     * Public no-argument constructor for building an empty record and filling it through the
     * setters.
     */
    public TextBookInfo() {
    }

    public static TextBookInfo objectFromData(String str) {

        return new Gson().fromJson(str, TextBookInfo.class);
    }

    public String getBook_id() {
        return book_id;
    }

    public String getContent_name() {
        return content_name;
    }

    public String getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public int getStudent_id() {
        return student_id;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    /**
     * 0 declares that the flattened data carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings and then one int, in exactly the order the Parcel constructor reads them.
     * A null string is written as null and reads back as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.period);
        dest.writeString(this.version_id);
        dest.writeString(this.book_id);
        dest.writeString(this.version_name);
        dest.writeString(this.content_name);
        dest.writeInt(this.student_id);
    }

    /**
     * Any field added, removed or reordered here must change identically in writeToParcel.
     * Otherwise every later value is read from the wrong slot.
     */
    protected TextBookInfo(Parcel in) {
        this.id = in.readString();
        this.period = in.readString();
        this.version_id = in.readString();
        this.book_id = in.readString();
        this.version_name = in.readString();
        this.content_name = in.readString();
        this.student_id = in.readInt();
    }

    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds a TextBookInfo
     * from a Parcel, for example from Intent extras.
     */
    public static final Parcelable.Creator<TextBookInfo> CREATOR = new Parcelable.Creator<TextBookInfo>() {
        @Override public TextBookInfo createFromParcel(Parcel source) {
            return new TextBookInfo(source);
        }

        // Slots in the returned array start out null.
        @Override public TextBookInfo[] newArray(int size) {
            return new TextBookInfo[size];
        }
    };
}
