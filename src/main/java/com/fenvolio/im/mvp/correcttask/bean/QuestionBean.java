/*
 * Groups questions by big question. It holds an upload-type code and a list of QuestionInfo
 * entries, each with the big-question text and its SubQuestion list. Both nested types are
 * non-static inner classes, so each instance must be created through a QuestionBean, as in
 * bean.new QuestionInfo(), and keeps a hidden reference to it. Serializing a QuestionInfo or
 * SubQuestion on its own therefore also writes that enclosing QuestionBean.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    /**
     * Has the same name and int type as AnswerAnalysisData.analysisUploadType. It defaults to 0.
     */
    private int analysisUploadType;
    /**
     * Null until set, so loops over it need a null check.
     */
    private List<QuestionInfo> questionInfos;

    public int getAnalysisUploadType() {
        return analysisUploadType;
    }

    public void setAnalysisUploadType(int analysisUploadType) {
        this.analysisUploadType = analysisUploadType;
    }

    public List<QuestionInfo> getQuestionInfos() {
        return questionInfos;
    }

    public void setQuestionInfos(List<QuestionInfo> questionInfos) {
        this.questionInfos = questionInfos;
    }

    /**
     * One big question with the sub-questions under it.
     */
    public class QuestionInfo implements Serializable {

        private String bigQuestionContent;
        /**
         * The sub-questions belong to this entry only, and the getter returns this same list.
         */
        private List<SubQuestion> subQuestionList;

        public String getBigQuestionContent() {
            return bigQuestionContent;
        }

        public void setBigQuestionContent(String bigQuestionContent) {
            this.bigQuestionContent = bigQuestionContent;
        }

        public List<SubQuestion> getSubQuestionList() {
            return subQuestionList;
        }

        public void setSubQuestionList(List<SubQuestion> subQuestionList) {
            this.subQuestionList = subQuestionList;
        }

    }

    /**
     * Also non-static, and like QuestionInfo it is Serializable, so Java serialization of a
     * QuestionBean whose lists hold SubQuestion objects covers them too.
     */
    public class SubQuestion implements Serializable {

        /**
         * A long here, while SingleAnswer holds questionId as a String, so matching the two needs
         * Long.parseLong or String.valueOf.
         */
        private long questionId;
        private String subQuestionSign;
        /**
         * The number of blanks for the sub-question. It defaults to 0 when never set.
         */
        private int fillBlankNum;
        private boolean noRespondence;
        private boolean haveCorrect;
        private boolean haveTeacherCorrect;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public String getSubQuestionSign() {
            return subQuestionSign;
        }

        public void setSubQuestionSign(String subQuestionSign) {
            this.subQuestionSign = subQuestionSign;
        }

        public int getFillBlankNum() {
            return fillBlankNum;
        }

        public void setFillBlankNum(int fillBlankNum) {
            this.fillBlankNum = fillBlankNum;
        }

        public boolean isNoRespondence() {
            return noRespondence;
        }

        public void setNoRespondence(boolean noRespondence) {
            this.noRespondence = noRespondence;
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
}
