/*
 * Holds the values Gson maps from a start-of-test response, two longs, three strings and a nested
 * LastProblemEntity, and carries them across a Parcel. writeToParcel and the Parcel constructor
 * must agree on both order and width: the longs use writeLong and readLong, the strings use
 * writeString and readString, and the nested object goes through writeParcelable and
 * readParcelable.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StartTestPagerEntity implements Parcelable {
  /**
   * The JSON starttime and retime values land in longs, so numbers beyond the int range are kept
   * whole.
   */
  @SerializedName("starttime") public long startTime;
  @SerializedName("retime") public long reTime;
  @SerializedName("resultid") public String resultId;
  @SerializedName("result_end_time") public String resultEndTime;
  @SerializedName("start_question_id") public String startQuestionId;
  public LastProblemEntity lastProblem;

  @Override public String toString() {
    return "StartTestPagerEntity{"
        + "startTime="
        + startTime
        + ", reTime="
        + reTime
        + ", resultId='"
        + resultId
        + '\''
        + ", resultEndTime='"
        + resultEndTime
        + '\''
        + ", lastProblem="
        + lastProblem
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The parcelled fields are startTime, reTime, resultId, resultEndTime, startQuestionId and
   * lastProblem, in that order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.startTime);
    dest.writeLong(this.reTime);
    dest.writeString(this.resultId);
    dest.writeString(this.resultEndTime);
    dest.writeString(this.startQuestionId);
    // writeParcelable writes the class name and then the object's own fields. When lastProblem is
    // null it writes a null marker instead, so a missing value comes back as null.
    dest.writeParcelable(this.lastProblem, flags);
  }

  public StartTestPagerEntity() {
  }

  protected StartTestPagerEntity(Parcel in) {
    this.startTime = in.readLong();
    this.reTime = in.readLong();
    this.resultId = in.readString();
    this.resultEndTime = in.readString();
    this.startQuestionId = in.readString();
    // The class loader passed here resolves the class name that writeParcelable stored, and
    // LastProblemEntity's CREATOR then builds the instance.
    this.lastProblem = in.readParcelable(LastProblemEntity.class.getClassLoader());
  }

  public static final Parcelable.Creator<StartTestPagerEntity> CREATOR =
      new Parcelable.Creator<StartTestPagerEntity>() {
        @Override public StartTestPagerEntity createFromParcel(Parcel source) {
          return new StartTestPagerEntity(source);
        }

        @Override public StartTestPagerEntity[] newArray(int size) {
          return new StartTestPagerEntity[size];
        }
      };
}
