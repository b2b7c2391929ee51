/*
 * Serializable holder for answers kept on the device, filled through setters because it has no
 * constructor with arguments. Only questionList has a getter, so taskId, type, flag and
 * submitPaper are read only by serialization or reflection.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of an answer sheet kept on the device until they are submitted: the task, the kind
 * of submit, and one {@link LocalQuestionBean} per answered question.
 */
public class LocalSubmitQuestionBean implements Serializable {
    private long taskId;
    private int type;
    private int flag;
    private boolean submitPaper;
    /**
     * setQuestionList stores the caller's list by reference, so edits made to that list later also
     * show here.
     */
    private List<LocalQuestionBean> questionList;

    public List<LocalQuestionBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<LocalQuestionBean> questionList) {
        this.questionList = questionList;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSubmitPaper(boolean submitPaper) {
        this.submitPaper = submitPaper;
    }
}
