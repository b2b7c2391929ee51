/*
 * Models one page of an answer-sheet list response. The response holds a DataBean with the
 * isLastPage flag and a list of ListBean entries, each carrying one sheet's ids, names, state,
 * scores, rank and remaining time. Values are read through getters only. The single setter,
 * setPaperStatus, lets a shown entry's state change without a reload.
 */
package com.fenvolio.im.v3.answer.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the student's answer sheets (答题卡) of one subject and state.
 */
public class AssignmentBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike its ListBean entries, so only single entries can be passed in an
     * Intent or Bundle.
     */
    public static class DataBean {
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * The getter keeps its doubled "Is"; it reads false when the flag was never set.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One answer sheet in the list.
         */
        public static class ListBean implements Serializable {
            private long taskId;
            private long paperId;
            private String paperName;
            private String courseName;
            private int relevanceCourse;
            private int paperStatus;
            /**
             * Both scores are floats, so fractional points are kept.
             */
            private float paperPoint;
            private float fullScore;
            private int scoreRank;
            /**
             * surplusTime stays the text it was given and is not parsed here.
             */
            private String surplusTime;
            private boolean laterFlag;
            private int subjectId;

            public long getTaskId() {
                return taskId;
            }

            public long getPaperId() {
                return paperId;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getPaperName() {
                return paperName;
            }

            public String getCourseName() {
                return courseName;
            }

            public int getRelevanceCourse() {
                return relevanceCourse;
            }

            public int getPaperStatus() {
                return paperStatus;
            }

            public void setPaperStatus(int paperStatus) {
                this.paperStatus = paperStatus;
            }

            public float getPaperPoint() {
                return paperPoint;
            }

            public float getFullScore() {
                return fullScore;
            }

            public int getScoreRank() {
                return scoreRank;
            }

            public String getSurplusTime() {
                return surplusTime;
            }

            public boolean isLaterFlag() {
                return laterFlag;
            }
        }
    }
}
