/*
 * Holds an answer value and its text form, and writes both strings to a Parcel in the order answer
 * then text, which the Parcel constructor reads back.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.testpager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答案实体
 */
public class AnswersEntity implements Parcelable {

	public String answer;// 正确答案
	public String text; // 文字答案

	@Override
	public String toString() {
		return "AnswersEntity{" + "answer='" + answer + '\'' + ", text='" + text + '\'' + '}';
	}

	public AnswersEntity() {}

	/**
	 * Must read in the same order as writeToParcel; strings written as null come back as null.
	 */
	protected AnswersEntity(Parcel in) {
		this.answer = in.readString();
		this.text = in.readString();
	}

	@Override public int describeContents() {return 0;}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.answer);
		dest.writeString(this.text);
	}

	public static final Creator<AnswersEntity> CREATOR = new Creator<AnswersEntity>() {
		@Override public AnswersEntity createFromParcel(Parcel source) {return new AnswersEntity(source);}

		@Override public AnswersEntity[] newArray(int size) {return new AnswersEntity[size];}
	};
}
