/*
 * Parses and holds the video list of a knowledge point. objectFromData turns a JSON string into
 * the whole bean with Gson. data holds a coursewareUrl and a list of VideoListEntity, each
 * describing one video with its links, source, school, teacher and three counters. Only isDone,
 * isWatched and praiseNum have setters, so these three can be changed in place after parsing, e.g.
 * raising praiseNum from 4 to 5.
 */
package com.fenvolio.im.frame.xhttp.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class KnowledgePointVideoBean extends SuperBean {

    DataEntity data;

    /**
     * Builds a new Gson on every call and matches JSON keys to fields by name, nested data
     * included. Keys with no matching field are ignored, and missing keys leave Java defaults.
     * Malformed JSON makes Gson throw, and a null string yields null.
     */
    public static KnowledgePointVideoBean objectFromData(String str) {
        return new Gson().fromJson(str, KnowledgePointVideoBean.class);
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        List<VideoListEntity> videoList;
        /**
         * Stays null when the JSON has no coursewareUrl, even if videoList is filled.
         */
        String coursewareUrl;

        public List<VideoListEntity> getVideoList() {
            return videoList;
        }

        public String getCoursewareUrl() {
            return coursewareUrl;
        }

        public static class VideoListEntity implements Serializable {

            /**
             * A long, so ids beyond the int range still parse.
             */
            long videoId;
            String videoName;
            String videoImg;
            String videoUrl;
            String paperUrl;
            String fromImg;
            String fromUrl;
            String schoolName;
            String teacherName;
            /**
             * Int flags that read 0 when the JSON leaves them out.
             */
            int isDone;
            int isWatched;
            int praiseNum;

            public long getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getPaperUrl() {
                return paperUrl;
            }

            public String getFromImg() {
                return fromImg;
            }

            public String getFromUrl() {
                return fromUrl;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public int getIsDone() {
                return isDone;
            }

            public void setIsDone(int isDone) {
                this.isDone = isDone;
            }

            public int getIsWatched() {
                return isWatched;
            }

            public void setIsWatched(int isWatched) {
                this.isWatched = isWatched;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            /**
             * Stores the given value as is. Adding one is the caller's work, e.g.
             * setPraiseNum(getPraiseNum() + 1) turns 4 into 5.
             */
            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }
        }
    }
}
