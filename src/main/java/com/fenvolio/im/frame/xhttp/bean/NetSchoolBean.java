/*
 * Describes a summary made of two ClassInfo records, one in onlineClassInfo and one in
 * realClassInfo, each paired with an int count, plus a list of VideoItem entries. Each ClassInfo
 * holds a subjectList of Subject records, so data nests from NetSchoolData down to ClassInfo and
 * then to Subject. All five classes are plain holders whose getters and setters store and return
 * values without checks.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

public class NetSchoolBean extends SuperBean {
    /**
     * Private, unlike the package-private data fields in the sibling beans. Other classes can
     * reach it only through getData and setData.
     */
    private NetSchoolData data;

    public NetSchoolData getData() {
        return data;
    }

    public void setData(NetSchoolData data) {
        this.data = data;
    }

    /**
     * Both ClassInfo fields share one type, so online and real entries differ only by which field
     * holds them.
     */
    public class NetSchoolData {
        ClassInfo onlineClassInfo;
        /**
         * onlineTaskUnNum and realTaskUnNum are plain ints returned as set. Both read 0 when unset
         * as well as when set to 0, so those two cases cannot be told apart here.
         */
        int onlineTaskUnNum;
        ClassInfo realClassInfo;
        int realTaskUnNum;
        List<VideoItem> videoItemList;

        public ClassInfo getOnlineClassInfo() {
            return onlineClassInfo;
        }

        public int getOnlineTaskUnNum() {
            return onlineTaskUnNum;
        }

        public ClassInfo getRealClassInfo() {
            return realClassInfo;
        }

        public int getRealTaskUnNum() {
            return realTaskUnNum;
        }

        public List<VideoItem> getVideoItemList() {
            return videoItemList;
        }

        public void setOnlineClassInfo(ClassInfo onlineClassInfo) {
            this.onlineClassInfo = onlineClassInfo;
        }

        public void setOnlineTaskUnNum(int onlineTaskUnNum) {
            this.onlineTaskUnNum = onlineTaskUnNum;
        }

        public void setRealClassInfo(ClassInfo realClassInfo) {
            this.realClassInfo = realClassInfo;
        }

        public void setRealTaskUnNum(int realTaskUnNum) {
            this.realTaskUnNum = realTaskUnNum;
        }

        public void setVideoItemList(List<VideoItem> videoItemList) {
            this.videoItemList = videoItemList;
        }
    }

    /**
     * ClassInfo, Subject and VideoItem are inner classes of NetSchoolBean, not of
     * NetSchoolData, so each needs an enclosing NetSchoolBean instance.
     */
    public class ClassInfo {
        String lastStudyTime;
        int noLesson;
        /**
         * The list is stored by reference, so changes made through the returned list show up in
         * later getSubjectList calls.
         */
        List<Subject> subjectList;

        public String getLastStudyTime() {
            return lastStudyTime;
        }

        public int getNoLesson() {
            return noLesson;
        }

        public List<Subject> getSubjectList() {
            return subjectList;
        }

        public void setLastStudyTime(String lastStudyTime) {
            this.lastStudyTime = lastStudyTime;
        }

        public void setNoLesson(int noLesson) {
            this.noLesson = noLesson;
        }

        public void setSubjectList(List<Subject> subjectList) {
            this.subjectList = subjectList;
        }
    }

    /**
     * One element of the subjectList.
     */
    public class Subject {
        int subjectId;
        String timeHint;

        public int getSubjectId() {
            return subjectId;
        }

        public String getTimeHint() {
            return timeHint;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTimeHint(String timeHint) {
            this.timeHint = timeHint;
        }
    }

    /**
     * Four String fields with no checks; each getter returns null until its setter has run.
     */
    public class VideoItem {

        String infoUrl;
        String videoHint;
        String videoName;
        String videoPic;
        public String getInfoUrl() {
            return infoUrl;
        }

        public String getVideoHint() {
            return videoHint;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setInfoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
        }

        public void setVideoHint(String videoHint) {
            this.videoHint = videoHint;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }
    }
}
