/*
 * Holds one mock exam record, decoded from JSON by Gson and copied through a Parcel field by
 * field. MockExamService returns lists of these for unfinished and completed papers, and a single
 * one from getPaperState. Every field except time names its JSON key explicitly, so renaming a
 * Java field leaves decoding unchanged, while editing an annotation changes which key is read.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and that order
 * alone tells the reader which value is which.
 */
package com.ixnevel.corelib.core.network.service.mockexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 模考-历史记录
 */
public class MockExamRecordsEntity implements Parcelable {

    /**
     * Most values arrive as strings, even ids, scores and dates, so any arithmetic on them needs
     * parsing first; besides time, only scoreStatus and totalScore are numeric.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("client_id")
    public String clientId;
    @SerializedName("create_id")
    public String createId;
    @SerializedName("created")
    public String created;
    @SerializedName("update_id")
    public String updateId;
    @SerializedName("updated")
    public String updated;
    @SerializedName("state")
    public String state;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("category")
    public String category;
    @SerializedName("target_id")
    public String targetId;
    @SerializedName("pager_id")
    public String pagerId;
    @SerializedName("student_id")
    public String studentId;
    @SerializedName("score")
    public String score;
    /**
     * An int rather than a string, so a record whose JSON lacks score_status holds 0.
     */
    @SerializedName("score_status")
    public int scoreStatus;
    @SerializedName("score_time")
    public String scoreTime;
    @SerializedName("completed")
    public String completed;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("memo")
    public String memo;
    @SerializedName("astring")
    public String astring;
    @SerializedName("machine_score")
    public String machineScore;
    @SerializedName("tearcher_score")
    public String tearcherScore;
    @SerializedName("tearcher_date")
    public String tearcherDate;
    @SerializedName("etype")
    public String etype;
    @SerializedName("task_status")
    public String taskStatus;
    @SerializedName("exa_startdate")
    public String exaStartdate;
    @SerializedName("exa_enddate")
    public String exaEnddate;
    @SerializedName("client")
    public String client;
    /**
     * Decoded as a double, so a value such as 85.5 keeps its fraction; it is the last value
     * written to and read from the Parcel.
     */
    @SerializedName("total_score")
    public double totalScore;
    /**
     * Has no SerializedName, so Gson maps it from the JSON key time by field name.
     */
    public int time;


    /**
     * Each value prints with its field name; strings are wrapped in quotes, so a null shows as
     * 'null' while an empty string shows as ''.
     */
    @Override
    public String toString() {
        return "MockExamRecordsEntity{" +
                "id='" + id + '\'' +
                ", clientId='" + clientId + '\'' +
                ", createId='" + createId + '\'' +
                ", created='" + created + '\'' +
                ", updateId='" + updateId + '\'' +
                ", updated='" + updated + '\'' +
                ", state='" + state + '\'' +
                ", taskId='" + taskId + '\'' +
                ", category='" + category + '\'' +
                ", targetId='" + targetId + '\'' +
                ", pagerId='" + pagerId + '\'' +
                ", studentId='" + studentId + '\'' +
                ", score='" + score + '\'' +
                ", scoreStatus=" + scoreStatus +
                ", scoreTime='" + scoreTime + '\'' +
                ", completed='" + completed + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", memo='" + memo + '\'' +
                ", astring='" + astring + '\'' +
                ", machineScore='" + machineScore + '\'' +
                ", tearcherScore='" + tearcherScore + '\'' +
                ", tearcherDate='" + tearcherDate + '\'' +
                ", etype='" + etype + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", exaStartdate='" + exaStartdate + '\'' +
                ", exaEnddate='" + exaEnddate + '\'' +
                ", client='" + client + '\'' +
                ", totalScore='" + totalScore + '\'' +
                '}';
    }

    public MockExamRecordsEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 29 values: 13 strings from id to score, scoreStatus as an int, 14 strings from
     * scoreTime to client, and totalScore as a double at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clientId);
        dest.writeString(this.createId);
        dest.writeString(this.created);
        dest.writeString(this.updateId);
        dest.writeString(this.updated);
        dest.writeString(this.state);
        dest.writeString(this.taskId);
        dest.writeString(this.category);
        dest.writeString(this.targetId);
        dest.writeString(this.pagerId);
        dest.writeString(this.studentId);
        dest.writeString(this.score);
        // Must stay between score and scoreTime to match readInt in the Parcel constructor; moving
        // it would make every later read consume the wrong bytes.
        dest.writeInt(this.scoreStatus);
        dest.writeString(this.scoreTime);
        dest.writeString(this.completed);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.memo);
        dest.writeString(this.astring);
        dest.writeString(this.machineScore);
        dest.writeString(this.tearcherScore);
        dest.writeString(this.tearcherDate);
        dest.writeString(this.etype);
        dest.writeString(this.taskStatus);
        dest.writeString(this.exaStartdate);
        dest.writeString(this.exaEnddate);
        dest.writeString(this.client);
        dest.writeDouble(this.totalScore);
    }

    /**
     * Mirrors writeToParcel line for line; adding a field means adding a write and a read at the
     * same position in both methods.
     */
    protected MockExamRecordsEntity(Parcel in) {
        this.id = in.readString();
        this.clientId = in.readString();
        this.createId = in.readString();
        this.created = in.readString();
        this.updateId = in.readString();
        this.updated = in.readString();
        this.state = in.readString();
        this.taskId = in.readString();
        this.category = in.readString();
        this.targetId = in.readString();
        this.pagerId = in.readString();
        this.studentId = in.readString();
        this.score = in.readString();
        this.scoreStatus = in.readInt();
        this.scoreTime = in.readString();
        this.completed = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.memo = in.readString();
        this.astring = in.readString();
        this.machineScore = in.readString();
        this.tearcherScore = in.readString();
        this.tearcherDate = in.readString();
        this.etype = in.readString();
        this.taskStatus = in.readString();
        this.exaStartdate = in.readString();
        this.exaEnddate = in.readString();
        this.client = in.readString();
        // readDouble must pair with the writeDouble at the end of writeToParcel; reading those
        // bytes as an int or a string would misread them.
        this.totalScore = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild records, or arrays of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<MockExamRecordsEntity> CREATOR = new Parcelable.Creator<MockExamRecordsEntity>() {
        @Override
        public MockExamRecordsEntity createFromParcel(Parcel source) {
            return new MockExamRecordsEntity(source);
        }

        @Override
        public MockExamRecordsEntity[] newArray(int size) {
            return new MockExamRecordsEntity[size];
        }
    };
}
