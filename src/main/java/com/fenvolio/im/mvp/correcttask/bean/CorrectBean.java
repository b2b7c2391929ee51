/*
 * Response holder for a correction result. Its payload holds a marking status, a message, a
 * teacher score, corrected question IDs and a boolean result.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

public class CorrectBean extends SuperBean {

    private CorrectedData data;

    public CorrectedData getData() {
        return data;
    }

    public void setData(CorrectedData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing CorrectBean and
     * must be created through one, as in bean.new CorrectedData(). Unlike the payload classes in
     * the other files, it does not implement Serializable.
     */
    public class CorrectedData {

        private int markingStatus;
        private String msg;
        private float teacherCorrectScore;
        /**
         * Boxed Long elements, so unboxing a null element to long throws NullPointerException.
         */
        private Long[] teacherCorrectQuestionIds;
        /**
         * Defaults to false when never set.
         */
        private boolean result;

        public int getMarkingStatus() {
            return markingStatus;
        }

        public void setMarkingStatus(int markingStatus) {
            this.markingStatus = markingStatus;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public float getTeacherCorrectScore() {
            return teacherCorrectScore;
        }

        public void setTeacherCorrectScore(float teacherCorrectScore) {
            this.teacherCorrectScore = teacherCorrectScore;
        }

        public Long[] getTeacherCorrectQuestionIds() {
            return teacherCorrectQuestionIds;
        }

        public void setTeacherCorrectQuestionIds(Long[] teacherCorrectQuestionIds) {
            this.teacherCorrectQuestionIds = teacherCorrectQuestionIds;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
