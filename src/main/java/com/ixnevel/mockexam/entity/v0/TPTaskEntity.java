/*
 * Bundles a task's answers with a time and a completion value, mapped by Gson and carried through
 * a Parcel. The answers list is written with writeTypedList and rebuilt through
 * TPAnswersEntity.CREATOR, so each element is flattened by that class's own writeToParcel.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TPTaskEntity implements Parcelable {


    @SerializedName(value = "task_id")
    public String taskId;
    public List<TPAnswersEntity> answers;//answers: 用于存放多个result的数组
    public int time;
    /**
     * Here completed is an int, unlike the string flag in MockExamItemEntity, so isCompleted's
     * check for "1" does not apply to it.
     */
    public int completed;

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

    public TPTaskEntity() {
    }

    /**
     * Field order must match writeToParcel: taskId, answers, time, completed.
     */
    protected TPTaskEntity(Parcel in) {
        this.taskId = in.readString();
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
