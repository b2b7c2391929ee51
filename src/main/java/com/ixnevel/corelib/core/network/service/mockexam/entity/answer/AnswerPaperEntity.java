/*
 * Holds one exam paper's details and the user's state on it, filled from JSON by Gson either
 * directly or through objectFromData, and written to Parcels. Public fields map to snake_case JSON
 * keys through SerializedName. completed, result_id, memo and redo are private, have no
 * SerializedName and are reached through getters and setters, so Gson matches them by field name.
 * isCompleted and hasScore turn the int flags completed and scoreStatus into booleans.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 试卷实体类
 */
public class AnswerPaperEntity implements Parcelable {

    //试卷id
    @SerializedName("id")
    public String id;
    //试卷名称
    @SerializedName("aname")
    public String aname;
    //总分
    @SerializedName("total_score")
    public double totalScore;
    //总共的题目数目
    @SerializedName("total_question")
    public int totalQuestion;

    //自己的得分
    @SerializedName("my_score")
    public  String myScore;

    //试卷类型

    @SerializedName("category")
    public int category;

    //剩余时间

    @SerializedName("now_time")
    public String nowTime;
    //总时长
    @SerializedName("total_time")
    public long totalTime;

    /**
     * Only fields written in writeToParcel survive parcelling: scoreStatus, completed, result_id,
     * memo and redo are written there too.
     */
    @SerializedName("vip_need")
    public int vipNeed;
    //1 表示有得分
    @SerializedName("score_status")
    public int scoreStatus;

    //是否已完成: 0:未完成,1:已完成
    private int completed;
    //结果id
    private int result_id;
    //备注
    private String memo;
    //重做
    private int redo;



    public int getCompleted() {
        return completed;
    }

    /**
     * Pass 1 to mark the paper finished so that isCompleted returns true; any other value reads as
     * not completed.
     */
    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getRedo() {
        return redo;
    }

    public void setRedo(int redo) {
        this.redo = redo;
    }

    public int getResult_id() {
        return result_id;
    }

    public void setResult_id(int result_id) {
        this.result_id = result_id;
    }

    /**
     * Creates a fresh Gson on each call and parses str into a new instance. Malformed JSON makes
     * Gson throw rather than return a partial object, and a null or empty str yields null.
     */
    public static AnswerPaperEntity objectFromData(String str) {

        return new Gson().fromJson(str, AnswerPaperEntity.class);
    }

    @Override
    public String toString() {
        return "AnswerPaperEntity{" +
                "id='" + id + '\'' +
                ", aname='" + aname + '\'' +
                ", myScore=" + myScore +
                ", totalTime=" + totalTime +
                ", totalScore=" + totalScore +
                ", category=" + category +
                ", nowTime='" + nowTime + '\'' +
                ", totalQuestion=" + totalQuestion +
                ", vipNeed=" + vipNeed +
                '}';
    }

    /**
     * True only for the value 1; 0 and any other stored value count as not completed.
     */
    public boolean isCompleted() {
        return completed == 1;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    /**
     * Only the value 1 makes hasScore return true.
     */
    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    /**
     * Follows the same rule as isCompleted: only scoreStatus 1 counts as having a score, so 0 or 2
     * both give false.
     */
    public boolean hasScore(){
        return  scoreStatus == 1;
    }


    public AnswerPaperEntity() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order differs from declaration order; the constructor must read in this exact
        // order: id, aname, myScore, totalTime, totalScore, category, nowTime, totalQuestion,
        // vipNeed, scoreStatus, completed, result_id, memo, redo.
        dest.writeString(this.id);
        dest.writeString(this.aname);
        dest.writeString(this.myScore);
        dest.writeLong(this.totalTime);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.category);
        dest.writeString(this.nowTime);
        dest.writeInt(this.totalQuestion);
        dest.writeInt(this.vipNeed);
        dest.writeInt(this.scoreStatus);
        dest.writeInt(this.completed);
        dest.writeInt(this.result_id);
        dest.writeString(this.memo);
        dest.writeInt(this.redo);
    }

    /**
     * Each read must match its write in type as well as position. For example, reading totalTime
     * with readInt instead of readLong would shift every later field.
     */
    protected AnswerPaperEntity(Parcel in) {
        this.id = in.readString();
        this.aname = in.readString();
        this.myScore = in.readString();
        this.totalTime = in.readLong();
        this.totalScore = in.readDouble();
        this.category = in.readInt();
        this.nowTime = in.readString();
        this.totalQuestion = in.readInt();
        this.vipNeed = in.readInt();
        this.scoreStatus = in.readInt();
        this.completed = in.readInt();
        this.result_id = in.readInt();
        this.memo = in.readString();
        this.redo = in.readInt();
    }

    /**
     * Parcel readers, such as AnswerHomeEntity's readParcelable call, use this to rebuild a paper
     * through the protected constructor.
     */
    public static final Creator<AnswerPaperEntity> CREATOR = new Creator<AnswerPaperEntity>() {
        @Override
        public AnswerPaperEntity createFromParcel(Parcel source) {
            return new AnswerPaperEntity(source);
        }

        @Override
        public AnswerPaperEntity[] newArray(int size) {
            return new AnswerPaperEntity[size];
        }
    };
}
