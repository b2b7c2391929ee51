/*
 * Pairs an itemId with a content string and carries both across a Parcel. BlanksEntity rebuilds
 * its item list through this class's CREATOR, which calls the Parcel constructor.
 */
package com.ixnevel.mockexam.entity.v0.blanks;

import android.os.Parcel;
import android.os.Parcelable;

public class BlanksItemEntity implements Parcelable {

  public String itemId;

  public String content;

  public static final Creator<BlanksItemEntity> CREATOR = new Creator<BlanksItemEntity>() {
    @Override public BlanksItemEntity createFromParcel(Parcel in) {
      return new BlanksItemEntity(in);
    }

    @Override public BlanksItemEntity[] newArray(int size) {
      return new BlanksItemEntity[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.itemId);
    dest.writeString(this.content);
  }

  public BlanksItemEntity() {
  }

  /**
   * Both values are strings, so reading them in the wrong order would not fail; it would quietly
   * put the content into itemId.
   */
  protected BlanksItemEntity(Parcel in) {
    this.itemId = in.readString();
    this.content = in.readString();
  }

  @Override public String toString() {
    return "BlanksItemEntity{" + "itemId='" + itemId + '\'' + ", content='" + content + '\'' + '}';
  }
}
