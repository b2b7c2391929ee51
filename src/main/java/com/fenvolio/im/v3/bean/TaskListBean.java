/*
 * Plain serializable data holder for one entry of a task list: private fields reached only through
 * matching getters and setters, with no validation, derived values or shared state, so each value
 * is whatever a caller or deserializer last stored. Two nested objects hang off each entry, a
 * LiveClass with three boolean flags and a CorrectInfo, and both are held by reference, so changes
 * made through either object are visible through the bean.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field makes previously serialized instances unreadable.
 */
public class TaskListBean implements Serializable{

    /**
     * Primitive fields such as taskId, taskType and startTime cannot be null and read as 0 when
     * never set, and the boolean flags read as false, so 0 or false alone cannot tell an unset
     * value from a real one.
     */
    private long taskId;
    private String taskName;
    private int taskType;
    private int taskSubType;
    private int relevanceCourse;
    private String courseName;
    /**
     * startTime is a long while beginTimeStr is a String; nothing here converts one into the
     * other, so whoever fills the bean keeps them in step.
     */
    private long startTime;
    private int subjectId;
    private String dateHint;
    private String taskDescribe;
    /**
     * isDone is a String, unlike the int isOver and isHandling, so checks on it compare text, and
     * it reads as null rather than false when unset.
     */
    private String isDone;
    private String taskIcon;// 作业图标
    private int isOver;
    private String topicName;
    /**
     * The three as...Count fields are independent ints; nothing here keeps the unfinished or
     * uncorrected counts at or below asAllCount.
     */
    private int asAllCount;
    private int asUnfinishedCount;
    private int asUncorrectionCount;
    private String scaleHint;
    /**
     * topicId is a String while taskId and asPaperId are longs, so ids of different kinds cannot
     * be compared or swapped without conversion.
     */
    private String topicId;
    private long asPaperId;
    private int asPaperStatus;
    private String asPaperName;
    private float asPaperPoint;
    private boolean asFullScore;
    private int asScoreRank;
    /**
     * Stays null until setLiveClass is called, so readers check for null before calling its flag
     * getters.
     */
    private LiveClass liveClass;
    private int isHandling;  //互动学习是否在进行中
    private String asSurplusTime;
    private boolean asShowPublishFlag;
    private boolean asLaterFlag;
    /**
     * Like liveClass this is null until set, and for Java serialization of the bean to succeed,
     * any non-null object stored here must itself be serializable.
     */
    private CorrectInfo correctInfo;
    private String beginTimeStr;
    private String galneRexTaskId;
    private boolean beginTimeLessOneDay;
    private String jspUrl;

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public int getIsHandling() {
        return isHandling;
    }

