/*
 * Wraps a class list answer in a nested ClassListData, which TeacherClassBeanNew reuses, so both
 * answers are read through the same getClassList.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The classes of a teacher (or of a task): data.classList.
 */
public class TeacherClassBean extends SuperBean {

    ClassListData data;

    public ClassListData getData() {
        return data;
    }

    public static class ClassListData implements Serializable {

        List<ClassData> classList;

        public List<ClassData> getClassList() {
            return classList;
        }

        /**
         * Replaces the list that getClassList returns afterwards; the list object itself is
         * stored, not a copy.
         */
        public void setClassList(List<ClassData> classList) {
            this.classList = classList;
        }
    }
}
