/*
 * Holds one lesson entry: target id, type and title, subtitle, topic id, picture, teacher, grade
 * and progress. Most fields have setters, so an entry can be built by hand as well as filled from
 * an answer. targetType and subTitle have no setters and keep their filled values.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * A video lesson (or topic) in the collect, history and search lists.
 */
public class LessonList implements Serializable {

    String targetId;
    /**
     * The entry's kind as an int. It stays 0 when it was never filled.
     */
    int targetType;
    String targetTitle;
    String subTitle;
    String topicId;
    String pic;
    String teacher;
    int gradeId;
    /**
     * A long with no unit stated here; it stays 0 until set or filled.
     */
    long progress;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
