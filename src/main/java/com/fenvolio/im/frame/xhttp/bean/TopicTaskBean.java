/*
 * Wraps a server answer whose data part holds a task list, each entry a TaskListBean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import com.fenvolio.im.v3.bean.TaskListBean;

import java.util.List;

public class TopicTaskBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<TaskListBean> taskList;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }
    }
}
