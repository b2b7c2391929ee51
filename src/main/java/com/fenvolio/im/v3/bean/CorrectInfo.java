/*
 * Groups marking details for a piece of work: a show-mark flag, a teacher name, and a list of
 * CorrectData entries. Each entry pairs a string reference with an integer status code.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;
import java.util.List;

public class CorrectInfo implements Serializable {

    private boolean showMark;
    private String teacherName;
    /**
     * Null until set, so callers that iterate it should check for null first.
     */
    private List<CorrectData> correctInfoList;

    public List<CorrectData> getCorrectInfoList() {
        return correctInfoList;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public void setCorrectInfoList(List<CorrectData> correctInfoList) {
        this.correctInfoList = correctInfoList;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }


    /**
     * Static nested, so it can be built on its own without a CorrectInfo instance, unlike the
     * non-static inner classes elsewhere in this package.
     */
    public static class CorrectData implements Serializable {

        private String correctAllotRef;
        private int correctStatus;

        public String getCorrectAllotRef() {
            return correctAllotRef;
        }

        public int getCorrectStatus() {
            return correctStatus;
        }

        public void setCorrectAllotRef(String correctAllotRef) {
            this.correctAllotRef = correctAllotRef;
        }

        public void setCorrectStatus(int correctStatus) {
            this.correctStatus = correctStatus;
        }
    }
}
