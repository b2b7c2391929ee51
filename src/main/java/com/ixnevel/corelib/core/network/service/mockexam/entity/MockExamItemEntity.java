/*
 * Holds one mock exam paper as decoded from JSON and copies it through a Parcel field by field;
 * isCompleted turns the string flag into a boolean for callers.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 模考试卷实体
 */
public class MockExamItemEntity implements Parcelable {

    public String id;
    public String aname;
    public String tag;
    public String completed;//是否完成
    /**
     * Because the class has a no-argument constructor, Gson keeps these initial values when the
     * JSON omits the key, so a paper without free counts as 1 and one without is_vip as 0.
     */
    public int free = 1;//是否免费
    @SerializedName("is_vip")
    public int isVip = 0;

    /**
     * TextUtils.equals tolerates null, so only the exact string "1" yields true; "0", " 1" or a
     * missing value all yield false.
     */
    public boolean isCompleted() {
        return TextUtils.equals(completed, "1");
    }

    @Override
    public String toString() {
        return "MockExamItemEntity{" +
                "id='" + id + '\'' +
                ", aname='" + aname + '\'' +
                ", tag='" + tag + '\'' +
                ", completed='" + completed + '\'' +
                ", free=" + free +
                ", isVip=" + isVip +
                '}';
    }

    public MockExamItemEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.aname);
        dest.writeString(this.tag);
        dest.writeString(this.completed);
        // The two ints follow the four strings both here and in the Parcel constructor; reordering
        // either side would shift every later read.
        dest.writeInt(this.free);
        dest.writeInt(this.isVip);
    }

    protected MockExamItemEntity(Parcel in) {
        this.id = in.readString();
        this.aname = in.readString();
        this.tag = in.readString();
        this.completed = in.readString();
        this.free = in.readInt();
        this.isVip = in.readInt();
    }

    public static final Parcelable.Creator<MockExamItemEntity> CREATOR = new Parcelable.Creator<MockExamItemEntity>() {
        @Override
        public MockExamItemEntity createFromParcel(Parcel source) {
            return new MockExamItemEntity(source);
        }

        @Override
        public MockExamItemEntity[] newArray(int size) {
            return new MockExamItemEntity[size];
        }
    };
}
