/*
 * Response whose nested data pairs a list of TaskListBean with isHasFinishedTask. That flag is
 * held as an int rather than a boolean, so callers compare it to numbers.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * A page of the student's tasks of one subject.
 */
public class GetStuTaskListBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TaskListBean> taskList;
        private int isHasFinishedTask;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public int getIsHasFinishedTask() {
            return isHasFinishedTask;
        }
    }
}
