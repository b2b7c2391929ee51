/*
 * Wraps a LessonTaskData that pairs two lists, classList of ClassData and taskList of
 * TaskItemData. The setters store the given lists directly and the getters return them unchanged,
 * so a list that was never set reads back as null.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

public class LessonTaskBean extends SuperBean {

    LessonTaskData data;

    public LessonTaskData getData() {
        return data;
    }

    public void setData(LessonTaskData data) {
        this.data = data;
    }

    public class LessonTaskData {
        List<ClassData> classList;
        List<TaskItemData> taskList;

        public List<ClassData> getClassList() {
            return classList;
        }

        public List<TaskItemData> getTaskList() {
            return taskList;
        }

        public void setClassList(List<ClassData> classList) {
            this.classList = classList;
        }

        public void setTaskList(List<TaskItemData> taskList) {
            this.taskList = taskList;
        }
    }
}
