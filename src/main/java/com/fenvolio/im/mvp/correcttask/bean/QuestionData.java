/*
 * Response wrapper; getData returns the held QuestionBean as it is, or null when none was filled
 * in.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * The questions of a task to be marked.
 */
public class QuestionData extends SuperBean {
    private QuestionBean data;

    public QuestionBean getData() {
        return data;
    }
}
