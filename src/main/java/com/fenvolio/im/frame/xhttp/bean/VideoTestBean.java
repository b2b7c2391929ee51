/*
 * Parses a video test answer carrying a task id and an int isFinish flag, either through Gson
 * directly or through objectFromData.
 */
package com.fenvolio.im.frame.xhttp.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class VideoTestBean extends SuperBean {

    DataEntity data;

    public static VideoTestBean objectFromData(String str) {
        // Builds a new Gson on each call; malformed text throws a JsonSyntaxException here, unlike
        // BodyBean.getBodyBean, which catches it and returns null.
        return new Gson().fromJson(str, VideoTestBean.class);
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        String taskId;
        int isFinish;

        public String getTaskId() {
            return taskId;
        }

        public int getIsFinish() {
            return isFinish;
        }
    }
}
