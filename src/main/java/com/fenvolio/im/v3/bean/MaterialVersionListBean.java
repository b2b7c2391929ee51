/*
 * Response listing the textbook versions for a subject and grade. Each entry has a long versionId,
 * an abbreviation label, and the int subjectId and gradeId it belongs to. An entry has no full
 * version name, only the abbreviation.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * The textbook versions of a subject and grade.
 */
public class MaterialVersionListBean extends SuperBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long versionId;
        private String abbreviation;
        private int subjectId;
        private int gradeId;

        public long getVersionId() {
            return versionId;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getGradeId() {
            return gradeId;
        }
    }
}
