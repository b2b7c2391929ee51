/*
 * Carries unfinished sub-tasks grouped under names. data holds a list of SubTaskListData, and each
 * entry pairs a subName with its own list of TaskItemData. Any level stays null when the answer
 * leaves it out, so check each one before reading further down.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ChildUnFinTaskBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<SubTaskListData> subTaskList;

        public List<SubTaskListData> getSubTaskList() {
            return subTaskList;
        }
    }

    public static class SubTaskListData implements Serializable {

        String subName;
        List<TaskItemData> taskList;

        public String getSubName() {
            return subName;
        }

        public List<TaskItemData> getTaskList() {
            return taskList;
        }
    }
}
