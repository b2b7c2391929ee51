/*
 * Carries a teacher task list answer: the task items plus an int hasNewNotice flag, both read
 * straight from the parsed data part.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherTaskBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        int hasNewNotice;
        List<TaskItemData> taskItemData;

        public int getHasNewNotice() {
            return hasNewNotice;
        }

        public List<TaskItemData> getTaskItemData() {
            return taskItemData;
        }
    }
}
