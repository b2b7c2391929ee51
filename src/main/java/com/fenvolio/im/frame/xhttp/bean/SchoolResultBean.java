/*
 * Wraps one school's id and name under data, beside SuperBean's result and msg; both are read-only
 * outside this package.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class SchoolResultBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String schoolId;
        String schoolName;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
