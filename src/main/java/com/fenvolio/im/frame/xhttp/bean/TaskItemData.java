/*
 * Holds one task as a flat record. Most fields come with a getter and a setter, so a task can be
 * built or patched in code, while isUrgent, inProcessNum and undeal have getters only. No field is
 * derived from another: the hints, the start time and its text, and the answer-sheet fields are
 * stored independently, so whoever changes one must change the related ones. isVideo is public and
 * not transient, so it is kept when the task is serialized.
 */
package com.fenvolio.im.frame.xhttp.bean;

import com.fenvolio.im.v3.bean.CorrectInfo;
import com.fenvolio.im.v3.bean.LiveClass;

import java.io.Serializable;

/**
 * A task in the task lists: id, name, type and sub type (which screen opens it), its state
 * (done, over, being handled), the hints shown with it, and the answer-sheet (as*), live-class
 * and marking details some types carry.
 */
public class TaskItemData implements Serializable {
    String taskId;
    String taskName;
    /**
     * taskType and taskSubType are plain ints with no range check; any number is stored, and the
     * reading code decides what it selects.
     */
    int taskType;
    int taskSubType;
    String taskDescribe;
    String taskIconUri;
    String jspUrl;
    String galneRexTaskId;
    /**
     * dateHint, scaleHint and urgentHint are ready-made text; nothing here formats them from
     * startTime or the state fields.
     */
    String dateHint;
    String scaleHint;
    String urgentHint;
    /**
     * isUrgent and isHandling are ints, while isDone and isOver are booleans, so the first pair is
     * tested against numbers and the second directly; unset, they read 0 or false.
     */
    int isUrgent;
    boolean isDone;
    boolean isOver;
    int isHandling;
    /**
     * inProcessNum and undeal have no setters, so they keep the values the data was filled with.
     */
    int inProcessNum;
    int undeal;
    String classId;
    /**
     * subjectId is an int with subName as a separate string; setting one does not update the
     * other.
     */
    int subjectId;
    String subName;
    int taskNum;
    String topicId;
    String topicName;
    /**
     * startTime, beginTimeStr and beginTimeLessOneDay each have their own setter and are never
     * computed from each other here, so changing startTime alone leaves the text and the flag as
     * they were.
     */
    long startTime;
    String beginTimeStr;
    boolean beginTimeLessOneDay;
    /**
     * The as* fields are set one by one: asPaperId is a long, asPaperStatus and asScoreRank are
     * ints, and asSurplusTime is text, not a number.
     */
    long asPaperId;
    String asPaperName;
    int asPaperStatus;
    int asScoreRank;
    String asSurplusTime;
    boolean asFullScore;
    boolean asLaterFlag;
    boolean asShowPublishFlag;
    /**
     * liveClass and correctInfo stay null unless set, and their getters return the stored objects
     * themselves.
     */
    LiveClass liveClass;
    CorrectInfo correctInfo;

    /**
     * Set when the task is opened from a video lesson.
     */
    public boolean isVideo;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskSubType() {
        return taskSubType;
    }

    public void setTaskSubType(int taskSubType) {
        this.taskSubType = taskSubType;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getTaskIconUri() {
        return taskIconUri;
    }

    public void setTaskIconUri(String taskIconUri) {
        this.taskIconUri = taskIconUri;
    }

    public String getJspUrl() {
        return jspUrl;
    }

    public void setJspUrl(String jspUrl) {
        this.jspUrl = jspUrl;
    }

    public String getGalneRexTaskId() {
        return galneRexTaskId;
    }

    public void setGalneRexTaskId(String galneRexTaskId) {
        this.galneRexTaskId = galneRexTaskId;
    }

    public String getDateHint() {
        return dateHint;
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }

    public String getScaleHint() {
        return scaleHint;
    }

    public void setScaleHint(String scaleHint) {
        this.scaleHint = scaleHint;
    }

    public String getUrgentHint() {
        return urgentHint;
    }

    public void setUrgentHint(String urgentHint) {
        this.urgentHint = urgentHint;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public boolean isDone() {
        return isDone;
    }

    /**
     * The setters for the two boolean states are named setIsDone and setOver, so they must be
     * looked up by those exact names.
     */
    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean isOver) {
        this.isOver = isOver;
    }

    public int getIsHandling() {
        return isHandling;
    }

    public void setIsHandling(int isHandling) {
        this.isHandling = isHandling;
    }

    public int getInProcessNum() {
        return inProcessNum;
    }

    public int getUndeal() {
        return undeal;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public boolean isBeginTimeLessOneDay() {
        return beginTimeLessOneDay;
    }

    public void setBeginTimeLessOneDay(boolean beginTimeLessOneDay) {
        this.beginTimeLessOneDay = beginTimeLessOneDay;
    }

    public long getAsPaperId() {
        return asPaperId;
    }

    public void setAsPaperId(long asPaperId) {
        this.asPaperId = asPaperId;
    }

    public String getAsPaperName() {
        return asPaperName;
    }

    public void setAsPaperName(String asPaperName) {
        this.asPaperName = asPaperName;
    }

    public int getAsPaperStatus() {
        return asPaperStatus;
    }

    public void setAsPaperStatus(int asPaperStatus) {
        this.asPaperStatus = asPaperStatus;
    }

    public int getAsScoreRank() {
        return asScoreRank;
    }

    public void setAsScoreRank(int asScoreRank) {
        this.asScoreRank = asScoreRank;
    }

    public String getAsSurplusTime() {
        return asSurplusTime;
    }

    public void setAsSurplusTime(String asSurplusTime) {
        this.asSurplusTime = asSurplusTime;
    }

    public boolean isAsFullScore() {
        return asFullScore;
    }

    public void setAsFullScore(boolean asFullScore) {
        this.asFullScore = asFullScore;
    }

    public boolean isAsLaterFlag() {
        return asLaterFlag;
    }

    public void setAsLaterFlag(boolean asLaterFlag) {
        this.asLaterFlag = asLaterFlag;
    }

    public boolean isAsShowPublishFlag() {
        return asShowPublishFlag;
    }

    public void setAsShowPublishFlag(boolean asShowPublishFlag) {
        this.asShowPublishFlag = asShowPublishFlag;
    }

    public LiveClass getLiveClass() {
        return liveClass;
    }

    public void setLiveClass(LiveClass liveClass) {
        this.liveClass = liveClass;
    }

    public CorrectInfo getCorrectInfo() {
        return correctInfo;
    }

    public void setCorrectInfo(CorrectInfo correctInfo) {
        this.correctInfo = correctInfo;
    }
}
