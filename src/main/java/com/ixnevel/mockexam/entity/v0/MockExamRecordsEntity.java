/*
 * Holds one exam record as Gson reads it: who took which paper under which task, its scores,
 * status strings and exam dates, with every key named explicitly through SerializedName. Nearly
 * all values stay strings; only scoreStatus is an int and totalScore a double. writeToParcel and
 * the Parcel constructor walk the same 29 fields in the same order, so a new field must go into
 * both at the same position.
 */
package com.ixnevel.mockexam.entity.v0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MockExamRecordsEntity implements Parcelable {

    /**
     * Each key below is spelled out even where it equals the field name, so renaming a field does
     * not change the JSON key it reads.
     */
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "client_id")
    public String clientId;
    @SerializedName(value = "create_id")
    public String createId;
    @SerializedName(value = "created")
    public String created;
    @SerializedName(value = "update_id")
    public String updateId;
    @SerializedName(value = "updated")
    public String updated;
    @SerializedName(value = "state")
    public String state;
    @SerializedName(value = "task_id")
    public String taskId;
    @SerializedName(value = "category")
    public String category;
    @SerializedName(value = "target_id")
    public String targetId;
    @SerializedName(value = "pager_id")
    public String pagerId;
    @SerializedName(value = "student_id")
    public String studentId;
    /**
     * The score is kept as text, so comparing or summing it needs a parse by the caller;
     * scoreStatus below is numeric.
     */
    @SerializedName(value = "score")
    public String score;
    /**
     * Read and written as an int in the Parcel, between score and scoreTime; swapping that call
     * for a string call would misalign every later field.
     */
    @SerializedName(value = "score_status")
    public int scoreStatus;
    @SerializedName(value = "score_time")
    public String scoreTime;
    @SerializedName(value = "completed")
    public String completed;
    @SerializedName(value = "start_date")
    public String startDate;
    @SerializedName(value = "end_date")
    public String endDate;
    @SerializedName(value = "memo")
    public String memo;
    @SerializedName(value = "astring")
    public String astring;
    /**
     * The machine score and the teacher score below are separate strings, and nothing here
     * combines them into score.
     */
    @SerializedName(value = "machine_score")
    public String machineScore;
    
    /**
     * Gson matches this key literally, so changing the string stops the field from being filled.
     */
    @SerializedName(value = "tearcher_score")
    public String tearcherScore;//人工评分
    @SerializedName(value = "tearcher_date")
    public String tearcherDate;//人工评分时间
    @SerializedName(value = "etype")
    public String etype;
    @SerializedName(value = "task_status")
    public String taskStatus;
    @SerializedName(value = "exa_startdate")
    public String exaStartdate;//	开考时间
    @SerializedName(value = "exa_enddate")
    public String exaEnddate;//	cut off date
    @SerializedName(value = "client")
    public String client;
    /**
     * Because this is a double, toString prints it in a form such as 85.0 inside quotes, even
     * though it is not a string.
     */
    @SerializedName(value = "total_score")
    public double totalScore;//	总分
    


    public MockExamRecordsEntity() {
    }

    /**
     * Lists every parcelled field in declaration order for logging; time is left out.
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

   
    /**
     * Declared without SerializedName, so Gson fills it from a time key. It is neither in toString
     * nor written to the Parcel, so an unparcelled copy has time 0.
     */
    public int time;


    /**
     * 0 means the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so any string missing from the JSON survives the trip as null; the
     * two numbers cannot be null and default to 0.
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
     * Mirrors writeToParcel call for call; readInt at the fourteenth position and readDouble at
     * the end match the writeInt and writeDouble there.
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
        this.totalScore = in.readDouble();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class, for example
     * when a record is read back from an Intent extra.
     */
    public static final Creator<MockExamRecordsEntity> CREATOR = new Creator<MockExamRecordsEntity>() {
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
