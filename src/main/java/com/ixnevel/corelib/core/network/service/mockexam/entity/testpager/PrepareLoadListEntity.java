/*
 * Holds two lists of URL strings, filled by Gson from sound_eng_urls and pic_urls. It copies both
 * into a Parcel and back as string lists, with the sound list first.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepareLoadListEntity implements Parcelable {
	@SerializedName("sound_eng_urls")
	public List<String> soundEngUrls;
	@SerializedName("pic_urls")
	public List<String> picUrls;

	@Override
	public String toString() {
		return "PrepareLoadListEntity{" + "soundEngUrls=" + soundEngUrls + ", picUrls=" + picUrls + '}';
	}

	public PrepareLoadListEntity() {}

	protected PrepareLoadListEntity(Parcel in) {
		// createStringArrayList builds a new ArrayList, or returns null when a null list was
		// written, so a null list stays null after the round trip.
		this.soundEngUrls = in.createStringArrayList();
		this.picUrls = in.createStringArrayList();
	}

	@Override public int describeContents() {return 0;}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// The two lists are written in the same order the constructor reads them; swapping them on
		// one side would exchange sound and picture URLs.
		dest.writeStringList(this.soundEngUrls);
		dest.writeStringList(this.picUrls);
	}

	public static final Parcelable.Creator<PrepareLoadListEntity> CREATOR = new Parcelable.Creator<PrepareLoadListEntity>() {
		@Override public PrepareLoadListEntity createFromParcel(Parcel source) {return new PrepareLoadListEntity(source);}

		@Override public PrepareLoadListEntity[] newArray(int size) {return new PrepareLoadListEntity[size];}
	};
}
