/*
 * Holds the answer for stored camera files: data lists Attach entries, each carrying one url.
 * Attach is nested directly in CameraFileBean, not inside Data, so it is named
 * CameraFileBean.Attach.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class CameraFileBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<Attach> attachUrlList;

        public List<Attach> getAttachUrlList() {
            return attachUrlList;
        }
    }

    /**
     * One stored photo of the upload.
     */
    public static class Attach implements Serializable {

        String attachUrl;

        public String getAttachUrl() {
            return attachUrl;
        }
    }
}
