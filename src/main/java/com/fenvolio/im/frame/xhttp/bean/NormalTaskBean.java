/*
 * Holds one task as read-only data: id, title, content and analysis text, type and state codes,
 * source links, a resource id, a last-page flag, video fields, and lists of resources and user
 * replies. Every field has only a getter, so a filled task is read, not edited.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class NormalTaskBean extends SuperBean {

    TaskData data;

    public TaskData getData() {
        return data;
    }

    public static class TaskData implements Serializable {

        String taskId;
        String taskTitle;
        String taskContent;
        String taskAnalytical;
        int taskInfoType;
        int taskState;
        String fromImg;
        String fromUrl;
        String resId;
        /**
         * An int flag that reads 0 when absent.
         */
        int isLastPage;
        String videoUrl;
        String videoPicUrl;
        String videoToken;
        /**
         * An int with no unit stated here.
         */
        int videoPlayTime;
        /**
         * Starts at 1 rather than 0. An object built through its implicit no-arg constructor keeps
         * 1 unless the data sets it, e.g. an answer without viewEach still reads 1.
         */
        int viewEach  = 1;
        /**
         * Both lists stay null when the answer has none.
         */
        List<ResourcesData> resourceList;
        List<ReplyData> userReplyList;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getTaskAnalytical() {
            return taskAnalytical;
        }

        public int getTaskInfoType() {
            return taskInfoType;
        }

        public int getTaskState() {
            return taskState;
        }

        public String getFromImg() {
            return fromImg;
        }

        public String getFromUrl() {
            return fromUrl;
        }

        public String getResId() {
            return resId;
        }

        public int getIsLastPage() {
            return isLastPage;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public String getVideoToken() {
            return videoToken;
        }

        public int getVideoPlayTime() {
            return videoPlayTime;
        }

        public int getViewEach() {
            return viewEach;
        }

        public List<ResourcesData> getResourceList() {
            return resourceList;
        }

        public List<ReplyData> getUserReplyList() {
            return userReplyList;
        }
    }
}
