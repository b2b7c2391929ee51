/*
 * Wraps a TaskData record for one task: its identifiers, title and integer states, the replies
 * users left on it, and a group of video fields. TaskData is a Serializable non-static inner
 * class, so each instance is tied to a LittleTaskBean. Every field goes through a plain getter and
 * setter with no validation, and reference fields read null until set.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class LittleTaskBean extends SuperBean {

    /**
     * Package-private, and null until setData is called.
     */
    TaskData data;

    public TaskData getData() {
        return data;
    }

    public void setData(TaskData data) {
        this.data = data;
    }

    public class TaskData implements Serializable {

            String fromImg;
            String fromUrl;
            /**
             * isLastPage, studyNoteState and taskState are ints rather than booleans or enums. Any
             * integer a caller sets is stored and returned unchanged.
             */
            int isLastPage;
            String jspUrl;
            String  resId;
            int studyNoteState;
            String taskId;
            int taskState;
            String taskTitle;
            /**
             * Uses the package's ReplyData type, the same type as MoreReplyData.userReplyList and
             * OneReplyBean's data. The same reply objects can therefore move between these beans
             * without conversion.
             */
            List<ReplyData> userReplyList;

            /**
             * videoBTime and videoETime are stored independently. Any relation between them is
             * left to the code that sets them.
             */
            int videoBTime;
            int videoETime;
            String videoPicUrl;
            int videoPlayTime;
            String videoToken;
            String videoUrl;



            /**
             * The field initializer sets this to 1. A TaskData built with new and never given a
             * value therefore reports 1, unlike the other int fields, which read 0.
             */
            int viewEach = 1;


        public String getFromImg() {
            return fromImg;
        }

        public String getFromUrl() {
            return fromUrl;
        }

        public int getIsLastPage() {
            return isLastPage;
        }

        public String getJspUrl() {
            return jspUrl;
        }

        public String getResId() {
            return resId;
        }

        public int getStudyNoteState() {
            return studyNoteState;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getTaskState() {
            return taskState;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public List<ReplyData> getUserReplyList() {
            return userReplyList;
        }

        public int getVideoBTime() {
            return videoBTime;
        }

        public int getVideoETime() {
            return videoETime;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public int getVideoPlayTime() {
            return videoPlayTime;
        }

        public String getVideoToken() {
            return videoToken;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getViewEach() {
            return viewEach;
        }

        public void setFromImg(String fromImg) {
            this.fromImg = fromImg;
        }

        public void setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
        }

        public void setIsLastPage(int isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setJspUrl(String jspUrl) {
            this.jspUrl = jspUrl;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setStudyNoteState(int studyNoteState) {
            this.studyNoteState = studyNoteState;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskState(int taskState) {
            this.taskState = taskState;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setUserReplyList(List<ReplyData> userReplyList) {
            this.userReplyList = userReplyList;
        }

        public void setVideoBTime(int videoBTime) {
            this.videoBTime = videoBTime;
        }

        public void setVideoETime(int videoETime) {
            this.videoETime = videoETime;
        }

        public void setVideoPicUrl(String videoPicUrl) {
            this.videoPicUrl = videoPicUrl;
        }

        public void setVideoPlayTime(int videoPlayTime) {
            this.videoPlayTime = videoPlayTime;
        }

        public void setVideoToken(String videoToken) {
            this.videoToken = videoToken;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setViewEach(int viewEach) {
            this.viewEach = viewEach;
        }
    }
}
