/*
 * Carries a list of schools, each an id and a name, under data.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolBean extends SuperBean {

    /**
     * data is public as well as having a getter, so code outside the package can read or replace
     * it directly.
     */
    public SchoolData data;

    public SchoolData getData() {
        return data;
    }

    public static class SchoolData implements Serializable {

        List<SchoolItemData> schoolList;

        public List<SchoolItemData> getSchoolList() {
            return schoolList;
        }

        public static class SchoolItemData implements Serializable {

            String schoolId;
            /**
             * schoolName is public like data, while schoolId is package-private with only a
             * getter.
             */
            public String schoolName;

            public String getSchoolId() {
                return schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }
    }
}
