/*
 * Holds one page of lessons for a class: a pageNum and a list of ClassLessonList entries, each
 * holding only an id and a name. pageNum is an int that stays 0 when absent, so code that pages on
 * it should treat 0 as no value.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ClassLessonBean extends SuperBean {

    ClassLessonData data;

    public ClassLessonData getData() {
        return data;
    }

    public static class ClassLessonData implements Serializable {

        int pageNum;
        List<ClassLessonList> lessonList;

        public int getPageNum() {
            return pageNum;
        }

        public List<ClassLessonList> getLessonList() {
            return lessonList;
        }

        public static class ClassLessonList implements Serializable {

            String lessonId;
            String lessonName;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }
        }
    }
}
