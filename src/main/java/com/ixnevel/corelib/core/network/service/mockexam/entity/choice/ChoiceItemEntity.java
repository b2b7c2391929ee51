package com.ixnevel.corelib.core.network.service.mockexam.entity.choice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one option of a choice question: a name, an answer id, a picture and a selected flag.
 * It copies these into a Parcel and back as three strings followed by one byte.
 */
public class ChoiceItemEntity implements Parcelable {

	public String  name;   // 选项名称
	/**
	 * Objects made with the no-arg constructor start with an empty string here; the Parcel
	 * constructor replaces it with the written value, which may be null.
	 */
	public String  answer = "";// 选项ID
	public String  pic;// 选项图片
	public boolean isSelect;// 是否选中，默认false

	@Override
	public String toString() {
		return "ChoiceItemEntity{" + "name='" + name + '\'' + ", answer='" + answer + '\'' + ", pic='" + pic + '\''
				+ ", isSelect=" + isSelect + '}';
	}

	public ChoiceItemEntity() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.answer);
		dest.writeString(this.pic);
		// The flag travels as byte 1 or 0; on reading, any non-zero byte counts as selected.
		dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
	}

	protected ChoiceItemEntity(Parcel in) {
		this.name = in.readString();
		this.answer = in.readString();
		this.pic = in.readString();
		this.isSelect = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ChoiceItemEntity> CREATOR = new Parcelable.Creator<ChoiceItemEntity>() {
		@Override public ChoiceItemEntity createFromParcel(Parcel source) {return new ChoiceItemEntity(source);}

		@Override public ChoiceItemEntity[] newArray(int size) {return new ChoiceItemEntity[size];}
	};
}
