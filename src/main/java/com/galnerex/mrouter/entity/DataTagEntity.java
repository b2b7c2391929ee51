/*
 * A Parcelable carrier of a finished task's answers between screens. create fills only data, so
 * the other fields stay null until the caller assigns them. writeToParcel and the Parcel
 * constructor list the ten strings in the same order, and CREATOR rebuilds an instance from that
 * stream.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hands a finished task's answers to the answer menu: the answer data as JSON, the type code that
 * picks its parser, and the ids of the task, result, class and work; fields travel across a
 * Parcel in the fixed order of writeToParcel.
 */
public class DataTagEntity implements Parcelable {

    public String data;
    public String status;
    public String typeCode;
    public String taskId;
    public String resultId;
    public String classId;
    public String categoryId;
    public String topicName;
    public String workId;
    public String workName;

    public DataTagEntity() {
    }

    /**
     * Only the answer data is set; every id and the type code stay null.
     */
    public static DataTagEntity create(String data) {
        DataTagEntity entity = new DataTagEntity();
        entity.data = data;
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; a field added to one but not the
        // other shifts every later read.
        dest.writeString(this.data);
        dest.writeString(this.status);
        dest.writeString(this.typeCode);
        dest.writeString(this.taskId);
        dest.writeString(this.resultId);
        dest.writeString(this.classId);
        dest.writeString(this.categoryId);
        dest.writeString(this.topicName);
        dest.writeString(this.workId);
        dest.writeString(this.workName);
    }

    protected DataTagEntity(Parcel in) {
        // Null strings survive the round trip, because writeString and readString carry null.
        this.data = in.readString();
        this.status = in.readString();
        this.typeCode = in.readString();
        this.taskId = in.readString();
        this.resultId = in.readString();
        this.classId = in.readString();
        this.categoryId = in.readString();
        this.topicName = in.readString();
        this.workId = in.readString();
        this.workName = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep that name.
     */
    public static final Creator<DataTagEntity> CREATOR = new DataTagEntityCreator();
}
