/*
 * Carries a list of subjects under data, beside SuperBean's result and msg; each subject names the
 * textbook and textbook version it uses, and every field is read-only outside this package.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewSubjectBean extends SuperBean {

    SubjectData data;

    public SubjectData getData() {
        return data;
    }

    public static class SubjectData implements Serializable {

        List<Subject> subjectList;

        /**
         * Returns the stored list itself, not a copy, or null when the answer had no subjectList,
         * so callers must check it before iterating.
         */
        public List<Subject> getSubjectList() {
            return subjectList;
        }

        public static class Subject implements Serializable {

            int subjectId;
            String subjectName;
            long bookId;
            long bookVersionId;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public long getBookId() {
                return bookId;
            }

            public long getBookVersionId() {
                return bookVersionId;
            }
        }
    }
}
