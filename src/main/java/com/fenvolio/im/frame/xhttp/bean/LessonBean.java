/*
 * Wraps one LessonData record in the data field. LessonData holds a lesson's display fields, a
 * sharing address, teacher text and a list of further LessonData recommendations. Each field is
 * exposed through a plain getter and setter that does no checking or conversion.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

public class LessonBean extends SuperBean {




    /**
     * Package-private. It stays null until setData is called, so getData on a freshly built bean
     * returns null.
     */
    LessonData data;



    public LessonData getData() {
        return data;
    }

    public void setData(LessonData data) {
        this.data = data;
    }

    /**
     * LessonData is a non-static inner class, so each instance is tied to an enclosing LessonBean.
     * Building one directly needs an outer bean, as in bean.new LessonData().
     */
    public class LessonData {

        int collected;
        String fromImg;
        String fromUrl;
        String pic;
        /**
         * Holds elements of this same type, so a recommendation can carry its own recommendations.
         * The setter stores the list by reference and the getter returns that same object, so a
         * null list reads back as null.
         */
        List<LessonData> recommondLessonList;
        String shareUrl;

        int subjectId;
        String targetHint;
        String targetId;
        String targetTitle;
        String teacher;
        String teacherIntroduce;


        /**
         * Starts false for every new instance. Its accessor pair is isChoice() and setIsChoice,
         * not getIsChoice.
         */
        boolean isChoice = false;

        int videoTime;



        public int getCollected() {
            return collected;
        }

        public String getFromImg() {
            return fromImg;
        }

        public String getFromUrl() {
            return fromUrl;
        }

        public String getPic() {
            return pic;
        }

        public List<LessonData> getRecommondLessonList() {
            return recommondLessonList;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getTargetHint() {
            return targetHint;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetTitle() {
            return targetTitle;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTeacherIntroduce() {
            return teacherIntroduce;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setCollected(int collected) {
            this.collected = collected;
        }

        public void setFromImg(String fromImg) {
            this.fromImg = fromImg;
        }

        public void setFromUrl(String fromUrl) {
            this.fromUrl = fromUrl;
        }

        public void setIsChoice(boolean choice) {
            isChoice = choice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRecommondLessonList(List<LessonData> recommondLessonList) {
            this.recommondLessonList = recommondLessonList;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTargetHint(String targetHint) {
            this.targetHint = targetHint;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setTargetTitle(String targetTitle) {
            this.targetTitle = targetTitle;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTeacherIntroduce(String teacherIntroduce) {
            this.teacherIntroduce = teacherIntroduce;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }
    }



}
