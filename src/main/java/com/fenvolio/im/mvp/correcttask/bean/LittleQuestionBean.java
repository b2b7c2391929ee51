/*
 * Holds one sub-question's state: its sign label, question ID, the parent question's text, and
 * three flags for no response, corrected and teacher-corrected. It has the same fields as
 * QuestionBean.SubQuestion minus fillBlankNum, plus bigQuestionContent, and it implements
 * Serializable. All three flags default to false.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import java.io.Serializable;

public class LittleQuestionBean implements Serializable {

    /**
     * A String label for the sub-question; this class places no format on it.
     */
    private String subQuestionSign;
    private boolean noRespondence;
    /**
     * A long here, whereas SingleAnswer in AnswerAnalysisBean holds questionId as a String.
     */
    private long questionId;
    private String bigQuestionContent;
    private boolean haveCorrect;
    private boolean haveTeacherCorrect;

    public String getSubQuestionSign() {
        return subQuestionSign;
    }

    public void setSubQuestionSign(String subQuestionSign) {
        this.subQuestionSign = subQuestionSign;
    }

    public boolean isNoRespondence() {
        return noRespondence;
    }

    public void setNoRespondence(boolean noRespondence) {
        this.noRespondence = noRespondence;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getBigQuestionContent() {
        return bigQuestionContent;
    }

    public void setBigQuestionContent(String bigQuestionContent) {
        this.bigQuestionContent = bigQuestionContent;
    }

    public boolean isHaveCorrect() {
        return haveCorrect;
    }

    public void setHaveCorrect(boolean haveCorrect) {
        this.haveCorrect = haveCorrect;
    }

    public boolean isHaveTeacherCorrect() {
        return haveTeacherCorrect;
    }

    public void setHaveTeacherCorrect(boolean haveTeacherCorrect) {
        this.haveTeacherCorrect = haveTeacherCorrect;
    }
}
