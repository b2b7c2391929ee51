/*
 * Holds an answer string and a text string and carries them across a Parcel in that order.
 * TestPaperEntity rebuilds its lists of these through CREATOR.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswersEntity implements Parcelable {

  public String answer;

  public String text;

  public static final Creator<AnswersEntity> CREATOR = new Creator<AnswersEntity>() {
    @Override public AnswersEntity createFromParcel(Parcel in) {
      return new AnswersEntity(in);
    }

    @Override public AnswersEntity[] newArray(int size) {
      return new AnswersEntity[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.answer);
    dest.writeString(this.text);
  }

  public AnswersEntity() {
  }

  /**
   * A Parcel stores values without names, so these reads must match writeToParcel exactly in
   * count, type and order.
   */
  protected AnswersEntity(Parcel in) {
    this.answer = in.readString();
    this.text = in.readString();
  }

  @Override public String toString() {
    return "AnswersEntity{" + "answer='" + answer + '\'' + ", text='" + text + '\'' + '}';
  }
}
