/*
 * Describes one podcast entry as a Serializable bean and as the podcast_table schema. COLUMN_NAME
 * fixes the column order, CREATE_SQL builds the table from those names, and the int constants are
 * the matching positions, so a cursor reader can fetch each value by index. The collected flag is
 * kept as an int and exposed as a boolean.
 */
package com.fenvolio.im.v2.campus.bean;

import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * 播客Bean
 *
 */

public class PodcastBean implements Serializable,BaseColumns {

    public static final String TABLE_NAME = "podcast_table";
    /**
     * Thirteen names; array position is the column index used by the constants and by CREATE_SQL's
     * COLUMN_NAME[n] references.
     */
    public static final String[] COLUMN_NAME = new String[] {BaseColumns._ID, "targetType", "targetId", "pic", "targetTitle", "teacher","subTitle","gradeId","topicIntroduce","teacherIntroduce","collected","shareUrl","time"};
    /**
     * Declared types follow position: subTitle (6) and teacherIntroduce (9) are INTEGER, time (12)
     * has no declared type, and every other column after _id is TEXT. Under SQLite type affinity,
     * an INTEGER column keeps non-numeric text as text, and the untyped column stores values as
     * given.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_NAME[0] + " INTEGER PRIMARY KEY," + COLUMN_NAME[1] + " TEXT," + COLUMN_NAME[2] + " TEXT," + COLUMN_NAME[3] + " TEXT," + COLUMN_NAME[4] + " TEXT," + COLUMN_NAME[5]+ " TEXT," + COLUMN_NAME[6]+ " INTEGER," + COLUMN_NAME[7]+ " TEXT," + COLUMN_NAME[8]+ " TEXT," + COLUMN_NAME[9]+ " INTEGER," + COLUMN_NAME[10]+ " TEXT," + COLUMN_NAME[11]+ " TEXT," + COLUMN_NAME[12]+ ");";

    /**
     * Indexes into COLUMN_NAME; for example TIME 12 is the last, untyped column.
     */
    public static final int ID = 0;
    public static final int TARGET_TYPE = 1;
    public static final int TARGET_ID = 2;
    public static final int PIC = 3;
    public static final int TARGET_TITLE = 4;
    public static final int TEACHER = 5;
    public static final int SUB_TITLE = 6;
    public static final int GRADE_ID = 7;
    public static final int TOPIC_INTRODUCE = 8;
    public static final int TEACHER_INTRODUCE = 9;
    public static final int COLLECTED = 10;
    public static final int SHARE_URL = 11;
    public static final int TIME = 12;

    private int targetType;
    private long targetId;
    private String time;
    private String pic;
    private String targetTitle;
    private String teacher;
    /**
     * Stored as an int code; only 1 counts as collected.
     */
    private int collected;
    private String subTitle;
    private int gradeId;
    private String topicIntroduce;
    private String teacherIntroduce;
    private String shareUrl;

    /**
     * Returns true only when collected is exactly 1, so 0, 2 or -1 all read as not collected.
     */
    public boolean getCollected() {
        return collected == 1;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getPic() {
        return pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public String getTime() {
        return time;
    }

    public String getTopicIntroduce() {
        return topicIntroduce;
    }

    /**
     * Takes the raw int, so a caller passes 1 to mark the entry collected, and getCollected then
     * returns true.
     */
    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopicIntroduce(String topicIntroduce) {
        this.topicIntroduce = topicIntroduce;
    }
}
