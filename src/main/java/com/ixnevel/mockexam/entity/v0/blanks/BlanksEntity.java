/*
 * Holds an icon URL and a list of BlanksItemEntity items and carries them across an Android
 * Parcel. writeToParcel writes the string and then the list, and the Parcel constructor that
 * CREATOR calls reads them back in that same order.
 */
package com.ixnevel.mockexam.entity.v0.blanks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BlanksEntity implements Parcelable {

  public String iconUrl;

  public List<BlanksItemEntity> blanksItems;

  public static final Creator<BlanksEntity> CREATOR = new Creator<BlanksEntity>() {
    @Override public BlanksEntity createFromParcel(Parcel in) {
      return new BlanksEntity(in);
    }

    @Override public BlanksEntity[] newArray(int size) {
      return new BlanksEntity[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.iconUrl);
    // writeTypedList writes the list size and then each item through its own writeToParcel. A null
    // list is written as a size of -1, and createTypedArrayList then returns null, so null
    // survives the round trip.
    dest.writeTypedList(this.blanksItems);
  }

  public BlanksEntity() {
  }

  protected BlanksEntity(Parcel in) {
    this.iconUrl = in.readString();
    this.blanksItems = in.createTypedArrayList(BlanksItemEntity.CREATOR);
  }

  @Override public String toString() {
    return "BlanksEntity{"
        + "iconUrl='"
        + iconUrl
        + '\''
        + ", blanksItems="
        + blanksItems
        + '}';
  }
}
