/*
 * Holds two URL lists, one for sound and one for pictures, as Gson maps them from sound_eng_urls
 * and pic_urls. Both are carried across a Parcel as string lists, written and read in the same
 * order.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 预加载资源队列
 */
public class PrepareLoadListEntity implements Parcelable {

  @SerializedName("sound_eng_urls") public List<String> soundEngUrls;
  @SerializedName("pic_urls") public List<String> picUrls;

  @Override public String toString() {
    return "PrepareLoadListEntity{"
        + "soundEngUrls="
        + soundEngUrls
        + ", picUrls="
        + picUrls
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeStringList writes a length and then each string. A null list is written as -1, and
    // createStringArrayList reads that back as null, so an empty list and a null list stay
    // distinct after the round trip.
    dest.writeStringList(this.soundEngUrls);
    dest.writeStringList(this.picUrls);
  }

  public PrepareLoadListEntity() {
  }

  protected PrepareLoadListEntity(Parcel in) {
    this.soundEngUrls = in.createStringArrayList();
    this.picUrls = in.createStringArrayList();
  }

  public static final Parcelable.Creator<PrepareLoadListEntity> CREATOR =
      new Parcelable.Creator<PrepareLoadListEntity>() {
        @Override public PrepareLoadListEntity createFromParcel(Parcel source) {
          return new PrepareLoadListEntity(source);
        }

        @Override public PrepareLoadListEntity[] newArray(int size) {
          return new PrepareLoadListEntity[size];
        }
      };
}
