/*
 * Holds a paper's basic record as Gson maps it from snake_case JSON keys, and carries the same 25
 * fields across a Parcel. Gson matches fields by the names in @SerializedName, while writeToParcel
 * and the Parcel constructor depend only on position, so the write list and the read list must
 * stay in step. TestPaperEntity nests one instance and restores it with readParcelable, which uses
 * CREATOR.
 */
package com.ixnevel.mockexam.entity.v0.testpager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 试卷基础信息
 */

public class PagerEntity implements Parcelable {

  /**
   * Each annotation names the JSON key Gson reads into the field, so the Java name can differ from
   * the key, as with area_code into areaCode. When a key is missing from the JSON, an int field
   * keeps its default of 0 and a String field stays null.
   */
  @SerializedName("id") public String id;
  @SerializedName("create_id") public String createId;
  @SerializedName("created") public String created;
  @SerializedName("update_id") public String updateId;
  @SerializedName("updated") public String updated;
  @SerializedName("state") public int state;
  @SerializedName("category") public int category;
  @SerializedName("atype") public int atype;
  @SerializedName("stype") public int stype;
  @SerializedName("aname") public String aname;
  @SerializedName("area_code") public String areaCode;
  @SerializedName("partyear") public int partyear;
  @SerializedName("subject") public int subject;
  @SerializedName("period") public int period;
  @SerializedName("semester") public int semester;
  @SerializedName("memo") public String memo;
  @SerializedName("download") public String download;
  @SerializedName("etype") public int etype;
  @SerializedName("school_id") public int schoolId;
  @SerializedName("auditing") public int auditing;
  @SerializedName("is_del") public int isDel;
  @SerializedName("total_score") public int totalScore;
  @SerializedName("total_time") public int totalTime;
  @SerializedName("app_id") public String appId;
  @SerializedName("sort") public int sort;

  /**
   * Prints every field for logging, with the String fields wrapped in single quotes.
   */
  @Override public String toString() {
    return "PagerEntity{"
        + "id='"
        + id
        + '\''
        + ", createId='"
        + createId
        + '\''
        + ", created='"
        + created
        + '\''
        + ", updateId='"
        + updateId
        + '\''
        + ", updated='"
        + updated
        + '\''
        + ", state="
        + state
        + ", category="
        + category
        + ", atype="
        + atype
        + ", stype="
        + stype
        + ", aname='"
        + aname
        + '\''
        + ", areaCode='"
        + areaCode
        + '\''
        + ", partyear="
        + partyear
        + ", subject="
        + subject
        + ", period="
        + period
        + ", semester="
        + semester
        + ", memo='"
        + memo
        + '\''
        + ", download='"
        + download
        + '\''
        + ", etype="
        + etype
        + ", schoolId="
        + schoolId
        + ", auditing="
        + auditing
        + ", isDel="
        + isDel
        + ", totalScore="
        + totalScore
        + ", totalTime="
        + totalTime
        + ", appId='"
        + appId
        + '\''
        + ", sort="
        + sort
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Strings and ints are mixed in a fixed sequence. At each step the reader must call the matching
   * read method, because reading an int where a string was written would misalign every later
   * field.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.createId);
    dest.writeString(this.created);
    dest.writeString(this.updateId);
    dest.writeString(this.updated);
    dest.writeInt(this.state);
    dest.writeInt(this.category);
    dest.writeInt(this.atype);
    dest.writeInt(this.stype);
    dest.writeString(this.aname);
    dest.writeString(this.areaCode);
    dest.writeInt(this.partyear);
    dest.writeInt(this.subject);
    dest.writeInt(this.period);
    dest.writeInt(this.semester);
    dest.writeString(this.memo);
    dest.writeString(this.download);
    dest.writeInt(this.etype);
    dest.writeInt(this.schoolId);
    dest.writeInt(this.auditing);
    dest.writeInt(this.isDel);
    dest.writeInt(this.totalScore);
    dest.writeInt(this.totalTime);
    dest.writeString(this.appId);
    dest.writeInt(this.sort);
  }

  public PagerEntity() {
  }

  /**
   * Mirrors writeToParcel field for field. For example, the 24th value written is appId as a
   * string and the 25th is sort as an int, so they are read here in that order and with those
   * types.
   */
  protected PagerEntity(Parcel in) {
    this.id = in.readString();
    this.createId = in.readString();
    this.created = in.readString();
    this.updateId = in.readString();
    this.updated = in.readString();
    this.state = in.readInt();
    this.category = in.readInt();
    this.atype = in.readInt();
    this.stype = in.readInt();
    this.aname = in.readString();
    this.areaCode = in.readString();
    this.partyear = in.readInt();
    this.subject = in.readInt();
    this.period = in.readInt();
    this.semester = in.readInt();
    this.memo = in.readString();
    this.download = in.readString();
    this.etype = in.readInt();
    this.schoolId = in.readInt();
    this.auditing = in.readInt();
    this.isDel = in.readInt();
    this.totalScore = in.readInt();
    this.totalTime = in.readInt();
    this.appId = in.readString();
    this.sort = in.readInt();
  }

  /**
   * Although it is declared after the constructor, this is a static final field, so it is set when
   * the class loads, before any Parcel can be read through it.
   */
  public static final Creator<PagerEntity> CREATOR = new Creator<PagerEntity>() {
    @Override public PagerEntity createFromParcel(Parcel source) {
      return new PagerEntity(source);
    }

    @Override public PagerEntity[] newArray(int size) {
      return new PagerEntity[size];
    }
  };
}
