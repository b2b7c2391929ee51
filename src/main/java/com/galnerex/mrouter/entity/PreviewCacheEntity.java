/*
 * A Parcelable carrier of one finished job for a preview page. build fills the job id, type,
 * content and answers; the other strings stay null and category stays 0 until the caller sets
 * them. writeToParcel and the Parcel constructor must walk the same thirteen fields in the same
 * order, including the positions of the two ints.
 */
package com.galnerex.mrouter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a preview page shows of a finished job: the job (result) id, its category, the content and
 * the answers as JSON, and where a practice came from; fields travel across a Parcel in the fixed
 * order of writeToParcel.
 */
public class PreviewCacheEntity implements Parcelable {

    public String jobId;
    public int type;
    public String contentJson;
    public String answerJson;
    public String answers;
    public String contentListJson;
    public String resultJson;
    public String taskId;
    public int category;
    public String remark;
    public String bookId;
    public String versionId;
    public String startDate;

    public PreviewCacheEntity() {
    }

    /**
     * Example: build("j1", 2, c, a) leaves answers, taskId and the other strings null, and
     * category 0.
     */
    public static PreviewCacheEntity build(String jobId, int type, String contentJson, String answerJson) {
        PreviewCacheEntity entity = new PreviewCacheEntity();
        entity.jobId = jobId;
        entity.type = type;
        entity.contentJson = contentJson;
        entity.answerJson = answerJson;
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        // type is written as an int in second place; reading it back as a string, or moving it,
        // would misalign every field after it.
        dest.writeInt(this.type);
        dest.writeString(this.contentJson);
        dest.writeString(this.answerJson);
        dest.writeString(this.answers);
        dest.writeString(this.contentListJson);
        dest.writeString(this.resultJson);
        dest.writeString(this.taskId);
        // category, the second int, sits ninth, and the constructor reads it at that position with
        // readInt.
        dest.writeInt(this.category);
        dest.writeString(this.remark);
        dest.writeString(this.bookId);
        dest.writeString(this.versionId);
        dest.writeString(this.startDate);
    }

    protected PreviewCacheEntity(Parcel in) {
        this.jobId = in.readString();
        this.type = in.readInt();
        this.contentJson = in.readString();
        this.answerJson = in.readString();
        this.answers = in.readString();
        this.contentListJson = in.readString();
        this.resultJson = in.readString();
        this.taskId = in.readString();
        this.category = in.readInt();
        this.remark = in.readString();
        this.bookId = in.readString();
        this.versionId = in.readString();
        this.startDate = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling.
     */
    public static final Creator<PreviewCacheEntity> CREATOR = new PreviewCacheEntityCreator();
}
