/*
 * Typed holders for an answer-analysis response. The payload carries an upload-type code,
 * per-question analysis entries, whole-document analysis files and question-stem files. Each
 * SingleAnswer entry holds analysis text with image URL lists, plus a list of FillInBlank items,
 * so an analysis can be read whole or blank by blank. EntiretyAnswer and AnswerStem share the same
 * file fields (suffix, file URL, view URL) and differ only in their name field. Every nested type
 * is static and Serializable, so it can be created without an outer instance. All state is plain
 * fields with unchecked getters and setters.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;
import java.util.List;

public class AnswerAnalysisBean extends SuperBean {

    /**
     * Stays null until setData is called, so readers must null-check before reaching the lists.
     */
    private AnswerAnalysisData data;

    public AnswerAnalysisData getData() {
        return data;
    }

    public void setData(AnswerAnalysisData data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be instantiated directly as new
     * AnswerAnalysisBean.AnswerAnalysisData().
     */
    public static class AnswerAnalysisData implements Serializable {

        /**
         * An int code that nothing in this class interprets; it defaults to 0 when never set.
         */
        private int analysisUploadType;
        /**
         * These three lists start as null, not empty. Each getter returns the very list it holds,
         * so edits made through a getter change this object.
         */
        private List<SingleAnswer> singleAnswerList;
        private List<EntiretyAnswer> entiretyAnswerList;
        private List<AnswerStem> content;

        public int getAnalysisUploadType() {
            return analysisUploadType;
        }

        public void setAnalysisUploadType(int analysisUploadType) {
            this.analysisUploadType = analysisUploadType;
        }

        public List<SingleAnswer> getSingleAnswerList() {
            return singleAnswerList;
        }

        public void setSingleAnswerList(List<SingleAnswer> singleAnswerList) {
            this.singleAnswerList = singleAnswerList;
        }

        public List<EntiretyAnswer> getEntiretyAnswerList() {
            return entiretyAnswerList;
        }

        public void setEntiretyAnswerList(List<EntiretyAnswer> entiretyAnswerList) {
            this.entiretyAnswerList = entiretyAnswerList;
        }

        public List<AnswerStem> getContent() {
            return content;
        }

        public void setContent(List<AnswerStem> content) {
            this.content = content;
        }


    }

    /**
     * One question's analysis. The question is identified by questionId, held here as a String.
     */
    public static class SingleAnswer implements Serializable {

        private String questionId;
        /**
         * Text and image URLs are kept in parallel fields, and either may be null while the other
         * is filled.
         */
        private String asSubQuestionContent;
        private List<String> asSubQuestionContentUrl;
        private String asSubQuestionAnalysis;
        private List<String> asSubQuestionAnalysisUrl;
        /**
         * One FillInBlank per blank, each pairing a blank number with answer text and image URLs.
         */
        private List<FillInBlank> fillInBlank;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getAsSubQuestionContent() {
            return asSubQuestionContent;
        }

        public void setAsSubQuestionContent(String asSubQuestionContent) {
            this.asSubQuestionContent = asSubQuestionContent;
        }

        public List<String> getAsSubQuestionContentUrl() {
            return asSubQuestionContentUrl;
        }

        public void setAsSubQuestionContentUrl(List<String> asSubQuestionContentUrl) {
            this.asSubQuestionContentUrl = asSubQuestionContentUrl;
        }

        public String getAsSubQuestionAnalysis() {
            return asSubQuestionAnalysis;
        }

        public void setAsSubQuestionAnalysis(String asSubQuestionAnalysis) {
            this.asSubQuestionAnalysis = asSubQuestionAnalysis;
        }

        public List<String> getAsSubQuestionAnalysisUrl() {
            return asSubQuestionAnalysisUrl;
        }

        public void setAsSubQuestionAnalysisUrl(List<String> asSubQuestionAnalysisUrl) {
            this.asSubQuestionAnalysisUrl = asSubQuestionAnalysisUrl;
        }

        public List<FillInBlank> getFillInBlank() {
            return fillInBlank;
        }

        public void setFillInBlank(List<FillInBlank> fillInBlank) {
            this.fillInBlank = fillInBlank;
        }


    }

    /**
     * A whole-document analysis file, named by analysisName. Its other fields match AnswerStem one
     * for one.
     */
    public static class EntiretyAnswer implements Serializable {

        private String fileSuffix;
        private String fileUrl;
        /**
         * viewUrl is stored apart from fileUrl, and neither is derived from the other.
         */
        private String viewUrl;
        private String analysisName;

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public String getAnalysisName() {
            return analysisName;
        }

        public void setAnalysisName(String analysisName) {
            this.analysisName = analysisName;
        }


    }

    /**
     * A question-stem file. It has the same three file fields as EntiretyAnswer, but its name is
     * held in contentName.
     */
    public static class AnswerStem implements Serializable {

        private String fileSuffix;
        private String fileUrl;
        private String viewUrl;
        private String contentName;

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }


    }

    /**
     * Here number is a String. PartStuAnswerList.number in AnswerInfoBean is an int, so matching a
     * blank across the two needs a conversion such as String.valueOf.
     */
    public static class FillInBlank implements Serializable {

        private String number;
        private String answer;
        /**
         * Held by reference, like every list in this file.
         */
        private List<String> answerUrl;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<String> getAnswerUrl() {
            return answerUrl;
        }

        public void setAnswerUrl(List<String> answerUrl) {
            this.answerUrl = answerUrl;
        }


    }
}
