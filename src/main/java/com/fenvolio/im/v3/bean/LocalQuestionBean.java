/*
 * Holds one question's answer state: the question and its type, the text, attachment and voice
 * answer, fill-in-blank answers, knowledge points and marking flags. Only the fields marked
 * @Expose would be written by a Gson instance built with excludeFieldsWithoutExposeAnnotation;
 * that instance would skip the others.
 */
package com.fenvolio.im.v3.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class  LocalQuestionBean implements Serializable {

    @Expose
    private long questionId;
    private int questType;

    /**
     * A plain long with no unit fixed here; an unset value reads 0.
     */
    private long time;
    /**
     * Boxed Integer, so it is null when no duration is set, and unboxing it into an int in that
     * case throws NullPointerException.
     */
    @Expose
    private Integer voiceDuration;
    @Expose
    private String answerContent;
    @Expose
    private String attachUrl;
    @Expose
    private String attachType;
    /**
     * Each entry pairs an answer text with a URL, as BlankAnswerBean defines.
     */
    @Expose
    private List<BlankAnswerBean> completionList;
    /**
     * An int code with no named constants here; an unset value reads 0, as do saveType and
     * isMarking.
     */
    @Expose
    private int submitType;
    @Expose
    private String mistakeReason;
    private int saveType;
    private int isMarking;
    /**
     * Per-blank answer items, each with its own id and image list; unlike completionList, this
     * list is not exposed.
     */
    private List<BlankItemBean> stuFillInBlank;
    /**
     * The element type is the nested CheckListBean of KnowlodgePointBean; the list is not exposed
     * and is null until set.
     */
    private List<KnowlodgePointBean.DataBean.CheckListBean> knowledgePointBeanList;
    /**
     * Holds boxed Integers, and the list itself is null until setRightList is called.
     */
    private List<Integer> rightList;

    private String blankContent;
    /**
     * Another int code whose values are not named in this class; it is not exposed.
     */
    private int fillInBlankType;
    private List<String> stuFillInBlankAnswer2Url;
    private List<String> stuFillInBlankAnswerUrl;
    private boolean fromWeb;

    /**
     * Leaves every field at its default: ids and ints 0, lists, strings and voiceDuration null,
     * and fromWeb false.
     */
    public LocalQuestionBean() {

    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAttachType() {
        return attachType;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getBlankContent() {
        return blankContent;
    }

    public List<BlankAnswerBean> getCompletionList() {
        return completionList;
    }

    public int getFillInBlankType() {
        return fillInBlankType;
    }

    public int getIsMarking() {
        return isMarking;
    }

    public List<KnowlodgePointBean.DataBean.CheckListBean> getKnowledgePointBeanList() {
        return knowledgePointBeanList;
    }

    public String getMistakeReason() {
        return mistakeReason;
    }

    public int getQuestType() {
        return questType;
    }

    public long getQuestionId() {
        return questionId;
    }

    public List<Integer> getRightList() {
        return rightList;
    }

    public int getSaveType() {
        return saveType;
    }

    public List<BlankItemBean> getStuFillInBlank() {
        return stuFillInBlank;
    }

    public List<String> getStuFillInBlankAnswer2Url() {
        return stuFillInBlankAnswer2Url;
    }

    public List<String> getStuFillInBlankAnswerUrl() {
        return stuFillInBlankAnswerUrl;
    }

    public int getSubmitType() {
        return submitType;
    }

    public long getTime() {
        return time;
    }

    public Integer getVoiceDuration() {
        return voiceDuration;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setBlankContent(String blankContent) {
        this.blankContent = blankContent;
    }

    public void setCompletionList(List<BlankAnswerBean> completionList) {
        this.completionList = completionList;
    }

    public void setFillInBlankType(int fillInBlankType) {
        this.fillInBlankType = fillInBlankType;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public void setIsMarking(int isMarking) {
        this.isMarking = isMarking;
    }

    public void setKnowledgePointBeanList(List<KnowlodgePointBean.DataBean.CheckListBean> knowledgePointBeanList) {
        this.knowledgePointBeanList = knowledgePointBeanList;
    }

    public void setMistakeReason(String mistakeReason) {
        this.mistakeReason = mistakeReason;
    }

    public void setQuestType(int questType) {
        this.questType = questType;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setRightList(List<Integer> rightList) {
        this.rightList = rightList;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up here.
     */
    public void setStuFillInBlank(List<BlankItemBean> stuFillInBlank) {
        this.stuFillInBlank = stuFillInBlank;
    }

    public void setStuFillInBlankAnswer2Url(List<String> stuFillInBlankAnswer2Url) {
        this.stuFillInBlankAnswer2Url = stuFillInBlankAnswer2Url;
    }

    public void setStuFillInBlankAnswerUrl(List<String> stuFillInBlankAnswerUrl) {
        this.stuFillInBlankAnswerUrl = stuFillInBlankAnswerUrl;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVoiceDuration(Integer voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    /**
     * Sets only the question id and type; answers and lists stay null until their setters are
     * called.
     */
    public LocalQuestionBean(long questionId, int questType) {
        this.questionId = questionId;
        this.questType = questType;
    }

}
