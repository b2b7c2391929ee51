/*
 * Groups search results by subject. data holds a list of SubjectTaskListBean, each with a
 * subjectId, its TaskListBean list, an int over-limit flag and a message. Unlike most responses
 * here, it does not extend SuperBean, so it has no inherited response fields.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tasks found by a search, per subject.
 */
public class SearchStuTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SubjectTaskListBean> subjectTaskList;

        public List<SubjectTaskListBean> getSubjectTaskList() {
            return subjectTaskList;
        }

        /**
         * The tasks found in one subject.
         */
        public static class SubjectTaskListBean implements Serializable {
            private int subjectId;
            private List<TaskListBean> taskList;
            /**
             * Held as an int, not a boolean. The class does not tie it to overLimitMsg, so each is
             * read on its own.
             */
            private int isResultOverLimit;
            private String overLimitMsg;

            public int getSubjectId() {
                return subjectId;
            }

            /**
             * subjectId is the only field with a setter, so a group's subject can be reassigned
             * after parsing while its list stays as parsed.
             */
            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public List<TaskListBean> getTaskList() {
                return taskList;
            }

            public int getIsResultOverLimit() {
                return isResultOverLimit;
            }

            public String getOverLimitMsg() {
                return overLimitMsg;
            }
        }
    }
}
