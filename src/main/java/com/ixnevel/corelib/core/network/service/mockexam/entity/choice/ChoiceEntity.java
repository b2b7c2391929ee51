/*
 * Models a choice question with an id, a parent title, a display flag and a list of
 * ChoiceItemEntity options. isShowTitle turns the flag into a boolean, and the Parcel methods copy
 * all four fields in one fixed order.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.choice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ChoiceEntity implements Parcelable {

	/**
	 * Starts as an empty string, but the field initializer runs before the Parcel constructor
	 * body, which then overwrites it with whatever was written, null included.
	 */
	public String               id           = "";// 选择题主键
	public String               title;        // 父级题目
	public String               display;      // 是否显示二级题目
	public List<ChoiceItemEntity> choiceItems; // 选项


	/**
	 * Returns true only when display is exactly "0"; null, "1" or any other text gives false.
	 */
	public boolean isShowTitle() {
		return TextUtils.equals(display, "0");
	}

	@Override
	public String toString() {
		return "ChoiceEntity{" + "id='" + id + '\'' + ", title='" + title + '\'' + ", choiceItems=" + choiceItems + '}';
	}

	public ChoiceEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * id, title, display and choiceItems cross the Parcel. After a round trip, display keeps its
	 * value, so isShowTitle returns the same result.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.display);
		dest.writeTypedList(this.choiceItems);
	}

	protected ChoiceEntity(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.display = in.readString();
		// Rebuilds each option through ChoiceItemEntity.CREATOR; a list written as null comes back
		// as null.
		this.choiceItems = in.createTypedArrayList(ChoiceItemEntity.CREATOR);
	}

	public static final Parcelable.Creator<ChoiceEntity> CREATOR = new Parcelable.Creator<ChoiceEntity>() {
		@Override public ChoiceEntity createFromParcel(Parcel source) {return new ChoiceEntity(source);}

		@Override public ChoiceEntity[] newArray(int size) {return new ChoiceEntity[size];}
	};
}
