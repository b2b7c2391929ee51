/*
 * Holds the answer for a downloadable package: its name, a size already formatted as text and its
 * url, read through getters with no setters.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class ApkBean extends SuperBean {

    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        String name;
        String sizeStr;
        String url;

        public String getName() {
            return name;
        }

        public String getSizeStr() {
            return sizeStr;
        }

        public String getUrl() {
            return url;
        }
    }
}
