/*
 * Reuses TeacherClassBean's ClassListData, so this answer and that one share one accessor,
 * getClassList.
 */
package com.fenvolio.im.frame.xhttp.bean;

/**
 * The classes a task was sent to, with their scores: data.classList.
 */
public class TeacherClassBeanNew extends SuperBean {

    TeacherClassBean.ClassListData data;

    public TeacherClassBean.ClassListData getData() {
        return data;
    }
}
