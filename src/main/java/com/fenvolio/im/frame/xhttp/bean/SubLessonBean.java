/*
 * Carries subject entries under data, beside SuperBean's result and msg. Each SubjectListData
 * pairs ids for subject, gradetId, material and lesson with a list of ClassData. subjectId and
 * gradetId are read as received, while materialId, lessonId, lessonName and classList have
 * setters, so code can change them on an entry in place.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's subjects (grade, subject, textbook, current lesson) with their classes.
 */
public class SubLessonBean extends SuperBean {

    SubLessonData data;

    public SubLessonData getData() {
        return data;
    }

    public static class SubLessonData implements Serializable {

        List<SubjectListData> subjectList;

        public List<SubjectListData> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListData implements Serializable {

            int subjectId;
            int gradetId;
            String materialId;
            /**
             * lessonId and lessonName have separate setters; setting one leaves the other as it
             * was, so code that switches lessons must set both.
             */
            String lessonId;
            String lessonName;
            List<ClassData> classList;

            public int getSubjectId() {
                return subjectId;
            }

            public int getGradetId() {
                return gradetId;
            }

            public String getMaterialId() {
                return materialId;
            }

            public void setMaterialId(String materialId) {
                this.materialId = materialId;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public List<ClassData> getClassList() {
                return classList;
            }

            /**
             * Replaces the list reference; the old list is neither copied nor merged.
             */
            public void setClassList(List<ClassData> classList) {
                this.classList = classList;
            }
        }
    }
}
