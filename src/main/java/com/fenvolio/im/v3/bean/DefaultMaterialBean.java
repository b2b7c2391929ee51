/*
 * Holds the server's answer about which textbook a student uses by default. The SuperBean parent
 * supplies the response fields and the nested DataBean supplies the choice. Version and material
 * are each kept as an id plus a display name, along with the subject and grade they apply to.
 * Unlike most response types here, every DataBean field has a setter, so code can change the
 * choice in place after parsing.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * The student's default textbook (version and material) for knowledge points.
 */
public class DefaultMaterialBean extends SuperBean {
    /**
     * There is no setter, so this field gets a value only from reflective parsing; getData returns
     * it unchanged and returns null if nothing filled it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The version has three fields: a long id, a full name and a short abbreviation. Ids are
         * long, while subjectId and gradeId are int.
         */
        private long defVersionId;
        private String defVersionName;
        private String defAbbreviation;
        private long defMaterialId;
        private String defMaterialName;
        private int subjectId;
        private int gradeId;

        public long getDefVersionId() {
            return defVersionId;
        }

        public void setDefVersionId(long defVersionId) {
            this.defVersionId = defVersionId;
        }

        public String getDefVersionName() {
            return defVersionName;
        }

        public void setDefVersionName(String defVersionName) {
            this.defVersionName = defVersionName;
        }

        public String getDefAbbreviation() {
            return defAbbreviation;
        }

        public void setDefAbbreviation(String defAbbreviation) {
            this.defAbbreviation = defAbbreviation;
        }

        public long getDefMaterialId() {
            return defMaterialId;
        }

        public void setDefMaterialId(long defMaterialId) {
            this.defMaterialId = defMaterialId;
        }

        public String getDefMaterialName() {
            return defMaterialName;
        }

        public void setDefMaterialName(String defMaterialName) {
            this.defMaterialName = defMaterialName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }
    }
}