    public void setIsHandling(int isHandling) {
        this.isHandling = isHandling;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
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

    public int getRelevanceCourse() {
        return relevanceCourse;
    }

    public void setRelevanceCourse(int relevanceCourse) {
        this.relevanceCourse = relevanceCourse;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getDateHint() {
        return dateHint;
    }

    public void setDateHint(String dateHint) {
        this.dateHint = dateHint;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    /**
     * Because the field name already starts with is, the getter becomes getIsDone and the
     * JavaBeans property is named isDone, not done.
     */
    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getAsAllCount() {
        return asAllCount;
    }

    public void setAsAllCount(int asAllCount) {
        this.asAllCount = asAllCount;
    }

    public int getAsUnfinishedCount() {
        return asUnfinishedCount;
    }

    public void setAsUnfinishedCount(int asUnfinishedCount) {
        this.asUnfinishedCount = asUnfinishedCount;
    }

    public int getAsUncorrectionCount() {
        return asUncorrectionCount;
    }

    public void setAsUncorrectionCount(int asUncorrectionCount) {
        this.asUncorrectionCount = asUncorrectionCount;
    }

    public String getScaleHint() {
        return scaleHint;
    }

    public void setScaleHint(String scaleHint) {
        this.scaleHint = scaleHint;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public long getAsPaperId() {
        return asPaperId;
    }

    public void setAsPaperId(long asPaperId) {
        this.asPaperId = asPaperId;
    }

    public int getAsPaperStatus() {
        return asPaperStatus;
    }

    public void setAsPaperStatus(int asPaperStatus) {
        this.asPaperStatus = asPaperStatus;
    }

    public String getAsPaperName() {
        return asPaperName;
    }

    public void setAsPaperName(String asPaperName) {
        this.asPaperName = asPaperName;
    }

    public float getAsPaperPoint() {
        return asPaperPoint;
    }

    public void setAsPaperPoint(float asPaperPoint) {
        this.asPaperPoint = asPaperPoint;
    }

    /**
     * Boolean properties pair an is getter with a set setter, so bean-style introspection sees one
     * property named asFullScore; renaming either side breaks that pairing.
     */
    public boolean isAsFullScore() {
        return asFullScore;
    }

    public void setAsFullScore(boolean asFullScore) {
        this.asFullScore = asFullScore;
    }

    public int getAsScoreRank() {
        return asScoreRank;
    }

    public void setAsScoreRank(int asScoreRank) {
        this.asScoreRank = asScoreRank;
    }

    public LiveClass getLiveClass() {
        return liveClass;
    }

    /**
     * Stores the given instance as is, including null; a LiveClass created from a different
     * TaskListBean still points at that other bean as its enclosing instance.
     */
    public void setLiveClass(LiveClass liveClass) {
        this.liveClass = liveClass;
    }

    public String getAsSurplusTime() {
        return asSurplusTime;
    }

    public void setAsSurplusTime(String asSurplusTime) {
        this.asSurplusTime = asSurplusTime;
    }

    public boolean isAsShowPublishFlag() {
        return asShowPublishFlag;
    }

    public void setAsShowPublishFlag(boolean asShowPublishFlag) {
        this.asShowPublishFlag = asShowPublishFlag;
    }

    public boolean isAsLaterFlag() {
        return asLaterFlag;
    }

    public void setAsLaterFlag(boolean asLaterFlag) {
        this.asLaterFlag = asLaterFlag;
    }

    public CorrectInfo getCorrectInfo() {
        return correctInfo;
    }

    public void setCorrectInfo(CorrectInfo correctInfo) {
        this.correctInfo = correctInfo;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public String getGalneRexTaskId() {
        return galneRexTaskId;
    }

    public void setGalneRexTaskId(String galneRexTaskId) {
        this.galneRexTaskId = galneRexTaskId;
    }

    public boolean isBeginTimeLessOneDay() {
        return beginTimeLessOneDay;
    }

    public void setBeginTimeLessOneDay(boolean beginTimeLessOneDay) {
        this.beginTimeLessOneDay = beginTimeLessOneDay;
    }

    public String getJspUrl() {
        return jspUrl;
    }

    public void setJspUrl(String jspUrl) {
        this.jspUrl = jspUrl;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing TaskListBean, for example
     * bean.new LiveClass(). It implements Serializable itself.
     */
    public class LiveClass implements Serializable {

        /**
         * All three flags default to false and are set independently; no combination is rejected.
         */
        private boolean livePrepareFinish;
        private boolean showPlayback;
        private boolean liveOver;

        public boolean isLivePrepareFinish() {
            return livePrepareFinish;
        }

        public void setLivePrepareFinish(boolean livePrepareFinish) {
            this.livePrepareFinish = livePrepareFinish;
        }

        public boolean isShowPlayback() {
            return showPlayback;
        }

        public void setShowPlayback(boolean showPlayback) {
            this.showPlayback = showPlayback;
        }

        public boolean isLiveOver() {
            return liveOver;
        }

        public void setLiveOver(boolean liveOver) {
            this.liveOver = liveOver;
        }
    }
}
