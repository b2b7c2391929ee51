/*
 * Holds three string ids, id, supid and endid, and carries them across a Parcel in that fixed
 * order. StartTestPagerEntity embeds one of these and restores it through readParcelable, which
 * finds CREATOR.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

public class LastProblemEntity implements Parcelable {

  public String id;

  public String supid;

  public String endid;

  public static final Creator<LastProblemEntity> CREATOR = new Creator<LastProblemEntity>() {
    @Override public LastProblemEntity createFromParcel(Parcel in) {
      return new LastProblemEntity(in);
    }

    @Override public LastProblemEntity[] newArray(int size) {
      return new LastProblemEntity[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.supid);
    dest.writeString(this.endid);
  }

  public LastProblemEntity() {
  }

  /**
   * The three fields are all strings, so a wrong read order would not throw; it would silently
   * swap the values, for example putting the written endid into supid.
   */
  protected LastProblemEntity(Parcel in) {
    this.id = in.readString();
    this.supid = in.readString();
    this.endid = in.readString();
  }

  @Override public String toString() {
    return "LastProblemEntity{"
        + "id='"
        + id
        + '\''
        + ", supid='"
        + supid
        + '\''
        + ", endid='"
        + endid
        + '\''
        + '}';
  }
}
