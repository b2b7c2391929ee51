/*
 * Models the list items in the response of PracticeService.getVersionBook in three levels. Each
 * NewChooseBookEntity names a version period and holds VersionPeriodInfoBean entries, and each of
 * those holds VersionGradesBean entries. The isSelect and isSynClass flags sit next to the
 * response fields and change only through their setters, so a caller can mark its choices on the
 * same objects it received.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import java.util.List;

/**
 * Not Parcelable, unlike TestPaperEntity and LessonWordEntity, so these objects cannot be written
 * into a Parcel as they are.
 */
public class NewChooseBookEntity {

    /**
     * Has no initializer, so it is null, not an empty list, until a setter or the response fills
     * it; code looping over it has to allow for null.
     */
    private List<VersionPeriodInfoBean> version_period_info;

    private String version_period_name;

    /**
     * Held as an int, while getVersionBook takes period as a String query value, so it has to be
     * converted to text if passed back.
     */
    private int version_period_id;

    public void setVersion_period_id(int version_period_id) {
        this.version_period_id = version_period_id;
    }

    public int getVersion_period_id() {
        return version_period_id;
    }

    public void setVersion_period_info(List<VersionPeriodInfoBean> version_period_info) {
        this.version_period_info = version_period_info;
    }

    public void setVersion_period_name(String version_period_name) {
        this.version_period_name = version_period_name;
    }

    public List<VersionPeriodInfoBean> getVersion_period_info() {
        return version_period_info;
    }

    public String getVersion_period_name() {
        return version_period_name;
    }

    /**
     * Static, so instances exist without an outer NewChooseBookEntity, which lets a parser create
     * them on their own.
     */
    public static class VersionPeriodInfoBean {

        private String version_name;
        private int version_period;
        private int version_id;
        private List<VersionGradesBean> version_grades;
        /**
         * Defaults to false; its accessors are isSelect() and setSelect(), the bean form for a
         * boolean property named select.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public void setVersion_grades(List<VersionGradesBean> version_grades) {
            this.version_grades = version_grades;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public void setVersion_period(int version_period) {
            this.version_period = version_period;
        }

        public int getVersion_id() {
            return version_id;
        }

        public List<VersionGradesBean> getVersion_grades() {
            return version_grades;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_period() {
            return version_period;
        }

        /**
         * Each grade entry carries its own version_id, version_period and version_name, so it can
         * be read without reaching its parent entry.
         */
        public static class VersionGradesBean {

            private int content_id;
            private int version_id;
            private int version_period;
            private String grade_type;
            /**
             * grade is an int, while grade_type and grade_name are Strings; the three are stored
             * and returned separately.
             */
            private int grade;
            private String content_name;
            private String version_name;
            private String grade_name;
            private boolean isSelect;
            private boolean isSynClass;//是否是同步课程

            /**
             * Like isSelect, this defaults to false and changes only through setSynClass.
             */
            public boolean isSynClass() {
                return isSynClass;
            }

            public void setSynClass(boolean synClass) {
                isSynClass = synClass;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setContent_id(int content_id) {
                this.content_id = content_id;
            }

            public void setVersion_id(int version_id) {
                this.version_id = version_id;
            }

            public void setVersion_period(int version_period) {
                this.version_period = version_period;
            }

            public void setGrade_type(String grade_type) {
                this.grade_type = grade_type;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setContent_name(String content_name) {
                this.content_name = content_name;
            }

            public void setVersion_name(String version_name) {
                this.version_name = version_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public int getContent_id() {
                return content_id;
            }

            public int getVersion_id() {
                return version_id;
            }

            public int getVersion_period() {
                return version_period;
            }

            public String getGrade_type() {
                return grade_type;
            }

            public int getGrade() {
                return grade;
            }

            public String getContent_name() {
                return content_name;
            }

            public String getVersion_name() {
                return version_name;
            }

            public String getGrade_name() {
                return grade_name;
            }
        }
    }
}
