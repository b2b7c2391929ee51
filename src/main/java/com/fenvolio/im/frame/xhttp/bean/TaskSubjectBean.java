/*
 * Wraps a server answer whose data part holds the list of subjects, each given as a CourseBean;
 * the shared answer fields come from SuperBean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.List;

public class TaskSubjectBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<CourseBean> subjectList;

        public List<CourseBean> getSubjectList() {
            return subjectList;
        }
    }
}
