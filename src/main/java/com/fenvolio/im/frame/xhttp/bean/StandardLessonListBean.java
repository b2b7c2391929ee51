/*
 * Carries a lesson tree three levels deep: data holds LessonListBeanXX entries, each holds
 * LessonListBeanX entries, and each of those holds LessonListBean leaves. Every level has an id
 * and a name, and all but the last have a child list. Only the outer bookId and time can be set;
 * the tree itself is read-only outside this package, and each getter returns the stored object,
 * not a copy.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The chapters and sections of a standard textbook; bookId and time are kept with the cached copy.
 */
public class StandardLessonListBean extends SuperBean {

    DataBean data;
    /**
     * This bookId is separate from data's bookId and is set only through setBookId, so the two can
     * differ; nothing here copies one into the other.
     */
    String bookId;
    /**
     * No unit is stated here; it reads 0 until setTime is called.
     */
    long time;

    public DataBean getData() {
        return data;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        String bookId;
        List<LessonListBeanXX> lessonList;

        public String getBookId() {
            return bookId;
        }

        public List<LessonListBeanXX> getLessonList() {
            return lessonList;
        }

        public static class LessonListBeanXX implements Serializable {

            String lessonId;
            String lessonName;
            /**
             * Null when the node has no children, so a walk down the tree must check each level
             * before iterating.
             */
            List<LessonListBeanX> lessonList;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }

            public List<LessonListBeanX> getLessonList() {
                return lessonList;
            }

            public static class LessonListBeanX implements Serializable {

                String lessonId;
                String lessonName;
                List<LessonListBean> lessonList;

                public String getLessonId() {
                    return lessonId;
                }

                public String getLessonName() {
                    return lessonName;
                }

                public List<LessonListBean> getLessonList() {
                    return lessonList;
                }

                public static class LessonListBean implements Serializable {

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
    }
}
