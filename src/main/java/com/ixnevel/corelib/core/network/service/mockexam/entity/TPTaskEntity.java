/*
 * Groups the answers of one task with a time and a completion value. The answer list is parceled
 * through TPAnswersEntity.CREATOR so each answer is rebuilt by that class. Both the write order
 * and the read order are taskId, answers, time, completed.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 试卷混排任务
 */
public class TPTaskEntity implements Parcelable {

    @SerializedName("task_id")
    public String taskId;
    public List<TPAnswersEntity> answers;
    /**
     * Plain ints, so a missing JSON key or a fresh instance leaves them 0; here completed is a
     * number, unlike the string flag in MockExamItemEntity.
     */
    public int time;
    public int completed;

    public TPTaskEntity() {
    }

    @Override
    public String toString() {
        return "TPTaskEntity{" +
                "taskId='" + taskId + '\'' +
                ", answers=" + answers +
                ", time=" + time +
                ", completed=" + completed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeTypedList(this.answers);
        dest.writeInt(this.time);
        dest.writeInt(this.completed);
    }

    protected TPTaskEntity(Parcel in) {
        this.taskId = in.readString();
        // A null answer list is written as a -1 count and comes back as null, not as an empty
        // list.
        this.answers = in.createTypedArrayList(TPAnswersEntity.CREATOR);
        this.time = in.readInt();
        this.completed = in.readInt();
    }

    public static final Parcelable.Creator<TPTaskEntity> CREATOR = new Parcelable.Creator<TPTaskEntity>() {
        @Override
        public TPTaskEntity createFromParcel(Parcel source) {
            return new TPTaskEntity(source);
        }

        @Override
        public TPTaskEntity[] newArray(int size) {
            return new TPTaskEntity[size];
        }
    };
}
