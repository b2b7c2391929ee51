/*
 * Holds topic listings: data is a SubjectCourseData with a list of TopicData entries and an
 * unfinishedNum count. Each topic has a long id, a name and two int markers, isUnfinished and
 * isToCorrected.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.util.List;

public class SubjectCourseBean extends SuperBean{


    /**
     * Static nested, so topic entries can be created without a SubjectCourseBean instance.
     */
    public static class TopicData{

        private long topicId;
        private String topicName;
        /**
         * Int markers rather than booleans; an unset one reads 0.
         */
        private int isUnfinished;
        private int isToCorrected;
        public int getIsToCorrected() {
            return isToCorrected;
        }

        public int getIsUnfinished() {
            return isUnfinished;
        }

        public long getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setIsToCorrected(int isToCorrected) {
            this.isToCorrected = isToCorrected;
        }

        public void setIsUnfinished(int isUnfinished) {
            this.isUnfinished = isUnfinished;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }
    }

    public static class SubjectCourseData{
        private List<TopicData> topicList;
        /**
         * Stored apart from topicList; nothing here recomputes it from the topics' isUnfinished
         * values.
         */
        private int unfinishedNum;

        public List<TopicData> getTopicList() {
            return topicList;
        }

        public int getUnfinishedNum() {
            return unfinishedNum;
        }

        public void setTopicList(List<TopicData> topicList) {
            this.topicList = topicList;
        }

        public void setUnfinishedNum(int unfinishedNum) {
            this.unfinishedNum = unfinishedNum;
        }
    }

    /**
     * Null until setData is called.
     */
    private SubjectCourseData data;

    public SubjectCourseData getData() {
        return data;
    }

    public void setData(SubjectCourseData data) {
        this.data = data;
    }
}
