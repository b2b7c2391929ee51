/*
 * A mutable, Serializable holder of a subject id, a status value and a display name; it is filled
 * in code through its setters and can be passed whole in an Intent or Bundle.
 */
package com.fenvolio.im.v3.answer.bean;

import java.io.Serializable;

/**
 * A tab of the answer sheet list: the subject and the paper state it filters by, and its title.
 */
public class StateBean implements Serializable {
    private int subjectId;
    private int status;
    private String statusName;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
