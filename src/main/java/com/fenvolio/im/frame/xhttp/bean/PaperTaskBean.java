/*
 * Holds a paper task: a jspUrl, a task state, a finished flag, a time limit and the list of
 * questions, each with an id and a type. isFinish, timeLimit and each question's questionType have
 * setters, so they can be changed in place after filling.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PaperTaskBean extends SuperBean {

    TaskData data;

    public TaskData getData() {
        return data;
    }

    public static class TaskData implements Serializable {

        String jspUrl;
        int taskState;
        int isFinish;
        /**
         * An int with no unit stated here; 0 when absent.
         */
        int timeLimit;
        List<Question> questionList;

        public String getJspUrl() {
            return jspUrl;
        }

        public int getTaskState() {
            return taskState;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public List<Question> getQuestionList() {
            return questionList;
        }

        public static class Question implements Serializable {

            String questionId;
            int questionType;

            public String getQuestionId() {
                return questionId;
            }

            public int getQuestionType() {
                return questionType;
            }

            /**
             * Changes only this Question. The list holds the same objects, so the change shows
             * through getQuestionList.
             */
            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }
        }
    }
}
