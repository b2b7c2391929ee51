/*
 * Describes one choice option with name, answer, picture and audio strings plus a selection flag,
 * and carries all five across a Parcel. Writes and reads follow the same fixed order, so a field
 * added on one side must go at the same position on the other.
 */
package com.ixnevel.mockexam.entity.v0.choice;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceItemEntity implements Parcelable {

  public String name;

  /**
   * An instance made with the no-arg constructor starts with an empty string here. The Parcel
   * constructor replaces it with whatever was written, and that can be null.
   */
  public String answer = "";

  public String pic;

  public String audioUrl;

  //用于多选题选中状态特性
  public boolean isSelect;

  public static final Creator<ChoiceItemEntity> CREATOR = new Creator<ChoiceItemEntity>() {
    @Override public ChoiceItemEntity createFromParcel(Parcel in) {
      return new ChoiceItemEntity(in);
    }

    @Override public ChoiceItemEntity[] newArray(int size) {
      return new ChoiceItemEntity[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.answer);
    dest.writeString(this.pic);
    dest.writeString(this.audioUrl);
    // The flag is stored as one byte: true becomes 1 and false becomes 0. The reader treats any
    // non-zero byte as true, so 1 comes back as true.
    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
  }

  public ChoiceItemEntity() {
  }

  protected ChoiceItemEntity(Parcel in) {
    this.name = in.readString();
    this.answer = in.readString();
    this.pic = in.readString();
    this.audioUrl = in.readString();
    this.isSelect = in.readByte() != 0;
  }

  /**
   * Prints name, answer, pic and isSelect.
   */
  @Override public String toString() {
    return "ChoiceItemEntity{"
        + "name='"
        + name
        + '\''
        + ", answer='"
        + answer
        + '\''
        + ", pic='"
        + pic
        + '\''
        + ", isSelect="
        + isSelect
        + '}';
  }
}
