/*
 * Wraps a list of LessonList entries under data. The list stays null when absent, so check it
 * before iterating.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class LessonListBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<LessonList> lessonList;

        public List<LessonList> getLessonList() {
            return lessonList;
        }
    }
}
