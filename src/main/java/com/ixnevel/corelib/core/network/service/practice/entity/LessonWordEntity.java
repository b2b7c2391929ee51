/*
 * Carries one lesson word as private fields exposed through plain getters and setters. Instances
 * come from JSON through objectFromData, which matches each key to the field of the same name.
 * They also come from a Parcel through CREATOR and the protected constructor, which reads back
 * what writeToParcel wrote. Both Parcel methods walk the same 32 fields in declaration order, so
 * adding, removing or reordering a field means editing both in step.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * No no-argument constructor is declared, so Gson allocates instances without running a
 * constructor. Any field absent from the JSON stays at its type default: 0 for ints and null for
 * Strings.
 */
public class LessonWordEntity implements Parcelable {
    private int id;
    private int create_id;
    private String created;
    private int update_id;
    private String updated;
    private int state;
    private int content_id;
    /**
     * lessons_id here and lesson_id at the end are two separate fields with two separate keys,
     * each parcelled at its own position.
     */
    private int lessons_id;
    private int flag;
    private String astring;
    private String sense;
    private String evaluation;
    /**
     * The four category and sense pairs are single fields, not a list, so each one takes its own
     * write and read call in the Parcel methods.
     */
    private String category1;
    private String sense1;
    private String category2;
    private String sense2;
    private String category3;
    private String sense3;
    private String category4;
    private String sense4;
    /**
     * The four sound fields and the three sound URL fields are independent Strings, parcelled one
     * after another in the order declared here.
     */
    private String sound_eng_male;
    private String sound_eng_female;
    private String sound_usa_male;
    private String sound_usa_female;
    private String pic;
    /**
     * is_key is an int, not a boolean, and goes through writeInt and readInt like the other ints.
     */
    private int is_key;
    private int sort;
    private String sound_eng_female_url;
    private String sound_eng_male_url;
    private String sound_eng_url;
    private String flag_text;
    private int lesson_id;

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Ints go through writeInt and Strings through writeString in declaration order, and the
     * constructor must read the same type at each step. For example, moving only the created write
     * above create_id here would make the constructor read create_id from the bytes of a String.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.create_id);
        dest.writeString(this.created);
        dest.writeInt(this.update_id);
        dest.writeString(this.updated);
        dest.writeInt(this.state);
        dest.writeInt(this.content_id);
        dest.writeInt(this.lessons_id);
        dest.writeInt(this.flag);
        dest.writeString(this.astring);
        dest.writeString(this.sense);
        dest.writeString(this.evaluation);
        dest.writeString(this.category1);
        dest.writeString(this.sense1);
        dest.writeString(this.category2);
        dest.writeString(this.sense2);
        dest.writeString(this.category3);
        dest.writeString(this.sense3);
        dest.writeString(this.category4);
        dest.writeString(this.sense4);
        dest.writeString(this.sound_eng_male);
        dest.writeString(this.sound_eng_female);
        dest.writeString(this.sound_usa_male);
        dest.writeString(this.sound_usa_female);
        dest.writeString(this.pic);
        dest.writeInt(this.is_key);
        dest.writeInt(this.sort);
        dest.writeString(this.sound_eng_female_url);
        dest.writeString(this.sound_eng_male_url);
        dest.writeString(this.sound_eng_url);
        dest.writeString(this.flag_text);
        dest.writeInt(this.lesson_id);
    }

    /**
     * Mirrors writeToParcel call for call; a String that was null when written comes back as null.
     */
    protected LessonWordEntity(Parcel in) {
        this.id = in.readInt();
        this.create_id = in.readInt();
        this.created = in.readString();
        this.update_id = in.readInt();
        this.updated = in.readString();
        this.state = in.readInt();
        this.content_id = in.readInt();
        this.lessons_id = in.readInt();
        this.flag = in.readInt();
        this.astring = in.readString();
        this.sense = in.readString();
        this.evaluation = in.readString();
        this.category1 = in.readString();
        this.sense1 = in.readString();
        this.category2 = in.readString();
        this.sense2 = in.readString();
        this.category3 = in.readString();
        this.sense3 = in.readString();
        this.category4 = in.readString();
        this.sense4 = in.readString();
        this.sound_eng_male = in.readString();
        this.sound_eng_female = in.readString();
        this.sound_usa_male = in.readString();
        this.sound_usa_female = in.readString();
        this.pic = in.readString();
        this.is_key = in.readInt();
        this.sort = in.readInt();
        this.sound_eng_female_url = in.readString();
        this.sound_eng_male_url = in.readString();
        this.sound_eng_url = in.readString();
        this.flag_text = in.readString();
        // lesson_id is read last, just as it is written last; appending a new field after it in
        // both methods leaves every earlier position unchanged.
        this.lesson_id = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling a LessonWordEntity, alone or inside a
     * typed list; newArray gives an array of nulls of the given size.
     */
    public static final Parcelable.Creator<LessonWordEntity> CREATOR =
            new Parcelable.Creator<LessonWordEntity>() {
                @Override public LessonWordEntity createFromParcel(Parcel source) {
                    return new LessonWordEntity(source);
                }

                @Override public LessonWordEntity[] newArray(int size) {
                    return new LessonWordEntity[size];
                }
            };

    /**
     * Parses a JSON string into a LessonWordEntity.
     */
    public static LessonWordEntity objectFromData(String str) {
        // A fresh Gson is built on each call; malformed JSON makes fromJson throw
        // JsonSyntaxException, and keys that match no field are ignored.
        return new Gson().fromJson(str, LessonWordEntity.class);
    }

    /**
     * The getters from here on return each field as stored, with no default, so String getters can
     * return null when the JSON or the Parcel left the field unset.
     */
    public String getAstring() {
        return astring;
    }

    public String getCategory1() {
        return category1;
    }

    public String getCategory2() {
        return category2;
    }

    public String getCategory3() {
        return category3;
    }

    public String getCategory4() {
        return category4;
    }

    public int getContent_id() {
        return content_id;
    }

    public int getCreate_id() {
        return create_id;
    }

    public String getCreated() {
        return created;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlag_text() {
        return flag_text;
    }

    public int getId() {
        return id;
    }

    public int getIs_key() {
        return is_key;
    }

    /**
     * Returns lesson_id, which differs by only one letter from lessons_id, read by the next
     * getter.
     */
    public int getLesson_id() {
        return lesson_id;
    }

    public int getLessons_id() {
        return lessons_id;
    }

    public String getPic() {
        return pic;
    }

    public String getSense() {
        return sense;
    }

    public String getSense1() {
        return sense1;
    }

    public String getSense2() {
        return sense2;
    }

    public String getSense3() {
        return sense3;
    }

    public String getSense4() {
        return sense4;
    }

    public int getSort() {
        return sort;
    }

    public String getSound_eng_female() {
        return sound_eng_female;
    }

    public String getSound_eng_female_url() {
        return sound_eng_female_url;
    }

    public String getSound_eng_male() {
        return sound_eng_male;
    }

    public String getSound_eng_male_url() {
        return sound_eng_male_url;
    }

    public String getSound_eng_url() {
        return sound_eng_url;
    }

    public String getSound_usa_female() {
        return sound_usa_female;
    }

    public String getSound_usa_male() {
        return sound_usa_male;
    }

    public int getState() {
        return state;
    }

    public int getUpdate_id() {
        return update_id;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * Setters assign without any check and change only this instance; a Parcel written before the
     * call keeps the old value.
     */
    public void setAstring(String astring) {
        this.astring = astring;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public void setCategory4(String category4) {
        this.category4 = category4;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlag_text(String flag_text) {
        this.flag_text = flag_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_key(int is_key) {
        this.is_key = is_key;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLessons_id(int lessons_id) {
        this.lessons_id = lessons_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSense(String sense) {
        this.sense = sense;
    }

    public void setSense1(String sense1) {
        this.sense1 = sense1;
    }

    public void setSense2(String sense2) {
        this.sense2 = sense2;
    }

    public void setSense3(String sense3) {
        this.sense3 = sense3;
    }

    public void setSense4(String sense4) {
        this.sense4 = sense4;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSound_eng_female(String sound_eng_female) {
        this.sound_eng_female = sound_eng_female;
    }

    public void setSound_eng_female_url(String sound_eng_female_url) {
        this.sound_eng_female_url = sound_eng_female_url;
    }

    public void setSound_eng_male(String sound_eng_male) {
        this.sound_eng_male = sound_eng_male;
    }

    public void setSound_eng_male_url(String sound_eng_male_url) {
        this.sound_eng_male_url = sound_eng_male_url;
    }

    public void setSound_eng_url(String sound_eng_url) {
        this.sound_eng_url = sound_eng_url;
    }

    public void setSound_usa_female(String sound_usa_female) {
        this.sound_usa_female = sound_usa_female;
    }

    public void setSound_usa_male(String sound_usa_male) {
        this.sound_usa_male = sound_usa_male;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdate_id(int update_id) {
        this.update_id = update_id;
    }

    /**
     * updated, like created, is kept as the String it was given, with no date parsing anywhere in
     * this class.
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
