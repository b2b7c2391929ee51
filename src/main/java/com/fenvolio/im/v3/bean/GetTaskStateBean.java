/*
 * Response whose nested data holds isDone as a plain int. The class checks no range, so any other
 * number passes through unchanged.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Whether the student has done a task (isDone 1, 2 or 3).
 */
public class GetTaskStateBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isDone;

        public int getIsDone() {
            return isDone;
        }
    }
}
