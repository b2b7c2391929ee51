/*
 * Holds a task id, an isOld int and a remaining-time string as Gson maps them from task_id, is_old
 * and remaining_time. The three values cross a Parcel in the order string, int, string.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublishEntity implements Parcelable {
  @SerializedName("task_id") public String taskId;
  /**
   * An int rather than a boolean, so it keeps exactly the number the JSON gave, and it stays 0
   * when the key is absent.
   */
  @SerializedName("is_old") public int isOld;
  /**
   * Kept as the string the JSON provides; nothing here parses it into a number.
   */
  @SerializedName("remaining_time") public String remainingTime;

  @Override public String toString() {
    return "PublishEntity{"
        + "taskId='"
        + taskId
        + '\''
        + ", isOld="
        + isOld
        + ", remainingTime='"
        + remainingTime
        + '\''
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.taskId);
    dest.writeInt(this.isOld);
    dest.writeString(this.remainingTime);
  }

  public PublishEntity() {
  }

  /**
   * Reads string, int, string to match writeToParcel. If the type of any of these fields changes,
   * the write and read calls at the same position must change together.
   */
  protected PublishEntity(Parcel in) {
    this.taskId = in.readString();
    this.isOld = in.readInt();
    this.remainingTime = in.readString();
  }

  public static final Parcelable.Creator<PublishEntity> CREATOR =
      new Parcelable.Creator<PublishEntity>() {
        @Override public PublishEntity createFromParcel(Parcel source) {
          return new PublishEntity(source);
        }

        @Override public PublishEntity[] newArray(int size) {
          return new PublishEntity[size];
        }
      };
}
