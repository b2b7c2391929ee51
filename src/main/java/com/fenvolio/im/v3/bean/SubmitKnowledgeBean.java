/*
 * Request body built in code. The constructor fixes the paper, task, question, type and textbook
 * ids, and courseIds is added afterwards through its setter.
 */
package com.fenvolio.im.v3.bean;

import java.util.List;

/**
 * The knowledge points the student marked as missing for a question, for one textbook version and
 * material; sent as JSON.
 */
public class SubmitKnowledgeBean {
    private long paperId;
    private long taskId;
    private long questionId;
    private int type;
    private long versionId;
    private long materialId;
    /**
     * Stays null until setCourseIds is called, so a body built without that call carries no id
     * list.
     */
    private List<Long> courseIds;

    public SubmitKnowledgeBean(long paperId, long taskId, long questionId, int type, long versionId, long materialId) {
        this.paperId = paperId;
        this.taskId = taskId;
        this.questionId = questionId;
        this.type = type;
        this.versionId = versionId;
        this.materialId = materialId;
    }

    public void setCourseIds(List<Long> courseIds) {
        this.courseIds = courseIds;
    }
}
